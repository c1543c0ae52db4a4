/*
 * Holds a CheckGroup's option labels and the zero-based indices to check at start; it defaults to
 * no options and none checked. The setters keep what they are given, and CheckGroup treats a null
 * list as nothing checked.
 */
package com.belderix.project352.widget.checkgroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a CheckGroup and the indices checked at start.
 */
public class OptionWrapper {
    private String[] options = new String[0];
    private List<Integer> checked = new ArrayList<>();

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public List<Integer> getChecked() {
        return checked;
    }

    public void setChecked(List<Integer> checked) {
        this.checked = checked;
    }
}
