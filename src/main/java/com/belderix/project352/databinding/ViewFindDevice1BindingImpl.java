/*
 * Concrete binding for view_find_device1 that looks up each view once and stores two view models,
 * but writes no value to any view. A static table maps view ids to slots in the array that
 * mapBindings fills, and the private constructor hands those slots to the parent's fields.
 * invalidateAll sets a dirty flag and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and updates nothing else.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

public class ViewFindDevice1BindingImpl extends ViewFindDevice1Binding {

    /**
     * Null means no included layouts need their own bindings when the tree is mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array, and slot 0 is kept for the root.
        // The 13 ids plus the root give the 14 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_searching, 1);
        sViewsWithIds.put(R.id.group_device, 2);
        sViewsWithIds.put(R.id.group_timeout, 3);
        sViewsWithIds.put(R.id.group_bluetooth, 4);
        sViewsWithIds.put(R.id.iv_anim1, 5);
        sViewsWithIds.put(R.id.tv_search_hint, 6);
        sViewsWithIds.put(R.id.rv_device_search, 7);
        sViewsWithIds.put(R.id.iv_timeout, 8);
        sViewsWithIds.put(R.id.tv_timeout1, 9);
        sViewsWithIds.put(R.id.tv_timeout2, 10);
        sViewsWithIds.put(R.id.iv_bluetooth_guide, 11);
        sViewsWithIds.put(R.id.tv_bluetooth_guide, 12);
        sViewsWithIds.put(R.id.tv_bluetooth_open, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewFindDevice1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewFindDevice1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observable fields. Slot order differs from
        // argument order: groupBluetooth, the first view parameter, comes from slot 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root ConstraintLayout once it has been found, so the mapping tag
        // is not left on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value with the
                // single flag 0x4. hasPendingBindings stays true until executeBindings clears it.
                mDirtyFlags = 0x4L;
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
        // Id 53 selects permissionVM and 57 selects productVM. Any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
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
        // Only the reference is stored. No flag is set and no rebind is requested.
        this.mPermissionVM = PermissionVM;
    }
    @Override
    public void setProductVM(@Nullable com.belderix.merge.product.ProductFindVM ProductVM) {
        this.mProductVM = ProductVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, every field-change callback is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock as invalidateAll means a flag set during binding
        // survives for the next pass. The copy is not read afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permissionVM
        flag 1 (0x2L): productVM
        flag 2 (0x4L): null
    flag mapping end*/
}
