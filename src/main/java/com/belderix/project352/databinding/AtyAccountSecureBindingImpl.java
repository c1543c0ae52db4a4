/*
 * Implements the account-security binding: finds the views, watches two LiveData strings from the
 * view model and copies their values into the phone and WeChat-status text views. Changes arrive
 * as bits in mDirtyFlags, set by setVm, by onFieldChange when a watched LiveData fires, or by
 * invalidateAll. executeBindings takes and clears those bits under the lock, then refreshes only
 * the views whose bits are set. Bit 0x1 is bindStatus, 0x2 is phone, 0x4 is the vm itself and 0x8
 * is a full refresh.
 */
package com.belderix.project352.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

public class AtyAccountSecureBindingImpl extends AtyAccountSecureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for the views that have an id but no bound
        // expression. Slots 0 to 3 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone_title, 4);
        sViewsWithIds.put(R.id.tv_wechat_title, 5);
        sViewsWithIds.put(R.id.tvPwd, 6);
        sViewsWithIds.put(R.id.tvCancellation, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.belderix.project352.databinding.IncludeToolbarViewBinding mboundView01;

    public AtyAccountSecureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the length of the bindings array, slots 0 to 7, which the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AtyAccountSecureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots watched, ids 0 and 1, used in onFieldChange and
        // updateLiveDataRegistration. Each cast index must match the slot that mapBindings filled
        // for that view.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that let mapBindings find bound views, now that the views are held in
        // fields.
        this.tvPhone.setTag(null);
        this.tvWechatStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 may be empty, and then the included toolbar binding stays null.
        this.mboundView01 = bindings[3] != null
            ? com.belderix.project352.databinding.IncludeToolbarViewBinding.bind((View) bindings[3])
            : null;
        setRootTag(root);
        // Sets the single full-refresh bit so the first pass reads every value, because both
        // masks, 0xd and 0xe, include 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is pending. No other state is checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the generated id of the "vm" variable
        if (69 == variableId) {
            // An id other than 69 is ignored and reported as not set by returning false.
            setVm((com.belderix.project352.activity.vm.AccountSecureVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belderix.project352.activity.vm.AccountSecureVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The vm bit 0x4 is in both masks, so a new model makes both LiveData values be
            // re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the vm property before the rebind is scheduled.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is bindStatus and slot 1 is phone, matching the ids passed to
                // updateLiveDataRegistration. Any other slot reports no change.
                return onChangeVmBindStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBindStatus(androidx.lifecycle.MutableLiveData<java.lang.String> VmBindStatus, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Marks only bindStatus as dirty, so the next pass leaves tvPhone alone.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Marks only phone as dirty. For example, 0x2 & 0xe is nonzero while 0x2 & 0xd is
            // zero, so only tvPhone is refreshed.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBindStatus = null;
        java.lang.String vmPhoneGetValue = null;
        java.lang.String vmBindStatusGetValue = null;
        com.belderix.project352.activity.vm.AccountSecureVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;

        // 0xd is 0x1 | 0x4 | 0x8, so this block runs when bindStatus fires, when the vm is
        // replaced, or on a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.bindStatus
                    vmBindStatus = vm.getBindStatus();
                }
                // This runs even when vm is null, so the slot moves off the previous model's
                // LiveData rather than keeping it.
                updateLiveDataRegistration(0, vmBindStatus);


                if (vmBindStatus != null) {
                    // read vm.bindStatus.getValue()
                    vmBindStatusGetValue = vmBindStatus.getValue();
                }
        }
        // 0xe is 0x2 | 0x4 | 0x8, which covers a phone change, a new vm or a full refresh.
        if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.getPhone();
                }
                updateLiveDataRegistration(1, vmPhone);


                if (vmPhone != null) {
                    // read vm.phone.getValue()
                    vmPhoneGetValue = vmPhone.getValue();
                }
        }
        // When vm or its LiveData is null, the text is set to null and the view is blanked.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, vmPhoneGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWechatStatus, vmBindStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.bindStatus
        flag 1 (0x2L): vm.phone
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
