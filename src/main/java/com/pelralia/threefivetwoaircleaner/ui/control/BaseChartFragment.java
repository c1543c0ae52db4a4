/*
 * Declares an abstract fragment base whose subclasses must react when their chart is selected.
 */
package com.pelralia.threefivetwoaircleaner.ui.control;

import androidx.fragment.app.Fragment;

public abstract class BaseChartFragment extends Fragment {
    public abstract void onChartSelected();
}
