/*
 * Declares the data-binding class for the item_device_find layout. It exposes an image view and a
 * name view and keeps a ProductBeanNew as its bindable variable. The class is abstract, and
 * setBean has no body here, so a subclass must store the bean and update the views. Every inflate
 * and bind overload hands the layout id to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() unless a component is passed explicitly.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.model.ProductBeanNew;

public abstract class ItemDeviceFindBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final TextView tvName;

  /**
   * Protected so that a subclass's setBean can assign it. getBean just returns it, so it is null
   * until a bean has been set.
   */
  @Bindable
  protected ProductBeanNew mBean;

  /**
   * _bindingComponent, _root and _localFieldCount are passed unchanged to the ViewDataBinding
   * constructor; only the two view fields are set here.
   */
  protected ItemDeviceFindBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatImageView ivDevice, @NonNull TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable ProductBeanNew bean);

  @Nullable
  public ProductBeanNew getBean() {
    return mBean;
  }

  @NonNull
  public static ItemDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which DataBindingUtil.setDefaultComponent controls,
    // so callers without a component of their own get the same behaviour as the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through, so attaching is
    // left to the inflater.
    return ViewDataBinding.<ItemDeviceFindBinding>inflateInternal(inflater, R.layout.item_device_find, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceFindBinding>inflateInternal(inflater, R.layout.item_device_find, null, false, component);
  }

  public static ItemDeviceFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind resolves a binding for this view and the item_device_find layout id and
    // returns a general ViewDataBinding, so the result is cast to this type.
    return (ItemDeviceFindBinding)bind(component, view, R.layout.item_device_find);
  }
}
