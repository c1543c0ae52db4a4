/*
 * Implements the activity_product1 binding. It locates the views once through mapBindings, then
 * keeps tvTime and tvResearch in step with three LiveData values read from the ProductFindVM, and
 * forwards both view models to the included search binding. Setters and LiveData callbacks
 * arriving through onFieldChange set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and reruns only the steps whose mask matches. Bit 0x40 is in
 * every mask, so invalidateAll, which sets it alone, forces a full pass; this happens once at
 * construction.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityProduct1BindingImpl extends ActivityProduct1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills 14 slots. This records that the view in slot 3 contains an include of
        // view_find_device1, whose binding goes to slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"view_find_device1"},
            new int[] {5},
            new int[] {com.belderix.project352.R.layout.view_find_device1});
        // Views found by resource id land in slots 6 to 13; slots 0 to 4 are found through the
        // tags the layout gives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belderix.project352.R.id.v_line, 6);
        sViewsWithIds.put(com.belderix.project352.R.id.cl_title, 7);
        sViewsWithIds.put(com.belderix.project352.R.id.group_title, 8);
        sViewsWithIds.put(com.belderix.project352.R.id.iv_search_title, 9);
        sViewsWithIds.put(com.belderix.project352.R.id.tv_title1, 10);
        sViewsWithIds.put(com.belderix.project352.R.id.coordinator, 11);
        sViewsWithIds.put(com.belderix.project352.R.id.tv_manual_title, 12);
        sViewsWithIds.put(com.belderix.project352.R.id.rv_product, 13);
    }
    @Nullable
    private final com.belderix.project352.databinding.IncludeToolbarViewBinding mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    public ActivityProduct1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 must match the slot count in sIncludes so every index from 0 to 13 exists in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityProduct1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, matching ids 0 to 3 in onFieldChange. The
        // casts fix which slot holds which view; for example slot 3 is the AppBarLayout hosting
        // the include and slot 1 is tvTime.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.belderix.project352.databinding.ViewFindDevice1Binding) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            );
        // Clears the tags mapBindings used to locate these views, leaving the tag slot free for
        // other use.
        this.appBarLayout.setTag(null);
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.includeSearch);
        // the included toolbar is a plain view binding, bound only when its view exists
        this.mboundView0 = (bindings[4] != null) ? com.belderix.project352.databinding.IncludeToolbarViewBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tvResearch.setTag(null);
        this.tvTime.setTag(null);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
        // Called last so the first pass runs with every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: one full pass covers every pending bit, since 0x40
                // appears in each mask in executeBindings. This also replaces the all-ones
                // starting value.
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated as well, so its own first pass repeats alongside this one.
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set, or if the include has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53 selects PermissionVM and 57 ProductVM, the same ids the setters report through
        // notifyPropertyChanged. Any other id changes nothing and returns false.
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

    /**
     * Sets bit 0x10 only. Example: with no other bits pending, just mask 0x50 matches next pass,
     * so the only work is forwarding permissionVM to the include.
     */
    public void setPermissionVM(@Nullable com.belderix.merge.product.PermissionVM PermissionVM) {
        this.mPermissionVM = PermissionVM;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in masks 0x62, 0x64, 0x68 and 0x60. A new ProductFindVM therefore re-reads and
     * re-registers all three LiveData values and is forwarded to the include.
     */
    public void setProductVM(@Nullable com.belderix.merge.product.ProductFindVM ProductVM) {
        this.mProductVM = ProductVM;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 map to the include and the three LiveData fields registered in
        // executeBindings. Returning true asks the base class to schedule a rebind; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearch((com.belderix.project352.databinding.ViewFindDevice1Binding) object, fieldId);
            case 1 :
                return onChangeProductVMDeviceCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProductVMCanResearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeProductVMDeviceCountShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSearch(com.belderix.project352.databinding.ViewFindDevice1Binding IncludeSearch, int fieldId) {
        // fieldId 0 means the whole object changed, which is what a LiveData update reports;
        // narrower property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductVMDeviceCount(androidx.lifecycle.MutableLiveData<java.lang.String> ProductVMDeviceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductVMCanResearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ProductVMCanResearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductVMDeviceCountShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ProductVMDeviceCountShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belderix.merge.product.PermissionVM permissionVM = mPermissionVM;
        androidx.lifecycle.MutableLiveData<java.lang.String> productVMDeviceCount = null;
        java.lang.String productVMDeviceCountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> productVMCanResearch = null;
        java.lang.Boolean productVMCanResearchGetValue = null;
        com.belderix.merge.product.ProductFindVM productVM = mProductVM;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> productVMDeviceCountShow = null;
        java.lang.Boolean productVMDeviceCountShowGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductVMCanResearch = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxProductVMDeviceCountShow = false;

        // Local id 1 is re-registered on every matching pass, so the binding follows whichever
        // LiveData the current productVM returns. A null productVM clears the registration and
        // tvTime gets null text.
        if ((dirtyFlags & 0x62L) != 0) {



                if (productVM != null) {
                    // read productVM.deviceCount
                    productVMDeviceCount = productVM.getDeviceCount();
                }
                updateLiveDataRegistration(1, productVMDeviceCount);


                if (productVMDeviceCount != null) {
                    // read productVM.deviceCount.getValue()
                    productVMDeviceCountGetValue = productVMDeviceCount.getValue();
                }
        }
        // safeUnbox turns a null Boolean into false. For example, a null productVM or canResearch
        // holding null both pass false to show for tvResearch.
        if ((dirtyFlags & 0x64L) != 0) {



                if (productVM != null) {
                    // read productVM.canResearch
                    productVMCanResearch = productVM.getCanResearch();
                }
                updateLiveDataRegistration(2, productVMCanResearch);


                if (productVMCanResearch != null) {
                    // read productVM.canResearch.getValue()
                    productVMCanResearchGetValue = productVMCanResearch.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(productVM.canResearch.getValue())
                androidxDatabindingViewDataBindingSafeUnboxProductVMCanResearch = androidx.databinding.ViewDataBinding.safeUnbox(productVMCanResearchGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {



                if (productVM != null) {
                    // read productVM.deviceCountShow
                    productVMDeviceCountShow = productVM.getDeviceCountShow();
                }
                updateLiveDataRegistration(3, productVMDeviceCountShow);


                if (productVMDeviceCountShow != null) {
                    // read productVM.deviceCountShow.getValue()
                    productVMDeviceCountShowGetValue = productVMDeviceCountShow.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(productVM.deviceCountShow.getValue())
                androidxDatabindingViewDataBindingSafeUnboxProductVMDeviceCountShow = androidx.databinding.ViewDataBinding.safeUnbox(productVMDeviceCountShowGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.includeSearch.setPermissionVM(permissionVM);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.includeSearch.setProductVM(productVM);
        }
        // Example: a canResearch update sets only 0x4. Of the masks below only 0x64 matches, so
        // tvResearch alone is updated and tvTime keeps its text and visibility.
        if ((dirtyFlags & 0x64L) != 0) {

            com.belderix.project352.ext.BindingAdapterKt.show(this.tvResearch, androidxDatabindingViewDataBindingSafeUnboxProductVMCanResearch);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.belderix.project352.ext.BindingAdapterKt.show(this.tvTime, androidxDatabindingViewDataBindingSafeUnboxProductVMDeviceCountShow);
        }
        // Text and visibility of tvTime react to different bits, so a deviceCount change (0x2)
        // updates the text without touching its visibility.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, productVMDeviceCountGetValue);
        }
        // Runs last so the include applies its pending work, including any view models just passed
        // to it, in the same pass.
        executeBindingsOn(includeSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSearch
        flag 1 (0x2L): productVM.deviceCount
        flag 2 (0x4L): productVM.canResearch
        flag 3 (0x8L): productVM.deviceCountShow
        flag 4 (0x10L): permissionVM
        flag 5 (0x20L): productVM
        flag 6 (0x40L): null
    flag mapping end*/
}
