/*
 * Shows a bottom sheet for the heating level and reports 2, 1 or 0 through
 * OnBottomItemClickListener. onCreateView binds four text views with ButterKnife. onViewClicked
 * maps the tapped id to a level and then always dismisses, so tv_cancel closes the sheet without
 * reporting anything. onResume sets the peek height from the measured root height after the next
 * layout. setOnBottomItemClickListener supplies the listener; onDetach clears it and onDestroyView
 * unbinds the views.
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

public class ElectricalHeatingSettingFragment extends BottomSheetDialogFragment {


    @BindView(R.id.tv_heating_2)
    TextView tvHeating2;
    @BindView(R.id.tv_heating_1)
    TextView tvHeating1;
    @BindView(R.id.tv_heating_off)
    TextView tvHeatingOff;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are valid only between
     * these two calls.
     */
    Unbinder unbinder;

    /**
     * Attaches an empty arguments Bundle; the listener must be set separately.
     */
    public static ElectricalHeatingSettingFragment newInstance() {

        ElectricalHeatingSettingFragment fragment = new ElectricalHeatingSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ElectricalHeatingSettingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }


    /**
     * Replaces any earlier listener; a tap made while none is set still closes the sheet but
     * reports nothing.
     */
    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_electrical_heating_setting, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Used by every option tap in onViewClicked when set; null until set and after onDetach.
     */
    private OnBottomItemClickListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing here means a fragment attached again needs the listener set again.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.tv_heating_2, R.id.tv_heating_1, R.id.tv_heating_off, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Example: tapping tv_heating_1 with a listener set calls onItemSelect(1) and the sheet
        // then closes; tv_cancel reaches the same dismiss with no callback.
        switch (view.getId()) {
            case R.id.tv_heating_2:
                if (mListener != null) mListener.onItemSelect(2);
                break;
            case R.id.tv_heating_1:
                if (mListener != null) mListener.onItemSelect(1);
                break;
            case R.id.tv_heating_off:
                if (mListener != null) mListener.onItemSelect(0);
                break;
            case R.id.tv_cancel:
                break;
        }
        // Runs for every bound id after any callback, so the listener sees the choice before the
        // dismiss starts; dismissAllowingStateLoss also works after the state has been saved.
        dismissAllowingStateLoss();
    }

    public interface OnBottomItemClickListener {
        /**
         * @param item 电热级别 0：off 1：加热1级 2：加热二级
         */
        void onItemSelect(int item);
    }


    /**
     * 在view布局完成后设置BottomSheetBehavior的peekHeight
     */
    @Override
    public void onResume() {
        super.onResume();
        // Defers setting the peek height until the next layout gives a real measured height.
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
                // Removing the listener limits it to one update per resume.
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
        // Needs CoordinatorLayout.LayoutParams on the root's parent; a null result makes
        // setPeekHeight do nothing.
        View parent = (View) getView().getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior) behavior;
        } else {
            return null;
        }
    }





}
