/*
 * Shows a bottom sheet offering three numbered levels and reports the tapped level to a caller-set
 * listener; levels 1 and 3 close the sheet, level 2 leaves it open. ButterKnife binds the four
 * text views in onCreateView, and the stored unbinder releases them in onDestroyView. Each resume
 * adds a one-shot layout listener that sets the sheet's peek height to the root view's measured
 * height through the parent's BottomSheetBehavior. The listener is nulled on detach, so
 * setListener must be called again after reattach.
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
 * Bottom sheet with three levels and a cancel option. A listener should be set through setListener
 * before any tap; without one, a level tap reports nothing.
 */
public class X50LowerLevelFragment extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.level_1)
    TextView level1;
    @BindView(R.id.level_2)
    TextView level2;
    @BindView(R.id.level_3)
    TextView level3;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Set through setListener and cleared in onDetach; every tap checks it for null before calling
     * it.
     */
    private OnBottomListener mListener;
    public X50LowerLevelFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty bundle, so getArguments returns non-null.
     */
    public static X50LowerLevelFragment newInstance() {
        X50LowerLevelFragment fragment = new X50LowerLevelFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    public void setListener(OnBottomListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_x50_lower_level, container, false);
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
        // Releases the caller; with no listener set afterwards, level taps report nothing.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the single bind in onCreateView, because a second unbind throws.
        unbinder.unbind();
    }
    @OnClick({R.id.level_1, R.id.level_2, R.id.level_3, R.id.tv_cancel})
    public void onViewClicked(View view) {

        // Each level reports its own number: level_3 sends 3 and level_1 sends 1, each followed by
        // a dismiss; cancel only dismisses. A level 2 tap leaves the sheet open, so it can be
        // tapped again and report again.
        switch (view.getId()) {
            case R.id.level_3:
                if (mListener != null) mListener.onItemSelect(3);
                dismissAllowingStateLoss();
                break;
            case R.id.level_2:
                // Level 2 keeps the sheet open.
                if (mListener != null) mListener.onItemSelect(2);
                break;
            case R.id.level_1:
                if (mListener != null) mListener.onItemSelect(1);
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final View view = getView();
        // Re-measures on every resume.
        addGlobaLayoutListener(view);
    }

    // Sets the sheet's peek height to the content's measured height once, after the next layout.
    private void addGlobaLayoutListener(final View view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                int measuredHeight = view.getMeasuredHeight();
                // Content measured at 640 px gives a 640 px peek, so all three levels and cancel
                // show when collapsed.
                setPeekHeight(measuredHeight);
                // Self-removal stops later layout passes from setting the peek height again.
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

    /**
     * mode is 1, 2 or 3; cancel sends nothing.
     */
    public interface OnBottomListener {
        void onItemSelect(int mode);
    }
}
