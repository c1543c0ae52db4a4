/*
 * Shows the X83 timer choices as a bottom sheet of six rows plus a cancel row. A click on a row
 * reports that row's index to the listener, and a click on cancel reports nothing; either click
 * then closes the sheet. The host sets the listener, and onDetach clears it, so a click after
 * detach only closes the sheet. Each onResume registers a one-shot layout listener that sets the
 * sheet's peek height to the view's measured height, so the sheet opens fully expanded instead of
 * partly collapsed.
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
 * Bottom sheet choosing the X83 timer: off, or off after 1, 2, 3, 5 or 8 hours. The listener gets
 * the row's position, which indexes {@link #HOURS} and the device's timer table alike.
 */
public class X83TimingFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /** Hours per row; row 0 turns the timer off. */
    public static final int[] HOURS = {0, 1, 2, 3, 5, 8};

    /**
     * Kept in the same order and at the same length as HOURS: ROWS[i] is the row for HOURS[i], so
     * R.id.timing_4 stands for 5 hours.
     */
    private static final int[] ROWS = {R.id.timing_0, R.id.timing_1, R.id.timing_2, R.id.timing_3,
            R.id.timing_4, R.id.timing_5};

    /**
     * Null until setOnBottomItemClickListener is called, and null again after onDetach; onClick
     * checks it before reporting.
     */
    private OnBottomItemClickListener mListener;

    public X83TimingFragment() {
        // Required empty public constructor
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_x83_timing, container, false);
        // Every row and the cancel row share this fragment as their click listener; onClick tells
        // them apart by view id.
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Searches ROWS for the clicked id. The id of tv_cancel matches no entry, so cancel
        // reaches only the dismiss below.
        for (int i = 0; i < ROWS.length; i++) {
            if (ROWS[i] == view.getId() && mListener != null) {
                mListener.onItemSelect(i);
            }
        }
        // Runs for every click; allowing state loss lets the dismiss go through even after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // shows the whole sheet once its height is known
        getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // The parent of the fragment's view is the sheet container, whose
                // CoordinatorLayout params hold the BottomSheetBehavior.
                View parent = (View) v.getParent();
                if (parent != null && parent.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        ((BottomSheetBehavior) behavior).setPeekHeight(v.getMeasuredHeight());
                    }
                }
                // Removed after its first call, whether or not a behavior was found, so the peek
                // height is set at most once per onResume.
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    public interface OnBottomItemClickListener {
        void onItemSelect(int position);
    }
}
