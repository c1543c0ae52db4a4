/*
 * Gives typed access to the views of R.layout.dialog_permission: one ImageView and four TextViews
 * in final public fields, plus static inflate and bind factories. The three-argument and
 * one-argument inflate overloads forward to their deprecated counterparts with
 * DataBindingUtil.getDefaultComponent, and those call ViewDataBinding.inflateInternal. bind does
 * the same through ViewDataBinding.bind for a tree that is already inflated.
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
 * Data-binding base for R.layout.dialog_permission, the dialog that explains a permission before the system request. DialogPermissionBindingImpl supplies the views, mapped from
 * the inflated layout.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  /**
   * The parameter order must match the casts in DialogPermissionBindingImpl, which passes slot 1
   * as the ImageView and slots 2 to 5 as the TextViews.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      TextView tvTitle,
      TextView tvContent,
      TextView tvCancel,
      TextView tvEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToParent false, the root is added to no parent, so the caller
    // attaches binding.getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission, null, false, bindingComponent);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding returned for this view is of another
    // class.
    return (DialogPermissionBinding)bind(bindingComponent, view, R.layout.dialog_permission);
  }
}
