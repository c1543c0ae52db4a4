/*
 * Keeps the phone-binding screen's views in step with a BindPhoneVM. Each of its six LiveData
 * fields (sms, canSendSms, cannotReceiveMsg, account, canNext, smsLimit) owns one bit in
 * mDirtyFlags, with one more bit for the vm itself and one for the first full bind. A LiveData
 * change reaches onFieldChange, which sets that field's bit and asks for a rebind. executeBindings
 * then snapshots and clears the bits, re-reads only the affected fields and pushes them to the
 * button, edit texts, clear icons and hint texts. The two edit texts are two-way: watchers
 * installed on the first full bind write typed text back into vm.account and vm.sms.
 */
package com.belderix.project352.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belderix.project352.R;

public class AtyLoginWxBindBindingImpl extends AtyLoginWxBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in etPhone once the watcher from the first full bind is
        // attached. Empty text becomes "", and nothing is written unless both the vm and its
        // account LiveData are non-null.
        @Override
        public void onChange() {
            // Writes the edited phone text back into vm.account
            String vmAccountGetValueToString = android.text.TextUtils.isEmpty(TextViewBindingAdapter.getTextString(etPhone))?"":TextViewBindingAdapter.getTextString(etPhone).toString();
            // vm.account.setValue(String)
            com.belderix.project352.activity.login.wx.BindPhoneVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.account
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = null;
            // vm
            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {
                // vm.account != null
                boolean vmAccountJavaLangObjectNull = false;
                vmAccount = vm.getAccount();
                vmAccountJavaLangObjectNull = (vmAccount) != (null);
                if (vmAccountJavaLangObjectNull) {



                    // This write fires onChangeVmAccount, which schedules a rebind that sets the
                    // same text back on etPhone. The library's setText leaves the view alone when
                    // the content is unchanged, so the round trip does not loop.
                    vmAccount.setValue(((String) (vmAccountGetValueToString)));
                }
            }
        }
    };
    private InverseBindingListener etSmsandroidTextAttrChanged = new InverseBindingListener() {
        // Same as the phone listener, but for etSms and vm.sms: an unset vm or a null sms LiveData
        // drops the edit without error.
        @Override
        public void onChange() {
            // Writes the edited sms code back into vm.sms
            String vmSmsGetValueToString = android.text.TextUtils.isEmpty(TextViewBindingAdapter.getTextString(etSms))?"":TextViewBindingAdapter.getTextString(etSms).toString();
            // vm.sms.setValue(String)
            com.belderix.project352.activity.login.wx.BindPhoneVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.sms
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSms = null;
            // vm
            vmJavaLangObjectNull = (mVm) != (null);
            if (vmJavaLangObjectNull) {
                // vm.sms != null
                boolean vmSmsJavaLangObjectNull = false;
                vmSms = vm.getSms();
                vmSmsJavaLangObjectNull = (vmSms) != (null);
                if (vmSmsJavaLangObjectNull) {



                    // This write marks bit 0x1, so etSms and ivClearSms are refreshed on the next
                    // executeBindings.
                    vmSms.setValue(((String) (vmSmsGetValueToString)));
                }
            }
        }
    };

    static {
        // No layouts are registered as includes here; the toolbar at slot 9 is bound by hand in
        // the constructor instead.
        sIncludes = null;
        // Views that have ids but no binding expressions are mapped to slots 10 to 15 of the
        // bindings array, so mapBindings can hand them to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 10);
        sViewsWithIds.put(R.id.iv_bind_logo, 11);
        sViewsWithIds.put(R.id.tv_hint, 12);
        sViewsWithIds.put(R.id.tv_area, 13);
        sViewsWithIds.put(R.id.ll_phone, 14);
        sViewsWithIds.put(R.id.ll_sms, 15);
    }
    // views
    @Nullable
    private final com.belderix.project352.databinding.IncludeToolbarViewBinding mboundView0;

    public AtyLoginWxBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array size: slots 0 to 9 hold the root, the bound views and the
        // included toolbar, and slots 10 to 15 hold the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AtyLoginWxBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count and matches the six LiveData registration slots, 0 to 5,
        // used by executeBindings and onFieldChange. Each cast fixes which array slot feeds which
        // base-class field, so a change to the layout order means changing these indices.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Each view that has a binding expression gets its tag reset to null after mapping. The
        // id-only views at slots 10 to 15 are left untouched.
        this.btnBind.setTag(null);
        this.etPhone.setTag(null);
        this.etSms.setTag(null);
        this.ivClear.setTag(null);
        this.ivClearSms.setTag(null);
        // Slot 9 holds the included toolbar's root; when it is absent, the nested binding stays
        // null.
        this.mboundView0 = (bindings[9] != null) ? com.belderix.project352.databinding.IncludeToolbarViewBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tvCannotReceive.setTag(null);
        this.tvSendSms.setTag(null);
        this.tvSmsLimit.setTag(null);
        setRootTag(root);
        // Sets only the 0x80 bit and requests a rebind. Because every field mask contains 0x80,
        // the first executeBindings installs the text watchers and reads all six LiveData fields
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already makes every block in
                // executeBindings run, so any earlier bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own bits. It is true from a field change or setVm until
            // the next executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 69 is consumed. A value that is not a BindPhoneVM makes the cast throw
        // ClassCastException, while null passes the cast and clears the vm. Any other id returns
        // false so the caller can tell the variable was not used.
        if (69 == variableId) {
            setVm((com.belderix.project352.activity.login.wx.BindPhoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belderix.project352.activity.login.wx.BindPhoneVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is in every field mask, so a new vm makes the next pass re-read all six
            // LiveData fields and move their observers to the new instances. It does not reinstall
            // the text watchers, which need 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        // Schedules executeBindings rather than running it now, so several setter calls or field
        // changes before the pass fold into one update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 sms, 1 canSendSms, 2
        // cannotReceiveMsg, 3 account, 4 canNext, 5 smsLimit. The return value tells the base
        // class whether the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSms((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCanSendSms((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCannotReceiveMsg((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmCanNext((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmSmsLimit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSms(androidx.lifecycle.MutableLiveData<java.lang.String> VmSms, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Only that case sets bit 0x1 and returns
        // true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeVmSms, with each method owning one bit: canSendSms 0x2,
     * cannotReceiveMsg 0x4, account 0x8, canNext 0x10, smsLimit 0x20.
     */
    private boolean onChangeVmCanSendSms(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanSendSms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCannotReceiveMsg(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCannotReceiveMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccount(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanNext(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSmsLimit(androidx.lifecycle.MutableLiveData<java.lang.String> VmSmsLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, and the views are then updated outside it.
        // A change that arrives mid-pass sets a fresh bit and triggers another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmCanNextGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSms = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanSendSms = null;
        java.lang.Boolean vmCanSendSmsGetValue = null;
        java.lang.String vmSmsGetValue = null;
        com.belderix.project352.activity.login.wx.BindPhoneVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCannotReceiveMsg = null;
        java.lang.Boolean vmCannotReceiveMsgGetValue = null;
        boolean vmCanSendSmsBoxVmCanSendSmsGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanNext = null;
        boolean vmCannotReceiveMsgBoxVmCannotReceiveMsgGetValue = false;
        java.lang.String vmAccountGetValue = null;
        java.lang.String vmSmsLimitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSmsLimit = null;

        // 0xff covers all eight bits. Each inner mask is one field bit plus 0x40 and 0x80; for
        // example, 0xc8 = 0x80 | 0x40 | 0x08 for account.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    // read vm.sms
                    vmSms = (vm != null) ? vm.getSms() : null;
                    // Re-registering on each read points slot 0's observer at whatever LiveData
                    // the current vm returns. When there is no vm, the slot is registered with
                    // null.
                    updateLiveDataRegistration(0, vmSms);


                if (vmSms != null) {
                    // read vm.sms.getValue()
                    vmSmsGetValue = vmSms.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read vm.canSendSms
                    vmCanSendSms = (vm != null) ? vm.getCanSendSms() : null;
                    updateLiveDataRegistration(1, vmCanSendSms);


                if (vmCanSendSms != null) {
                    // read vm.canSendSms.getValue()
                    vmCanSendSmsGetValue = vmCanSendSms.getValue();
                }


                // read ViewDataBinding.safeUnbox(vm.canSendSms.getValue())
                vmCanSendSmsBoxVmCanSendSmsGetValue = ViewDataBinding.safeUnbox(vmCanSendSmsGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read vm.cannotReceiveMsg
                    vmCannotReceiveMsg = (vm != null) ? vm.getCannotReceiveMsg() : null;
                    updateLiveDataRegistration(2, vmCannotReceiveMsg);


                if (vmCannotReceiveMsg != null) {
                    // read vm.cannotReceiveMsg.getValue()
                    vmCannotReceiveMsgGetValue = vmCannotReceiveMsg.getValue();
                }


                // read ViewDataBinding.safeUnbox(vm.cannotReceiveMsg.getValue())
                vmCannotReceiveMsgBoxVmCannotReceiveMsgGetValue = ViewDataBinding.safeUnbox(vmCannotReceiveMsgGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read vm.account
                    vmAccount = (vm != null) ? vm.getAccount() : null;
                    updateLiveDataRegistration(3, vmAccount);


                if (vmAccount != null) {
                    // read vm.account.getValue()
                    vmAccountGetValue = vmAccount.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read vm.canNext
                    vmCanNext = (vm != null) ? vm.getCanNext() : null;
                    updateLiveDataRegistration(4, vmCanNext);


                if (vmCanNext != null) {
                    // read vm.canNext.getValue()
                    vmCanNextGetValue = vmCanNext.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read vm.smsLimit
                    vmSmsLimit = (vm != null) ? vm.getSmsLimit() : null;
                    updateLiveDataRegistration(5, vmSmsLimit);


                if (vmSmsLimit != null) {
                    // read vm.smsLimit.getValue()
                    vmSmsLimitGetValue = vmSmsLimit.getValue();
                }
            }
        }
        // Example: typing in etPhone writes vm.account and sets 0x8. Here 0x8 & 0xd0 is 0, so this
        // block is skipped, while 0x8 & 0xc8 is non-zero, so only the phone text and ivClear are
        // refreshed.
        if ((dirtyFlags & 0xd0L) != 0) {

            // vmCanNextGetValue starts as false, but getValue() may overwrite it with null, so it
            // is unboxed again here.
            this.btnBind.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(vmCanNextGetValue));
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmAccountGetValue);
            // ivClear receives the raw account string through the project's show adapter; with no
            // vm, that string is null.
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivClear, vmAccountGetValue);
        }
        // Watchers are attached only on a pass that carries 0x80, which is set by invalidateAll. A
        // setVm or field change alone never re-adds them.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSms, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSmsandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSms, vmSmsGetValue);
            com.belderix.project352.ext.BindingAdapterKt.show(this.ivClearSms, vmSmsGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Uses the unboxed flag, so a null cannotReceiveMsg reaches show as false.
            com.belderix.project352.ext.BindingAdapterKt.show(this.tvCannotReceive, vmCannotReceiveMsgBoxVmCannotReceiveMsgGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.tvSendSms.setEnabled(vmCanSendSmsBoxVmCanSendSmsGetValue);
        }
        // smsLimit is shown as given; with no vm or a null value, setText receives null.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmsLimit, vmSmsLimitGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.sms
        flag 1 (0x2L): vm.canSendSms
        flag 2 (0x4L): vm.cannotReceiveMsg
        flag 3 (0x8L): vm.account
        flag 4 (0x10L): vm.canNext
        flag 5 (0x20L): vm.smsLimit
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
