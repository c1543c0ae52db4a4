package com.belderix.project352.widget.checkgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belderix.project352.databinding.CheckboxLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of options (layout checkbox_layout per row) of which any number can be checked;
 * tapping a row toggles it.
 */
public class CheckGroup extends LinearLayout {

    private final List<CheckboxLayoutBinding> rows = new ArrayList<>();
    private int shape = CheckBox.SHAPE_CIRCLE;

    public CheckGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CheckGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Shape of the tick boxes: 0 circle, 1 square. */
    public void setShape(int shape) {
        this.shape = shape;
        for (CheckboxLayoutBinding row : rows) {
            row.checkBox.setShape(shape);
        }
    }

    /** Builds one row per option and checks the wrapper's checked indices. */
    public void setOptionWrapper(OptionWrapper wrapper) {
        removeAllViews();
        rows.clear();
        String[] options = wrapper.getOptions();
        List<Integer> checked = wrapper.getChecked();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < options.length; i++) {
            CheckboxLayoutBinding row = CheckboxLayoutBinding.inflate(inflater, this, false);
            row.tvCheckboxContent.setText(options[i]);
            row.checkBox.setShape(shape);
            row.checkBox.setChecked(checked != null && checked.contains(i));
            row.getRoot().setOnClickListener(v -> row.checkBox.toggle());
            addView(row.getRoot());
            rows.add(row);
        }
    }

    /** Indices of the checked options, in ascending order. */
    public List<Integer> getCheckedIndex() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).checkBox.isChecked()) {
                indices.add(i);
            }
        }
        return indices;
    }
}
