/*
 * Gives typed access to the views of R.layout.dialog_hint: four TextView fields, set once by the
 * constructor, and static factories that either inflate the layout or wrap a tree that already
 * holds it. Each inflate factory ends in ViewDataBinding.inflateInternal and each bind factory in
 * ViewDataBinding.bind, always with R.layout.dialog_hint. The overloads without a component
 * argument fill it in from DataBindingUtil.getDefaultComponent and delegate.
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
 * Data-binding base for R.layout.dialog_hint, a plain hint dialog with a title, a message and two buttons. DialogHintBindingImpl supplies the views, mapped from
 * the inflated layout.
 */
public abstract class DialogHintBinding extends ViewDataBinding {
  /**
   * The four view fields are final and set only in the constructor, so callers reach the views
   * directly without findViewById. DialogHintBindingImpl casts them from mapped slots 1 to 4, in
   * this order.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  protected DialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvContent,
      TextView tvCancel,
      TextView tvEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads differ from the deprecated ones only in passing the default
    // component, which may be null when none was registered.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hint, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hint, null, false, bindingComponent);
  }

  public static DialogHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHintBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogHintBinding)bind(bindingComponent, view, R.layout.dialog_hint);
  }
}
