/*
 * Gives typed access to three TextViews of R.layout.dialog_product_model_confirm, stored in final
 * fields by the constructor. Two inflate paths, with or without a parent, end in
 * ViewDataBinding.inflateInternal, and bind ends in ViewDataBinding.bind. Each deprecated overload
 * takes an explicit component, and its non-deprecated twin passes
 * DataBindingUtil.getDefaultComponent instead.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

/**
 * Data-binding base for R.layout.dialog_product_model_confirm, the dialog confirming the product model before pairing. DialogProductModelConfirmBindingImpl supplies the views, mapped from
 * the inflated layout.
 */
public abstract class DialogProductModelConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Arguments arrive as content, cancel and confirm, matching slots 1, 2 and 3 of the
   * implementation. Swapping them would bind each field to the wrong view with no error, since all
   * three are TextViews.
   */
  protected DialogProductModelConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvCancel,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogProductModelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductModelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_product_model_confirm, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogProductModelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductModelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_product_model_confirm, null, false, bindingComponent);
  }

  public static DialogProductModelConfirmBinding bind(@NonNull View view) {
    // Passes whatever component is currently registered as the default, or null if none is.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductModelConfirmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id given here, not the view's own contents, decides which binding the library
    // builds.
    return (DialogProductModelConfirmBinding)bind(bindingComponent, view, R.layout.dialog_product_model_confirm);
  }
}
