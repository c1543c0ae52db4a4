/*
 * Keeps the password step's views in line with a RegisterVM: the complete-and-login button's
 * enabled state follows vm.canRegister, and the reset-password container is passed
 * vm.checkCodeSuccess through show. Setting the vm, a LiveData change or invalidateAll each sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, and
 * re-reads, re-observes and writes only what they cover.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

public class AtyLoginRegister1BindingImpl extends AtyLoginRegister1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 of the bindings array are views found by id. Slots 0 and 1, the root layout
        // and the button, have no entry here, and the constructor clears their tags once they are
        // mapped.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back1, 2);
        sViewsWithIds.put(R.id.tv_title1, 3);
        sViewsWithIds.put(R.id.lv_password1, 4);
        sViewsWithIds.put(R.id.lv_password2, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.barrier, 7);
        sViewsWithIds.put(R.id.tv_record1, 8);
    }

    public AtyLoginRegister1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AtyLoginRegister1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, matching LiveData slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.belderix.project352.widget.loginview.LoginView) bindings[4]
            , (com.belderix.project352.widget.loginview.LoginView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.btnCompleteAndLogin.setTag(null);
        this.clResetPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full refresh because both masks in executeBindings
                // contain it: 0x8 & 0xd and 0x8 & 0xe are both non-zero.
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
        if (69 == variableId) {
            setVm((com.belderix.project352.activity.login.newest.RegisterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.belderix.project352.activity.login.newest.RegisterVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new vm makes the next pass fetch and observe both of
            // its LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmCheckCodeSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCanRegister((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCheckCodeSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCheckCodeSuccess, int fieldId) {
        // Only fieldId 0 marks the flag and returns true; any other id returns false and leaves
        // mDirtyFlags unchanged. onChangeVmCanRegister follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanRegister(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanRegister, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps a change that arrives while views
        // are being written as a fresh bit for the next pass, instead of wiping it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmCheckCodeSuccessGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCheckCodeSuccess = null;
        com.belderix.project352.activity.login.newest.RegisterVM vm = mVm;
        boolean vmCanRegisterGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanRegister = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is checkCodeSuccess, vm and invalidate (0x1|0x4|0x8). A lone
            // checkCodeSuccess change leaves dirtyFlags at 0x1: 0x1 & 0xd is 1, so this block
            // runs, while 0x1 & 0xe is 0, so canRegister is not re-read and the button is left
            // alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.checkCodeSuccess
                        vmCheckCodeSuccess = vm.getCheckCodeSuccess();
                    }
                    // This runs even when vm is null, so slot 0 is re-pointed at the current vm's
                    // LiveData, null included.
                    updateLiveDataRegistration(0, vmCheckCodeSuccess);


                    // safeUnbox maps a null Boolean to false, so a missing vm or value yields
                    // false.
                    if (vmCheckCodeSuccess != null) {
                        // read vm.checkCodeSuccess.getValue()
                        vmCheckCodeSuccessGetValue = ViewDataBinding.safeUnbox(vmCheckCodeSuccess.getValue());
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (vm != null) {
                        // read vm.canRegister
                        vmCanRegister = vm.getCanRegister();
                    }
                    updateLiveDataRegistration(1, vmCanRegister);


                    if (vmCanRegister != null) {
                        // read vm.canRegister.getValue()
                        vmCanRegisterGetValue = ViewDataBinding.safeUnbox(vmCanRegister.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnCompleteAndLogin.setEnabled(vmCanRegisterGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.belderix.project352.ext.BindingAdapterKt.show(this.clResetPassword, vmCheckCodeSuccessGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.checkCodeSuccess
        flag 1 (0x2L): vm.canRegister
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
