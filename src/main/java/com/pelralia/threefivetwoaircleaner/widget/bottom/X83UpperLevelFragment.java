package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.os.Bundle;

import com.pelralia.threefivetwoaircleaner.R;

/**
 * Bottom sheet choosing the upper speed level of an X83 linkage: levels 2, 3, 4, 5, 6, and a cancel
 * row. The chosen level goes to the listener and the sheet closes.
 */
public class X83UpperLevelFragment extends X50UpperLevelFragment {

    public X83UpperLevelFragment() {
        super(R.layout.fragment_x83_upper_level,
                new int[]{R.id.level_2, R.id.level_3, R.id.level_4, R.id.level_5, R.id.level_6, R.id.tv_cancel});
    }

    public static X83UpperLevelFragment newInstance() {
        X83UpperLevelFragment fragment = new X83UpperLevelFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
