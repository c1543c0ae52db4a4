/*
 * Keeps the register screen's views and its included password step in line with a RegisterVM. The
 * next button's enabled state follows vm.nextEnable, tvCannotReceive goes through showOrInvisible
 * with vm.cannotReceiveMsg, and tvSmsLimit shows vm.smsLimit; the same vm is handed to the
 * included binding. Each trigger sets bits in mDirtyFlags and requests a rebind, and
 * executeBindings clears them, re-observes and writes only the covered parts, then always runs the
 * included binding's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner also act on
 * the included binding, so parent and child are refreshed, polled and observed together.
 */
package com.belderix.project352.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

@SuppressWarnings("unchecked")
public class AtyLoginRegisterBindingImpl extends AtyLoginRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 13 slots. setIncludes says the root view at index 0 holds one
        // include of aty_login_register1 whose binding goes into slot 4, which the constructor
        // casts to AtyLoginRegister1Binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"aty_login_register1"},
            new int[] {4},
            new int[] {com.belderix.project352.R.layout.aty_login_register1});
        // Slots 5 to 12 are found by id. Slots 1 to 3 (tvSmsLimit, tvCannotReceive, btnLogin) and
        // the root at 0 have no entry here, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_back, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_code, 8);
        sViewsWithIds.put(R.id.lv_account, 9);
        sViewsWithIds.put(R.id.lv_sms, 10);
        sViewsWithIds.put(R.id.login_privacy, 11);
        sViewsWithIds.put(R.id.login_third, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AtyLoginRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AtyLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observed fields: slot 0 is the included binding, and slots 1 to 3 are the
        // three LiveData registered in executeBindings.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.belderix.project352.databinding.AtyLoginRegister1Binding) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.belderix.project352.widget.loginview.LoginPrivacy) bindings[11]
            , (com.belderix.project352.widget.loginview.LoginThirdView) bindings[12]
            , (com.belderix.project352.widget.loginview.LoginView) bindings[9]
            , (com.belderix.project352.widget.loginview.LoginView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        this.btnLogin.setTag(null);
        setContainedBinding(this.includeRegisterPassword);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCannotReceive.setTag(null);
        this.tvSmsLimit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies in all four apply masks (0x32, 0x34, 0x38, 0x30), so it refreshes
                // every view and re-sends vm. The child is invalidated separately because its
                // flags are its own.
                mDirtyFlags = 0x20L;
        }
        includeRegisterPassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeRegisterPassword.hasPendingBindings()) {
            return true;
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
            // Bit 0x10 is in every apply mask, so a new vm re-reads all three LiveData and is
            // passed on to the included binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's LiveData are observed under the same owner as
        // this binding's.
        includeRegisterPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRegisterPassword((com.belderix.project352.databinding.AtyLoginRegister1Binding) object, fieldId);
            case 1 :
                return onChangeVmCannotReceiveMsg((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSmsLimit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmNextEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRegisterPassword(com.belderix.project352.databinding.AtyLoginRegister1Binding IncludeRegisterPassword, int fieldId) {
        // A change in the included binding sets bit 0x1, which lies in none of the masks in
        // executeBindings. That pass then writes none of this binding's views and only reaches
        // executeBindingsOn at its end. As in the LiveData handlers below, only fieldId 0 counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCannotReceiveMsg(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCannotReceiveMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSmsLimit(androidx.lifecycle.MutableLiveData<java.lang.String> VmSmsLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNextEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNextEnable, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set while the views are being written are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belderix.project352.activity.login.newest.RegisterVM vm = mVm;
        boolean vmNextEnableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCannotReceiveMsg = null;
        java.lang.Boolean vmCannotReceiveMsgGetValue = null;
        java.lang.String vmSmsLimitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSmsLimit = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNextEnable = null;

        if ((dirtyFlags & 0x3eL) != 0) {


            // Mask 0x32 is cannotReceiveMsg, vm and invalidate. With only smsLimit changed,
            // dirtyFlags is 0x4: 0x4 & 0x32 and 0x4 & 0x38 are 0 while 0x4 & 0x34 is 4, so only
            // smsLimit is re-read and only tvSmsLimit is rewritten.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.cannotReceiveMsg
                        vmCannotReceiveMsg = vm.getCannotReceiveMsg();
                    }
                    updateLiveDataRegistration(1, vmCannotReceiveMsg);


                    // Unlike nextEnable, this value stays a Boolean and is not unboxed, so null
                    // reaches showOrInvisible when vm or its value is null. smsLimit below is
                    // likewise passed to setText as is.
                    if (vmCannotReceiveMsg != null) {
                        // read vm.cannotReceiveMsg.getValue()
                        vmCannotReceiveMsgGetValue = vmCannotReceiveMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.smsLimit
                        vmSmsLimit = vm.getSmsLimit();
                    }
                    updateLiveDataRegistration(2, vmSmsLimit);


                    if (vmSmsLimit != null) {
                        // read vm.smsLimit.getValue()
                        vmSmsLimitGetValue = vmSmsLimit.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.nextEnable
                        vmNextEnable = vm.getNextEnable();
                    }
                    updateLiveDataRegistration(3, vmNextEnable);


                    // safeUnbox maps null to false, so the button is disabled when there is no vm
                    // or no value.
                    if (vmNextEnable != null) {
                        // read vm.nextEnable.getValue()
                        vmNextEnableGetValue = ViewDataBinding.safeUnbox(vmNextEnable.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            this.btnLogin.setEnabled(vmNextEnableGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Mask 0x30 is vm and invalidate. Handing vm to the child sets its dirty bits, and
            // executeBindingsOn below then applies them within this same pass.
            this.includeRegisterPassword.setVm(vm);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.belderix.project352.ext.BindingAdapterKt.showOrInvisible(this.tvCannotReceive, vmCannotReceiveMsgGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmsLimit, vmSmsLimitGetValue);
        }
        // Runs unconditionally, so pending changes in the included binding are applied even when
        // none of this binding's own bits were set.
        executeBindingsOn(includeRegisterPassword);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRegisterPassword
        flag 1 (0x2L): vm.cannotReceiveMsg
        flag 2 (0x4L): vm.smsLimit
        flag 3 (0x8L): vm.nextEnable
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
