/*
 * Shows a bottom sheet with two sex choices, passes the chosen button's text to a caller-set
 * listener and closes the sheet on every tap. ButterKnife binds the buttons and the cancel view in
 * onCreateView, and the stored unbinder releases them in onDestroyView. On each resume, a one-shot
 * layout listener sets the sheet's peek height to the root view's measured height through the
 * parent's BottomSheetBehavior. The listener is nulled on detach.
 */
package com.pelralia.threefivetwoaircleaner.widget.bottom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.threefivetwoaircleaner.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet for choosing sex. The listener receives the tapped button's displayed text, not a
 * code. A listener should be set before any tap; without one, a choice only closes the sheet.
 */
public class UserInfoSelectSexFragment extends BottomSheetDialogFragment {
    /**
     * Assigned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_male)
    TextView btnMale;
    @BindView(R.id.btn_female)
    TextView btnFemale;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Set by the caller and cleared in onDetach; each tap checks it for null.
     */
    private OnBottomItemClickListener mListener;
    public UserInfoSelectSexFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty bundle, so getArguments returns non-null.
     */
    public static UserInfoSelectSexFragment newInstance() {
        UserInfoSelectSexFragment fragment = new UserInfoSelectSexFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        View view = inflater.inflate(R.layout.popup_choose_sex, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After reattach, taps report nothing until a listener is set again.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the single bind in onCreateView; unbinding twice throws.
        unbinder.unbind();
    }
    @OnClick({R.id.btn_male, R.id.btn_female, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The reported string is read from the button at tap time, so it follows whatever text the
        // layout gives it; cancel reports nothing.
        switch (view.getId()) {
            case R.id.btn_male:
                if (mListener != null) mListener.onItemSelect(btnMale.getText().toString());
                break;
            case R.id.btn_female:
                if (mListener != null) mListener.onItemSelect(btnFemale.getText().toString());
                break;
            case R.id.tv_cancel:
                break;

            default:
                break;
        }
        // Every case reaches this, so any tap closes the sheet, even after the state has been
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        final View view = getView();
        // Runs on each resume, measuring again on the next layout pass.
        addGlobaLayoutListener(view);
    }

    // Sets the sheet's peek height to the content's measured height once, after the next layout.
    private void addGlobaLayoutListener(final View view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                int measuredHeight = view.getMeasuredHeight();
                // Content measured at 360 px yields a 360 px peek, so both choices and cancel show
                // when collapsed.
                setPeekHeight(measuredHeight);
                // Removing itself keeps the peek height from being reset on later layout passes.
                view.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void setPeekHeight(int peekHeight) {
        final BottomSheetBehavior behavior = getBottomSheetBehaviour();
        // Without a BottomSheetBehavior the height is ignored.
        if (behavior == null) {
            return;
        }
        behavior.setPeekHeight(peekHeight);
    }

    private BottomSheetBehavior getBottomSheetBehaviour() {
        final View view = getView();
        // The cast below throws unless the parent is laid out by a CoordinatorLayout; getView must
        // be non-null.
        final View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior bhvr = layoutParams.getBehavior();
        if (bhvr != null && bhvr instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior) bhvr;
        }
        return null;
    }

    public interface OnBottomItemClickListener {
        /**
         * mode carries the button text rather than a number.
         */
        void onItemSelect(String mode);
    }
}
