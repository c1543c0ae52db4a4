/*
 * Declares the typed face of the data-bound aty_login_register1 layout: nine view fields,
 * including a constraint Barrier and two LoginView password inputs, plus a bindable RegisterVM.
 * Static factories send every inflate and bind call to ViewDataBinding with this layout id, and
 * that class supplies the concrete binding which fills the fields and implements setVm. The plain
 * overloads use the default binding component, and the component overloads are deprecated.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.activity.login.newest.RegisterVM;
import com.belderix.project352.widget.loginview.LoginView;

public abstract class AtyLoginRegister1Binding extends ViewDataBinding {
  /**
   * The Barrier is held like any other view, so it can be reached from code even though it only
   * positions other views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton btnCompleteAndLogin;

  @NonNull
  public final ConstraintLayout clResetPassword;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final LoginView lvPassword1;

  @NonNull
  public final LoginView lvPassword2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRecord1;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Stays null until setVm is called on the concrete binding. getVm returns this field as it is.
   */
  @Bindable
  protected RegisterVM mVm;

  /**
   * Subclasses pass in views already found in the inflated layout along with their own count of
   * watched fields. The constructor only stores them.
   */
  protected AtyLoginRegister1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Barrier barrier, @NonNull AppCompatButton btnCompleteAndLogin,
      @NonNull ConstraintLayout clResetPassword, @NonNull ImageView ivBack1,
      @NonNull LoginView lvPassword1, @NonNull LoginView lvPassword2, @NonNull TextView tvHint,
      @NonNull TextView tvRecord1, @NonNull TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnCompleteAndLogin = btnCompleteAndLogin;
    this.clResetPassword = clResetPassword;
    this.ivBack1 = ivBack1;
    this.lvPassword1 = lvPassword1;
    this.lvPassword2 = lvPassword2;
    this.tvHint = tvHint;
    this.tvRecord1 = tvRecord1;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * The concrete binding stores the model here and schedules a rebind. No view reads a model until
   * one is set.
   */
  public abstract void setVm(@Nullable RegisterVM vm);

  @Nullable
  public RegisterVM getVm() {
    return mVm;
  }

  @NonNull
  public static AtyLoginRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one. The deprecated overload below
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AtyLoginRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.aty_login_register1 and returns the binding tied to it,
    // and the cast target must match that binding.
    return ViewDataBinding.<AtyLoginRegister1Binding>inflateInternal(inflater, R.layout.aty_login_register1, root, attachToRoot, component);
  }

  @NonNull
  public static AtyLoginRegister1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AtyLoginRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is never attached and has no parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<AtyLoginRegister1Binding>inflateInternal(inflater, R.layout.aty_login_register1, null, false, component);
  }

  public static AtyLoginRegister1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AtyLoginRegister1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class check that the view came from aty_login_register1 before
    // the result is cast.
    return (AtyLoginRegister1Binding)bind(component, view, R.layout.aty_login_register1);
  }
}
