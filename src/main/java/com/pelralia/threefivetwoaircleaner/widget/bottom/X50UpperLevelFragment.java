/*
 * A bottom sheet whose rows, given as view ids, each map in onClick to a speed level or to closing
 * alone. The layout and row ids are fixed at construction: by default this class's layout with
 * levels 2 to 5 and cancel, while subclasses pass their own through the protected constructor.
 * onCreateView makes this the click listener of each row, onClick reports a level above zero to
 * the listener and then dismisses, and onResume sizes the peek height to the content after layout.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelralia.threefivetwoaircleaner.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet choosing the upper speed level of an X50 linkage: levels 2, 3, 4, 5, and a cancel
 * row. The chosen level goes to the listener and the sheet closes.
 */
public class X50UpperLevelFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final int[] ROWS = {R.id.level_2, R.id.level_3, R.id.level_4, R.id.level_5, R.id.tv_cancel};

    /**
     * Set only in constructors; recreating this class through its public no-argument constructor
     * restores the default layout and rows.
     */
    private final int mLayout;
    private final int[] mRows;
    private OnBottomListener mListener;

    public X50UpperLevelFragment() {
        this(R.layout.fragment_x50_upper_level, ROWS);
    }

    /** A sheet of another layout with the given level rows (X83UpperLevelFragment). */
    protected X50UpperLevelFragment(int layout, int[] rows) {
        mLayout = layout;
        mRows = rows;
    }

    public static X50UpperLevelFragment newInstance() {
        X50UpperLevelFragment fragment = new X50UpperLevelFragment();
        // Empty arguments; nothing is read back from them.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setListener(OnBottomListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayout, container, false);
        for (int id : mRows) {
            // Each id must exist in the layout, or findViewById returns null and this call throws.
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is not kept across detach or recreation; setListener must be called again
        // or rows only close the sheet.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // 0 means no level: the cancel row and any id not listed below.
        int level = 0;
        switch (view.getId()) {
            case R.id.level_2:
                level = 2;
                break;
            case R.id.level_3:
                level = 3;
                break;
            case R.id.level_4:
                level = 4;
                break;
            case R.id.level_5:
                level = 5;
                break;
            // level_6 is not in ROWS, so it is reached only through rows a subclass passes.
            case R.id.level_6:
                level = 6;
                break;
            default:
                break;
        }
        // Cancel reports nothing; every click closes the sheet.
        if (level != 0 && mListener != null) {
            mListener.onItemSelect(level);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // shows the whole sheet once its height is known
        getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // The container's BottomSheetBehavior gets the content's measured height as its
                // peek height, so the sheet opens fully.
                View parent = (View) v.getParent();
                if (parent != null && parent.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        ((BottomSheetBehavior) behavior).setPeekHeight(v.getMeasuredHeight());
                    }
                }
                // Runs once per onResume; the listener removes itself after the first layout.
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    public interface OnBottomListener {
        /**
         * level is the chosen upper speed level.
         */
        void onItemSelect(int level);
    }
}
