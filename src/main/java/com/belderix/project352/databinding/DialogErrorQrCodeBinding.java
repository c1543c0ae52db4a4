/*
 * Declares the view fields of the error-QR-code dialog layout and the static entry points that
 * inflate or bind that layout. Every inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.dialog_error_qr_code. ViewDataBinding picks the concrete binding registered for that
 * layout and hands it the views. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

/**
 * Data-binding base for R.layout.dialog_error_qr_code, the dialog shown when a scanned QR code is not one of the app's device codes. DialogErrorQrCodeBindingImpl supplies the views, mapped from
 * the inflated layout.
 */
public abstract class DialogErrorQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnsure;

  /**
   * The view arguments arrive already cast from the mapped views, so each final field is set once
   * here and never changes.
   */
  protected DialogErrorQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      ImageView ivIcon,
      TextView tvContent,
      TextView tvEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvEnsure = tvEnsure;
  }

  @NonNull
  public static DialogErrorQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent at once; with false, parent only
    // supplies the layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogErrorQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_error_qr_code, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogErrorQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogErrorQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_error_qr_code, null, false, bindingComponent);
  }

  public static DialogErrorQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogErrorQrCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a dialog_error_qr_code layout; the cast assumes the binding
    // found for it is of this type.
    return (DialogErrorQrCodeBinding)bind(bindingComponent, view, R.layout.dialog_error_qr_code);
  }
}
