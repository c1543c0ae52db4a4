/*
 * Concrete binding for view_find_device that keeps tvTime showing the current value of productVM's
 * time LiveData. setProductVM and changes to that LiveData set dirty bits and request a rebind.
 * executeBindings takes the bits under the lock, re-reads the time from the view model and
 * re-registers the LiveData in observer slot 0. It then pushes the string to tvTime through two
 * adapters. permissionVM is stored but read by nothing here.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

public class ViewFindDeviceBindingImpl extends ViewFindDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 17 come from these ids and slot 0 is the root. Slot 1, which is tvTime, has
        // no id entry, so mapBindings finds it through its binding tag; that gives 18 slots in
        // all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_title, 2);
        sViewsWithIds.put(R.id.group_searching, 3);
        sViewsWithIds.put(R.id.group_device, 4);
        sViewsWithIds.put(R.id.group_timeout, 5);
        sViewsWithIds.put(R.id.group_bluetooth, 6);
        sViewsWithIds.put(R.id.iv_search_title, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.iv_anim1, 9);
        sViewsWithIds.put(R.id.tv_search_hint, 10);
        sViewsWithIds.put(R.id.rv_device_search, 11);
        sViewsWithIds.put(R.id.iv_timeout, 12);
        sViewsWithIds.put(R.id.tv_timeout1, 13);
        sViewsWithIds.put(R.id.tv_timeout2, 14);
        sViewsWithIds.put(R.id.iv_bluetooth_guide, 15);
        sViewsWithIds.put(R.id.tv_bluetooth_guide, 16);
        sViewsWithIds.put(R.id.tv_bluetooth_open, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewFindDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewFindDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, which updateLiveDataRegistration(0, ...) later
        // uses for productVM.time. tvTime is taken from slot 1, the one not listed in the id
        // table.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag used to find tvTime during mapping, now that the reference is held.
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and it falls within the 0xd mask in
                // executeBindings. The first pass therefore always reads the time and sets
                // tvTime's text, even when productVM is null.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 53 routes to setPermissionVM and 57 to setProductVM. Unknown ids return false, and a
        // wrong value type throws ClassCastException.
        if (53 == variableId) {
            setPermissionVM((com.belderix.merge.product.PermissionVM) variable);
        }
        else if (57 == variableId) {
            setProductVM((com.belderix.merge.product.ProductFindVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPermissionVM(@Nullable com.belderix.merge.product.PermissionVM PermissionVM) {
        // Only stores the reference. No dirty bit is set, so setting permissionVM alone does not
        // schedule a pass.
        this.mPermissionVM = PermissionVM;
    }
    @Override
    public void setProductVM(@Nullable com.belderix.merge.product.ProductFindVM ProductVM) {
        // Sets bit 0x4, notifies listeners on property id 57 and requests a rebind. Example:
        // setProductVM(vm) on a clean binding leaves mDirtyFlags at 0x4, and 0x4 & 0xd is 4, so
        // the next pass reads vm's time.
        this.mProductVM = ProductVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot and always holds productVM's time LiveData, which
        // makes the cast match.
        switch (localFieldId) {
            case 0 :
                return onChangeProductVMTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductVMTime(androidx.lifecycle.MutableLiveData<java.lang.String> ProductVMTime, int fieldId) {
        // A LiveData change arrives with fieldId 0. That marks bit 0x1 and returns true so the
        // base class schedules a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belderix.merge.product.ProductFindVM productVM = mProductVM;
        java.lang.String productVMTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> productVMTime = null;

        // 0xd is 0x1, 0x4 and 0x8 together: a time change, a new productVM or a full invalidation.
        // Example: a LiveData update sets 0x1, and 0x1 & 0xd is 1, so this block re-reads the
        // value.
        if ((dirtyFlags & 0xdL) != 0) {



                if (productVM != null) {
                    // read productVM.time
                    productVMTime = productVM.getTime();
                }
                // Runs even when productVMTime is null. In that case it drops the observer from
                // the previous LiveData, so an old view model's time no longer triggers passes.
                updateLiveDataRegistration(0, productVMTime);


                if (productVMTime != null) {
                    // read productVM.time.getValue()
                    productVMTimeGetValue = productVMTime.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same possibly-null string goes first to the project's show adapter and then to
            // setText. If productVM or its time is null, both receive null.
            com.belderix.project352.ext.BindingAdapterKt.show(this.tvTime, productVMTimeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, productVMTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productVM.time
        flag 1 (0x2L): permissionVM
        flag 2 (0x4L): productVM
        flag 3 (0x8L): null
    flag mapping end*/
}
