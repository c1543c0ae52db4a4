/*
 * Offers a wheel of volume labels and reports the one confirmed. The starting value travels in the
 * fragment arguments, is clamped in onCreate and picks the wheel's first shown item; each wheel
 * selection rewrites speed, which the confirm row hands to the listener before the sheet closes.
 * onResume sets the sheet's peek height to the content's height after layout.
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
import com.pelralia.threefivetwoaircleaner.widget.wheelview.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet choosing the lowest air volume of the automatic mode, in m³/h, on a wheel from
 * {@value #LOWER} to {@value #UPPER} in steps of {@value #UNIT}. It opens on the current value;
 * the confirm row reports the wheel's value.
 */
public class BottomAutoMinFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Argument key for the starting value.
     */
    private static final String AUTO_MIN_SPEED = "autoMinSpeed";
    private static final int LOWER = 40;
    private static final int UPPER = 450;
    private static final int UNIT = 5;

    private OnBottomSelectFragmentListener mListener;
    /**
     * Current choice in m³/h; the wheel listener keeps it in step and onClick reports it.
     */
    private int speed;

    public static BottomAutoMinFragment newInstance(int autoMinSpeed) {
        BottomAutoMinFragment fragment = new BottomAutoMinFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AUTO_MIN_SPEED, autoMinSpeed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        speed = bundle == null ? LOWER : bundle.getInt(AUTO_MIN_SPEED, LOWER);
        // Clamps into the wheel's range, e.g. 500 becomes 450 and 10 becomes 40.
        speed = Math.max(LOWER, Math.min(UPPER, speed));
    }

    public void setListener(OnBottomSelectFragmentListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_auto_min, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        WheelView wheel = view.findViewById(R.id.wv_auto_min);
        final List<String> values = new ArrayList<>();
        // (450 - 40) / 5 + 1 = 83 labels, entry k showing 40 + 5k.
        for (int v = LOWER; v <= UPPER; v += UNIT) {
            values.add(v + "m³/h");
        }
        final int offset = 2;
        wheel.setOffset(offset);
        wheel.setItems(values);
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The index here is taken to count the offset slots before the first label: index
                // 2 gives 40, index 5 gives 55.
                speed = LOWER + (selectedIndex - offset) * UNIT;
            }
        });
        // Starting item from the value: 100 gives (100 - 40) / 5 = 12; a value off the grid rounds
        // down, so 43 gives 0.
        wheel.setSeletion((speed - LOWER) / UNIT);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is not saved with the fragment; after detach or recreation setListener is
        // needed again, or confirm only closes the sheet.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure && mListener != null) {
            mListener.onItemSelect(speed);
        }
        // Both rows close the sheet; dismissAllowingStateLoss does not throw when state was
        // already saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // shows the whole sheet once its height is known
        getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // The sheet's container carries the BottomSheetBehavior in its CoordinatorLayout
                // params; a peek height equal to the content's measured height shows all of it.
                View parent = (View) v.getParent();
                if (parent != null && parent.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
                    if (behavior instanceof BottomSheetBehavior) {
                        ((BottomSheetBehavior) behavior).setPeekHeight(v.getMeasuredHeight());
                    }
                }
                // One-shot: removed after the first layout, though each onResume adds a fresh one.
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    public interface OnBottomSelectFragmentListener {
        /** speed: the chosen lowest air volume in m³/h. */
        void onItemSelect(int speed);
    }
}
