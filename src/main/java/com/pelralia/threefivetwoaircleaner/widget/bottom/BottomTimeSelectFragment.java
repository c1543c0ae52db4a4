/*
 * Shows a bottom sheet with two wheels, hours 00 to 23 and minutes 00 to 59, and reports the
 * current pair through OnBottomSelectTimeFragmentListener when tv_cancel is tapped. onCreateView
 * binds the views with ButterKnife and runs initData. initData seeds the wheels from the clock
 * unless the offsets are already set, and keeps hour and minute in step with each wheel selection.
 * onResume adds a one-shot layout listener that sets the sheet's peek height to the measured root
 * height. The listener comes from setListener; onDetach clears it and onDestroyView unbinds the
 * views.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.pelralia.threefivetwoaircleaner.widget.wheelview.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *
 * desc   : 时间选择fragment
 */
public class BottomTimeSelectFragment extends BottomSheetDialogFragment {

    @BindView(R.id.wv_hour)
    WheelView wvHour;
    @BindView(R.id.wv_minute)
    WheelView wvMinute;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the wheel and
     * text view fields are non-null only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private static final String TAG = "BottomTimeSelectFragmen";


    private OnBottomSelectTimeFragmentListener mListener;
    /**
     * These are the values passed to onTimeSelect. initData overwrites both from the offsets, and
     * each wheel selection then replaces its own value with selectedIndex - 1.
     */
    private int hour = 1;
    private int minute = 1;

    /**
     * -1 marks an offset as not yet chosen, and initData then fills it from the clock. Once set, a
     * later onCreateView on the same instance keeps the old value instead of reading the time
     * again.
     */
    private int hourOffset = -1;
    private int minuteOffset = -1;

    /**
     * Attaches an empty arguments Bundle; the listener is not carried in it and must be set
     * afterwards with setListener.
     */
    public static BottomTimeSelectFragment newInstance() {

        BottomTimeSelectFragment fragment = new BottomTimeSelectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bottom_time_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Moves both wheels directly, passing h and m to setSeletion unchanged; it works only while
     * the views are bound, between onCreateView and onDestroyView.
     */
    public void setHourAndMinute(int h,int m){
        wvHour.setSeletion(h);
        wvMinute.setSeletion(m);
    }

    private void initData() {

        // Example: opened at 14:05 with no offsets yet, hourOffset becomes 14 and minuteOffset 5,
        // so hour starts at 15 and minute at 6 until a wheel reports a selection.
        if (hourOffset < 0 || minuteOffset < 0) {
            Calendar calendar = Calendar.getInstance();
            if (hourOffset < 0) {
                hourOffset = calendar.get(Calendar.HOUR_OF_DAY);
            }
            if (minuteOffset < 0) {
                minuteOffset = calendar.get(Calendar.MINUTE);
            }
        }

        hour = hourOffset + 1;
        minute = minuteOffset + 1;

        // Items are set before the listener and the selection, so setSeletion works on the filled
        // list of 24 hours.
        wvHour.setOffset(2);
        wvHour.setItems(initHour());
        wvHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "hour selectedIndex: " + selectedIndex + ", item: " + item);
                hour = selectedIndex - 1;
            }
        });
        wvHour.setSeletion(hourOffset);

        wvMinute.setOffset(2);
        wvMinute.setItems(initMinute());
        wvMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "minute selectedIndex: " + selectedIndex + ", item: " + item);
                minute = selectedIndex - 1;

            }
        });

        wvMinute.setSeletion(minuteOffset);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped here, so a fragment shown again after detaching needs
        // setListener again before a tap reports a time.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Reports the current hour and minute fields, then dismisses; dismissAllowingStateLoss also
     * works after the host's state has been saved, where a plain dismiss would throw.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            // Without a listener (none set, or null again after onDetach) the tap only closes the
            // sheet.
            if (mListener != null) mListener.onTimeSelect(hour,minute);
            dismissAllowingStateLoss();
        }
    }

    public void setListener(OnBottomSelectTimeFragmentListener listener) {
        mListener = listener;
    }


    /**
     * 在view布局完成后设置BottomSheetBehavior的peekHeight
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds a new listener, and each one removes itself after its first layout
        // pass.
        addGlobaLayoutListener(getView());
    }

    /**
     * 通过OnLayoutChangeListener监测layoutChange获得真实高度，重新设置。
     */
    private void addGlobaLayoutListener(View view) {

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // Example: a root measured at 600 px sets a 600 px peek height, so the collapsed
                // sheet is as tall as the content.
                setPeekHeight(view.getMeasuredHeight());
                // Removing itself keeps later layout changes from resetting the peek height.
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
        // Assumes the root view's parent uses CoordinatorLayout.LayoutParams, as inside a bottom
        // sheet dialog; any other parent makes the cast throw.
        View parent = (View) getView().getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Null when the parent has no behavior or a different kind; setPeekHeight treats that as
        // nothing to do.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior) behavior;
        }
        return null;
    }


    public interface OnBottomSelectTimeFragmentListener {
        void onTimeSelect(int h, int m);
    }

    private List<String> initHour() {
        List<String> list = new ArrayList<>();
        // Zero-pads single digits: 7 becomes "07" and 12 stays "12", giving 24 entries from 00 to
        // 23.
        for (int i = 0; i < 24; i++) {
            String s = String.valueOf(i);
            if (s.length() == 1) {
                s = "0" + s;
            }
            list.add(s);
        }

        return list;
    }

    private List<String> initMinute() {
        List<String> list = new ArrayList<>();
        // Same padding as initHour, giving 60 entries from 00 to 59.
        for (int i = 0; i < 60; i++) {
            String s = String.valueOf(i);
            if (s.length() == 1) {
                s = "0" + s;
            }
            list.add(s);
        }

        return list;
    }
}
