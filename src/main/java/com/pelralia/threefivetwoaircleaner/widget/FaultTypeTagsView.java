/*
 * Builds a horizontal row of check boxes, one per fault type from FaultTypeManager. It keeps a
 * parallel list of FaultState records whose index matches each box's tag and child position.
 * Checking or unchecking a box updates the matching record and reports every checked type name to
 * an optional listener. The records are also written into the view's saved state and, on restore,
 * pushed back into the boxes, so the choices survive the view being recreated.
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
import com.pelralia.threefivetwoaircleaner.model.FaultTypeManager;

import java.util.ArrayList;
import java.util.List;

public class FaultTypeTagsView extends LinearLayout{

    /**
     * Parallel to the children: entry i belongs to the check box at child index i, which also
     * carries i as its tag.
     */
    private List<FaultState> tagList;
    /**
     * Reused buffer that getCheckedTags clears and refills.
     */
    private List<String> checkedTagList;

    private OnCheckChangeListener onCheckChangeListener;

    public FaultTypeTagsView(Context context) {
        this(context, null);
    }

    public FaultTypeTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        initViews(context);
    }

    private void initViews(Context context) {
        tagList = new ArrayList<>();
        checkedTagList = new ArrayList<>();

        CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag set when the box was built is its index into tagList.
                int position = (int) buttonView.getTag();
                tagList.get(position).checked = isChecked;

                if (onCheckChangeListener != null){
                    onCheckChangeListener.onCheckChange(getCheckedTags());
                }
            }
        };

        // The loop is bounded by the manager's size() while reading from this list, so the two
        // must agree or get fails.
        List<String> FAULT_TYPE = FaultTypeManager.getInstance().getFaultTypes();
        for (int i = 0; i < FaultTypeManager.getInstance().size(); i++) {
            String faultType = FAULT_TYPE.get(i);
            tagList.add(new FaultState(faultType, false));

            // Inflating with this view as parent but not attaching gives the box LinearLayout
            // params, which makes the cast below valid.
            CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.layout_fault_type_tag, this, false);
            checkBox.setText(faultType);
            checkBox.setTag(i);
            checkBox.setOnCheckedChangeListener(checkChangeListener);

            LinearLayout.LayoutParams layoutParams = (LayoutParams) checkBox.getLayoutParams();
            // Only the first tag loses its left margin, so the row starts flush with the view's
            // edge. Later tags keep the margin from the tag layout.
            if (i == 0){
                layoutParams.leftMargin = 0;
            }

            addView(checkBox, layoutParams);
        }
    }

    public void setCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Returns the same list object on every call, cleared and refilled, so a caller that keeps it
     * sees it change on the next call. For example, with types A, B and C and only C checked, it
     * holds just C.
     */
    public List<String> getCheckedTags(){
        checkedTagList.clear();

        for (int i = 0; i < tagList.size(); i++) {
            FaultState faultState = tagList.get(i);

            if (faultState.checked){
                checkedTagList.add(faultState.faultType);
            }
        }

        return checkedTagList;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        // Only references are copied here; FaultState's own parcel code writes them out when the
        // state is parceled.
        savedState.faultStateList.addAll(tagList);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // Saved records are taken only when their count equals the current number of fault types,
        // so a changed type list keeps the fresh unchecked records.
        if (savedState.faultStateList != null && savedState.faultStateList.size() == tagList.size()) {
            tagList.clear();
            tagList.addAll(savedState.faultStateList);
        }

        // Setting a box fires the shared check listener only when its state actually changes. That
        // rewrites the same record and notifies the listener once per changed box.
        if (tagList.size() == getChildCount()) {
            for (int i = 0; i < getChildCount(); i++) {

                View child = getChildAt(i);
                CheckBox checkBox = (CheckBox) child;
                checkBox.setChecked(tagList.get(i).checked);
            }
        }
    }

    public interface OnCheckChangeListener {
        void onCheckChange(List<String> checkedTagList);
    }

    static class SavedState extends BaseSavedState {

        List<FaultState> faultStateList;

        SavedState(Parcelable superState) {
            super(superState);

            faultStateList = new ArrayList<>();
        }

        private SavedState(Parcel in) {
            super(in);
            faultStateList = new ArrayList<>();
            // Passing FaultState's class loader lets readList find that class's CREATOR.
            in.readList(faultStateList, FaultState.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Each element is written through FaultState.writeToParcel, and the Parcel constructor
            // above must read them back in the same order.
            out.writeList(faultStateList);
        }


        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public String toString() {
            return "FaultTypeTagsView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " faultStateList=" + faultStateList.toString() + "}";
        }
    }

    public static class FaultState implements Parcelable{
        private String faultType;
        private boolean checked;

        FaultState(String faultType, boolean checked) {
            this.faultType = faultType;
            this.checked = checked;
        }

        protected FaultState(Parcel in) {
            faultType = in.readString();
            // The flag travels as one byte, 1 for checked and 0 otherwise, read after the type
            // name in the order writeToParcel writes them.
            checked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(faultType);
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FaultState> CREATOR = new Creator<FaultState>() {
            @Override
            public FaultState createFromParcel(Parcel in) {
                return new FaultState(in);
            }

            @Override
            public FaultState[] newArray(int size) {
                return new FaultState[size];
            }
        };
    }
}
