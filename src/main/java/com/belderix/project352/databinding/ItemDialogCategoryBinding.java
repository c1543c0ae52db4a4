package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

/**
 * The type Item dialog category binding.
 */
public abstract class ItemDialogCategoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observable fields this binding watches.
   */
  protected ItemDialogCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSelect, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  /**
   * Inflate item dialog category binding.
   *
   * @param inflater the inflater
   * @param root     the root
   * @param attachToRoot the attach to root
   * @return the item dialog category binding
   */
  @NonNull
  public static ItemDialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one is set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate item dialog category binding.
   *
   * @param inflater      the inflater
   * @param root          the root
   * @param attachToRoot  the attach to root
   * @param component     the component
   * @return the item dialog category binding
   */
  @NonNull
  @Deprecated
  public static ItemDialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always matches item_dialog_category.
    return ViewDataBinding.<ItemDialogCategoryBinding>inflateInternal(inflater, R.layout.item_dialog_category, root, attachToRoot, component);
  }

  /**
   * Inflate item dialog category binding.
   *
   * @param inflater the inflater
   * @return the item dialog category binding
   */
  @NonNull
  public static ItemDialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate item dialog category binding.
   *
   * @param inflater  the inflater
   * @param component the component
   * @return the item dialog category binding
   */
  @NonNull
  @Deprecated
  public static ItemDialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root the view is never attached, and root layout params are not resolved.
    return ViewDataBinding.<ItemDialogCategoryBinding>inflateInternal(inflater, R.layout.item_dialog_category, null, false, component);
  }

  /**
   * Bind item dialog category binding.
   *
   * @param view the view
   * @return the item dialog category binding
   */
  public static ItemDialogCategoryBinding bind(@NonNull View view) {
    // Same as bind(view, component), using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind item dialog category binding.
   *
   * @param view      the view
   * @param component the component
   * @return the item dialog category binding
   */
  @NonNull
  @Deprecated
  public static ItemDialogCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout tag is checked against item_dialog_category, so a view inflated from
    // another layout is rejected rather than bound.
    return (ItemDialogCategoryBinding)bind(component, view, R.layout.item_dialog_category);
  }
}
