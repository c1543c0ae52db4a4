/*
 * Builds a horizontal row of check boxes, one per feedback type, and tracks which are checked in a
 * boolean array indexed like feedbackTypes and typeNames. Each box carries its index as its tag,
 * so one shared listener updates the matching flag and then tells an optional OnChooseListener
 * whether any box is checked. getFeedbackTypes turns the checked flags into type codes. The flags
 * are saved and restored through a SavedState parcel, so the checked boxes survive view
 * recreation.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelralia.threefivetwoaircleaner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多选的反馈类型
 */

public class MultiChooseFeedbackTypeView extends LinearLayout {

    public static final int TYPE_BUG = 1;
    public static final int TYPE_ADVICE = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Parallel arrays where index i holds the code and label of the i-th check box, so both must
     * keep the same length and order.
     */
    private static final int[] feedbackTypes = new int[]{TYPE_BUG, TYPE_ADVICE, TYPE_OTHER};
    private static final String[] typeNames = new String[]{"反馈bug", "功能建议", "其他"};
    /**
     * Same length as feedbackTypes, with entry i true while the i-th box is checked.
     */
    private boolean[] choseTypes;

    private OnChooseListener onChooseListener;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The tag was set to an Integer index in the constructor and is unboxed here,
                    // and the range check skips any index outside the array.
                    int position = (int) buttonView.getTag();
                    if(position >= 0 && position < choseTypes.length){
                        choseTypes[position] = isChecked;
                    }
                    if(onChooseListener != null){
                        // Reports the overall result rather than the changed box, so unchecking
                        // one box while another stays checked still reports true.
                        boolean chose = false;
                        for(boolean b : choseTypes){
                            if(b){
                                chose = true;
                                break;
                            }
                        }
                        onChooseListener.onChoose(chose);
                    }
                }
            };

    public MultiChooseFeedbackTypeView(Context context) {
        this(context, null);
    }

    public MultiChooseFeedbackTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        choseTypes = new boolean[feedbackTypes.length];
        for(int i = 0; i < choseTypes.length; i++){
            // Inflated without attaching so the tag layout's own LinearLayout params, including
            // its left margin, are kept and passed to addView.
            CheckBox cb = (CheckBox) LayoutInflater.from(context)
                    .inflate(R.layout.layout_feedback_type_tag, this, false);
            cb.setText(typeNames[i]);
            cb.setTag(i);
            cb.setOnCheckedChangeListener(checkedChangeListener);
            LinearLayout.LayoutParams lp = (LayoutParams) cb.getLayoutParams();
            // Only the first box loses its left margin, so the row starts flush with this view's
            // edge while later boxes keep their spacing.
            if(i == 0){
                lp.leftMargin = 0;
            }
            // Child order equals the flag index, which onRestoreInstanceState relies on.
            addView(cb, lp);
        }
    }

    /**
     * Same any-checked test the shared listener uses, for callers that poll instead of listening.
     */
    public boolean hasChose(){
        boolean chose = false;
        for(boolean b : choseTypes){
            if(b){
                chose = true;
                break;
            }
        }
        return chose;
    }

    public int[] getFeedbackTypes(){
        // Collects codes in feedbackTypes order, so flags {true, false, true} give {1, 3}. With
        // nothing checked the result is an empty array.
        List<Integer> list = new ArrayList<>();
        for(int i = 0; i < choseTypes.length; i++){
            if(choseTypes[i]){
                list.add(feedbackTypes[i]);
            }
        }
        int[] types = new int[list.size()];
        for(int i = 0; i < types.length; i++){
            types[i] = list.get(i);
        }
        return types;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener){
        this.onChooseListener = onChooseListener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superParcelable =  super.onSaveInstanceState();
        MultiChooseFeedbackTypeView.SavedState state
                = new MultiChooseFeedbackTypeView.SavedState(superParcelable);
        // Copies the flags into the state's own array, so later checks don't alter what was saved.
        System.arraycopy(choseTypes, 0, state.savedTypes, 0, choseTypes.length);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above.
        MultiChooseFeedbackTypeView.SavedState ss = (MultiChooseFeedbackTypeView.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        System.arraycopy(ss.savedTypes, 0, choseTypes, 0, choseTypes.length);
        for(int i = 0; i < getChildCount(); i++){
            CheckBox checkBox = (CheckBox) getChildAt(i);
            // Each setChecked fires the shared listener, which rewrites the same flag and notifies
            // OnChooseListener with the restored result.
            checkBox.setChecked(choseTypes[i]);
        }
    }

    public interface OnChooseListener{
        void onChoose(boolean chose);
    }

    /**
     * Carries the checked flags alongside the parent's saved state, and both constructors size the
     * array to feedbackTypes.length.
     */
    static class SavedState extends View.BaseSavedState {
        boolean[] savedTypes;

        SavedState(Parcelable superState){
            super(superState);
            savedTypes = new boolean[feedbackTypes.length];
        }

        private SavedState(Parcel in){
            super(in);
            savedTypes = new boolean[feedbackTypes.length];
            // readBooleanArray fills an existing array whose length has to match what
            // writeBooleanArray wrote. Both sides use feedbackTypes.length.
            in.readBooleanArray(savedTypes);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBooleanArray(savedTypes);
        }

        @Override
        public String toString() {
            return "ChooseFeedbackTypeView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " savedTypes=" + Arrays.toString(savedTypes) + "}";
        }

        /**
         * Parcel uses CREATOR to rebuild the state through the private Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {

            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
