/*
 * Exposes the two named views of the item_device_more layout as a data-binding class. The concrete
 * subclass, ItemDeviceMoreBindingImpl, does the view mapping. Every inflate and bind overload
 * funnels into ViewDataBinding's static helpers, using the default binding component when none is
 * supplied.
 */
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

public abstract class ItemDeviceMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final TextView tvMore;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the Impl passes 0.
   */
  protected ItemDeviceMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivMore, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.tvMore = tvMore;
  }

  @NonNull
  public static ItemDeviceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component through DataBindingUtil, so callers never need the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_device_more and builds the concrete binding
    // registered for that layout.
    return ViewDataBinding.<ItemDeviceMoreBinding>inflateInternal(inflater, R.layout.item_device_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceMoreBinding>inflateInternal(inflater, R.layout.item_device_more, null, false, component);
  }

  public static ItemDeviceMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against R.layout.item_device_more and returns the matching
    // binding, which is cast to this type.
    return (ItemDeviceMoreBinding)bind(component, view, R.layout.item_device_more);
  }
}
