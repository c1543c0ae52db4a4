/*
 * Declares the typed view fields of the activity_product_old data-binding layout and the static
 * factories that create it. Every inflate and bind overload funnels into ViewDataBinding's
 * inflateInternal or bind with that layout id. DataBindingUtil's default component is used when
 * the caller passes none. A concrete subclass fills the fields through the protected constructor.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;

public abstract class ActivityProductOldBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvProductFilter;

  @NonNull
  public final View vLine;

  protected ActivityProductOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvProduct, RecyclerView rvProductFilter, View vLine) {
    // _localFieldCount is how many observable fields the subclass tracks;
    // ActivityProductOldBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvProduct = rvProduct;
    this.rvProductFilter = rvProductFilter;
    this.vLine = vLine;
  }

  @NonNull
  public static ActivityProductOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component-less form fetches the default component and goes through the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding to build for the inflated views.
    return ViewDataBinding.<ActivityProductOldBinding>inflateInternal(inflater, R.layout.activity_product_old, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, which is the single-argument inflate's behaviour.
    return ViewDataBinding.<ActivityProductOldBinding>inflateInternal(inflater, R.layout.activity_product_old, null, false, component);
  }

  public static ActivityProductOldBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductOldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProductOldBinding)bind(component, view, R.layout.activity_product_old);
  }
}
