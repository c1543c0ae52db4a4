/*
 * Connects the product screen's inflated views to two view models and passes both into an included
 * search layout. mapBindings fills a seven-slot array from the include table and the id table, and
 * the constructor hands those slots to the superclass as typed fields. Setting either view model
 * sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits under
 * the object's lock and pushes only the changed view models into includeSearch. Lifecycle owner,
 * invalidation and pending-state checks are mirrored onto the included binding.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belderix.project352.R;

public class ActivityProductBindingImpl extends ActivityProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total: 0 is the root layout, 1 the toolbar view, 2 the included
        // view_find_device layout declared inside slot 0, and 3 to 6 the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"view_find_device"},
            new int[] {2},
            new int[] {R.layout.view_find_device});
        // Each id maps to the slot the constructor reads back, so an index changed here must also
        // change at the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 3);
        sViewsWithIds.put(R.id.tv_manual_title, 4);
        sViewsWithIds.put(R.id.rv_product_filter, 5);
        sViewsWithIds.put(R.id.rv_product, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final com.belderix.project352.databinding.IncludeToolbarViewBinding toolbarBinding;

    public ActivityProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is includeSearch, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.belderix.project352.databinding.ViewFindDeviceBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Registers includeSearch as a child of this binding.
        setContainedBinding(this.includeSearch);
        // Slot 1 may be null, in which case no toolbar binding is made and toolbarBinding stays
        // null.
        this.toolbarBinding = bindings[1] != null ? com.belderix.project352.databinding.IncludeToolbarViewBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root layout, then setRootTag attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first full pass: flag 3 makes executeBindings push both view models, even while
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 3 alone is enough because both masks in
                // executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, since executeBindings finishes by
        // running its bindings.
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 53: permissionVM, 57: productVM
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 53 and 57 are the only variables; any other id returns false. A value of the wrong
        // type fails with ClassCastException at the cast.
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
        this.mPermissionVM = PermissionVM;
        synchronized(this) {
            // Bit 1, tested in executeBindings through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setProductVM(@Nullable com.belderix.merge.product.ProductFindVM ProductVM) {
        this.mProductVM = ProductVM;
        synchronized(this) {
            // Bit 2, tested through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so it follows the same lifecycle as this one.
        includeSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearch((com.belderix.project352.databinding.ViewFindDeviceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSearch(com.belderix.project352.databinding.ViewFindDeviceBinding IncludeSearch, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // No mask in executeBindings tests bit 0, but returning true still leads to
                    // executeBindingsOn(includeSearch).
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
            // The snapshot and clear happen under the lock, so a setter racing this pass sets its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belderix.merge.product.PermissionVM permissionVM = mPermissionVM;
        com.belderix.merge.product.ProductFindVM productVM = mProductVM;
        // 0xe covers bits 1 to 3. Example: after setProductVM alone the flags are 0x4; 0x4 & 0xa
        // is 0, so permissionVM is skipped, while 0x4 & 0xc is 4, so productVM is pushed. After
        // invalidateAll the flags are 0x8, and both masks match.
        if ((dirtyFlags & 0xeL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                    includeSearch.setPermissionVM(permissionVM);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    includeSearch.setProductVM(productVM);
            }
        }
        // Runs whatever the flags are, so pending changes inside the included layout are applied.
        executeBindingsOn(includeSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSearch
        flag 1 (0x2L): permissionVM
        flag 2 (0x4L): productVM
        flag 3 (0x8L): null
    flag mapping end*/
}
