/*
 * Declares the typed face of the data-bound aty_account_secure layout: six TextView fields, a
 * bindable AccountSecureVM and static factories. The factories route through ViewDataBinding,
 * which picks the concrete class for the layout id. That class fills the view fields and
 * implements setVm. Callers inflate or bind first and then hand over a view model, and until then
 * getVm returns null.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.activity.vm.AccountSecureVM;

public abstract class AtyAccountSecureBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvWechatStatus;

  @NonNull
  public final TextView tvWechatTitle;

  /**
   * Holds the last model passed to setVm. Only the subclass writes it, and it is read back when
   * bindings run.
   */
  @Bindable
  protected AccountSecureVM mVm;

  /**
   * _localFieldCount tells the base class how many observable values the subclass may watch, and
   * the subclass passes its own count.
   */
  protected AtyAccountSecureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView tvCancellation, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvPwd, @NonNull TextView tvWechatStatus, @NonNull TextView tvWechatTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancellation = tvCancellation;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPwd = tvPwd;
    this.tvWechatStatus = tvWechatStatus;
    this.tvWechatTitle = tvWechatTitle;
  }

  /**
   * Implementations store the model and schedule a rebind, so the text views refresh from the new
   * model on the next binding pass.
   */
  public abstract void setVm(@Nullable AccountSecureVM vm);

  @Nullable
  public AccountSecureVM getVm() {
    return mVm;
  }

  @NonNull
  public static AtyAccountSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AtyAccountSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.aty_account_secure and returns the binding class tied to
    // that layout. The cast target must match it.
    return ViewDataBinding.<AtyAccountSecureBinding>inflateInternal(inflater, R.layout.aty_account_secure, root, attachToRoot, component);
  }

  @NonNull
  public static AtyAccountSecureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AtyAccountSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the root-taking overload but never attached, with a null parent, so the root view
    // gets no parent layout parameters.
    return ViewDataBinding.<AtyAccountSecureBinding>inflateInternal(inflater, R.layout.aty_account_secure, null, false, component);
  }

  public static AtyAccountSecureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AtyAccountSecureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base class can check that the view was inflated from
    // aty_account_secure before it casts.
    return (AtyAccountSecureBinding)bind(component, view, R.layout.aty_account_secure);
  }
}
