/*
 * Declares the data binding class for the aty_login_wx_bind layout. It has final fields for the
 * phone and SMS inputs, clear icons, send and bind controls and text views, plus a bindable
 * BindPhoneVM. Instances come from the static inflate and bind overloads, which pass the layout id
 * and a binding component to ViewDataBinding. setVm is abstract, so every instance is a subclass
 * that supplies it. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.activity.login.wx.BindPhoneVM;

public abstract class AtyLoginWxBindBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivBindLogo;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearSms;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCannotReceive;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSendSms;

  @NonNull
  public final TextView tvSmsLimit;

  @NonNull
  public final View vLine;

  @Bindable
  protected BindPhoneVM mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * are stored as given, with no null checks.
   */
  protected AtyLoginWxBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBind, EditText etPhone, EditText etSms, ImageView ivBindLogo,
      ImageView ivClear, ImageView ivClearSms, LinearLayout llPhone, LinearLayout llSms,
      TextView tvArea, TextView tvCannotReceive, TextView tvHint, TextView tvSendSms,
      TextView tvSmsLimit, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.ivBindLogo = ivBindLogo;
    this.ivClear = ivClear;
    this.ivClearSms = ivClearSms;
    this.llPhone = llPhone;
    this.llSms = llSms;
    this.tvArea = tvArea;
    this.tvCannotReceive = tvCannotReceive;
    this.tvHint = tvHint;
    this.tvSendSms = tvSendSms;
    this.tvSmsLimit = tvSmsLimit;
    this.vLine = vLine;
  }

  /**
   * Declared abstract, so each concrete binding supplies how the model is stored and applied.
   */
  public abstract void setVm(@Nullable BindPhoneVM vm);

  @Nullable
  public BindPhoneVM getVm() {
    return mVm;
  }

  @NonNull
  public static AtyLoginWxBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the data binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static AtyLoginWxBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and builds the binding for its root. With
    // attachToRoot true, the view is also added to root.
    return ViewDataBinding.<AtyLoginWxBindBinding>inflateInternal(inflater, R.layout.aty_login_wx_bind, root, attachToRoot, component);
  }

  @NonNull
  public static AtyLoginWxBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the data binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static AtyLoginWxBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AtyLoginWxBindBinding>inflateInternal(inflater, R.layout.aty_login_wx_bind, null, false, component);
  }

  /**
   * Uses the default component. The deprecated overload below does the work by calling
   * ViewDataBinding.bind with this layout's id and casting the result.
   */
  public static AtyLoginWxBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the data binding component as an Object.
   */
  @Deprecated
  public static AtyLoginWxBindBinding bind(@NonNull View view, @Nullable Object component) {
    return (AtyLoginWxBindBinding)bind(component, view, R.layout.aty_login_wx_bind);
  }
}
