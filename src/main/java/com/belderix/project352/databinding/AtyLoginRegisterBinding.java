/*
 * Declares the typed view references and the bindable RegisterVM slot for the aty_login_register
 * layout, along with the static entry points that inflate or bind that layout. A subclass passes
 * the mapped views and its observed-field count to the protected constructor and implements setVm.
 * Callers obtain instances through inflate or bind, which resolve R.layout.aty_login_register to
 * its concrete binding.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.activity.login.newest.RegisterVM;
import com.belderix.project352.widget.loginview.LoginPrivacy;
import com.belderix.project352.widget.loginview.LoginThirdView;
import com.belderix.project352.widget.loginview.LoginView;

@SuppressWarnings("unchecked")
public abstract class AtyLoginRegisterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnLogin;
    /**
     * This is a nested binding for the included password layout, not a plain view; it carries its
     * own vm and dirty state.
     */
    @NonNull
    public final AtyLoginRegister1Binding includeRegisterPassword;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llTopBack;
    @NonNull
    public final LoginPrivacy loginPrivacy;
    @NonNull
    public final LoginThirdView loginThird;
    @NonNull
    public final LoginView lvAccount;
    @NonNull
    public final LoginView lvSms;
    @NonNull
    public final TextView tvCannotReceive;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvSmsLimit;
    /**
     * Despite the tv prefix, this field holds an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView tvTitle;
    @Bindable
    protected RegisterVM mVm;

    protected AtyLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnLogin, AtyLoginRegister1Binding includeRegisterPassword, ImageView ivBack,
        LinearLayout llTopBack, LoginPrivacy loginPrivacy, LoginThirdView loginThird, LoginView lvAccount,
        LoginView lvSms, TextView tvCannotReceive, TextView tvCode, TextView tvSmsLimit,
        AppCompatImageView tvTitle) {
        // _localFieldCount sizes the base class's table of observed fields and must cover every
        // slot number the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.includeRegisterPassword = includeRegisterPassword;
        this.ivBack = ivBack;
        this.llTopBack = llTopBack;
        this.loginPrivacy = loginPrivacy;
        this.loginThird = loginThird;
        this.lvAccount = lvAccount;
        this.lvSms = lvSms;
        this.tvCannotReceive = tvCannotReceive;
        this.tvCode = tvCode;
        this.tvSmsLimit = tvSmsLimit;
        this.tvTitle = tvTitle;
    }

    public abstract void setVm(@Nullable RegisterVM vm);

    @Nullable
    public RegisterVM getVm() {
        return mVm;
    }

    @NonNull
    public static AtyLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null; the deprecated overload does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AtyLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and returns
        // the binding created for that layout.
        return ViewDataBinding.<AtyLoginRegisterBinding>inflateInternal(inflater, R.layout.aty_login_register, root, attachToRoot, component);
    }

    @NonNull
    public static AtyLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AtyLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<AtyLoginRegisterBinding>inflateInternal(inflater, R.layout.aty_login_register, null, false, component);
    }

    public static AtyLoginRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AtyLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view came from aty_login_register.
        return (AtyLoginRegisterBinding)bind(component, view, R.layout.aty_login_register);
    }
}
