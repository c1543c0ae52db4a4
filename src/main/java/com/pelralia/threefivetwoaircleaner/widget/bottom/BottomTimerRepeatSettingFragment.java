/*
 * Shows a bottom sheet of repeat choices and reports the chosen one as a code from 0 to 4 through
 * OnBottomTimerFragmentListener. onCreateView binds six text views with ButterKnife. onViewClicked
 * maps the tapped id to a code, and only tv_cancel closes the sheet, so choosing an option leaves
 * it open. onResume sets the peek height from the measured root height after the next layout.
 * setListener supplies the listener; onDetach clears it and onDestroyView unbinds the views.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.threefivetwoaircleaner.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomTimerRepeatSettingFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tv_once)
    TextView tvOnce;
    @BindView(R.id.tv_every_day)
    TextView tvEveryDay;
    @BindView(R.id.tv_weekday)
    TextView tvWeekday;
    @BindView(R.id.tv_weekend)
    TextView tvWeekend;
    @BindView(R.id.tv_defined)
    TextView tvDefined;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Set in onCreateView and released in onDestroyView; the bound text views are valid only
     * between these two calls.
     */
    Unbinder unbinder;

    public static BottomTimerRepeatSettingFragment newInstance() {

        BottomTimerRepeatSettingFragment fragment = new BottomTimerRepeatSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public BottomTimerRepeatSettingFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bottom_timer_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Null until setListener is called and again after onDetach; onViewClicked ignores option taps
     * while it is null.
     */
    private OnBottomTimerFragmentListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing here means a fragment attached again needs setListener before its option taps
        // do anything.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface OnBottomTimerFragmentListener {
        /**
         * @param type 类型 0：once 1：every_day 2：weekday 3：weekend 4：defined
         */
        void onRepeatSelect(int type);
    }

    @OnClick({R.id.tv_once, R.id.tv_every_day, R.id.tv_weekday, R.id.tv_weekend, R.id.tv_defined, R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        // With no listener, an option tap returns at once and nothing happens; tv_cancel passes
        // this check so the sheet can still close.
        if (id != R.id.tv_cancel && mListener == null) {
            return;
        }
        // Example: with a listener set, tapping tv_weekend calls onRepeatSelect(3) and the sheet
        // stays open; only the tv_cancel branch dismisses.
        if (id == R.id.tv_once) {
            mListener.onRepeatSelect(0);
        } else if (id == R.id.tv_every_day) {
            mListener.onRepeatSelect(1);
        } else if (id == R.id.tv_weekday) {
            mListener.onRepeatSelect(2);
        } else if (id == R.id.tv_weekend) {
            mListener.onRepeatSelect(3);
        } else if (id == R.id.tv_defined) {
            mListener.onRepeatSelect(4);
        } else if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }


    /**
     * 在view布局完成后设置BottomSheetBehavior的peekHeight
     */
    @Override
    public void onResume() {
        super.onResume();
        // Waits for the next layout so the measured height is real before it becomes the peek
        // height.
        addGlobaLayoutListener(getView());
    }

    /**
     * 通过OnLayoutChangeListener监测layoutChange获得真实高度，重新设置。
     */
    private void addGlobaLayoutListener(View view) {

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                setPeekHeight(view.getMeasuredHeight());
                // One-shot: later layout changes leave the peek height as first set.
                view.removeOnLayoutChangeListener(this);
            }
        });
    }

    /********
     * 设置BottomSheetBehavior的peekHeight，单位px
     */
    public void setPeekHeight(int peekHeight) {
        BottomSheetBehavior bottomSheetBehavior = getBottomSheetBehaviour();
        if (bottomSheetBehavior == null) {
            return;
        }
        bottomSheetBehavior.setPeekHeight(peekHeight);
    }

    /**
     * 获取BottomSheetBehavior
     */
    private BottomSheetBehavior getBottomSheetBehaviour() {
        // The cast expects CoordinatorLayout.LayoutParams on the root's parent, as inside a bottom
        // sheet dialog; any other parent makes it throw.
        View parent = (View) getView().getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior) behavior;
        } else {
            return null;
        }
    }


    /**
     * Replaces any earlier listener; it must be set before the user taps an option, or that tap is
     * dropped.
     */
    public void setListener(OnBottomTimerFragmentListener listener) {
        this.mListener = listener;
    }
}
