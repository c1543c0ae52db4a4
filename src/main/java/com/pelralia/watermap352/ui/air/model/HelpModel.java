/*
 * Groups help entries into one list per model code. There are eight public list fields, one for
 * each code, and each field is named after its code.
 */
package com.pelralia.watermap352.ui.air.model;

import com.pelralia.watermap352.ui.air.data.HelpData;

import java.util.List;

public class HelpModel {
    public List<HelpData> G30;
    public List<HelpData> G45;
    public List<HelpData> M25;
    public List<HelpData> X50;
    public List<HelpData> X50S;
    public List<HelpData> X60;
    public List<HelpData> X83;
    public List<HelpData> X83CPLUS;
}
