/*
 * Holds the two TextViews of R.layout.dialog_permission_hint as final public fields and offers
 * static factories to create them. inflate builds a fresh view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists through
 * ViewDataBinding.bind. Both pass the layout id, and each non-deprecated overload only adds
 * DataBindingUtil.getDefaultComponent before delegating.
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
 * Data-binding base for R.layout.dialog_permission_hint, the banner that tells why a permission is being asked for. DialogPermissionHintBindingImpl supplies the views, mapped from
 * the inflated layout.
 */
public abstract class DialogPermissionHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation for this
   * layout passes 0.
   */
  protected DialogPermissionHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true, the new root is added to parent, and the returned binding still
    // refers to the layout's own root, not to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_hint, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_hint, null, false, bindingComponent);
  }

  public static DialogPermissionHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionHintBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view passed must be the root of a dialog_permission_hint tree, because the layout id,
    // not the view, selects the binding.
    return (DialogPermissionHintBinding)bind(bindingComponent, view, R.layout.dialog_permission_hint);
  }
}
