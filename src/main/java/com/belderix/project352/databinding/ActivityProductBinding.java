/*
 * Declares the data-binding holder for activity_product: the included search binding, two
 * RecyclerViews, a TextView and a plain View, plus bindable PermissionVM and ProductFindVM
 * variables. Variables are set through abstract setters that a concrete subclass supplies; the
 * getters return the protected fields as last set, null until then. Every factory method ends in
 * ViewDataBinding's inflateInternal or bind with the activity_product layout id.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.merge.product.PermissionVM;
import com.belderix.merge.product.ProductFindVM;
import com.belderix.project352.R;

public abstract class ActivityProductBinding extends ViewDataBinding {
  /**
   * Typed as ViewFindDeviceBinding, unlike the ViewFindDevice1Binding in activity_product1, so the
   * two screens' search bindings are not interchangeable.
   */
  @NonNull
  public final ViewFindDeviceBinding includeSearch;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvProductFilter;

  @NonNull
  public final TextView tvManualTitle;

  @NonNull
  public final View vLine;

  @Bindable
  protected PermissionVM mPermissionVM;

  @Bindable
  protected ProductFindVM mProductVM;

  /**
   * _localFieldCount is passed straight to the base class and sets how many observable fields a
   * subclass may track.
   */
  protected ActivityProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFindDeviceBinding includeSearch, RecyclerView rvProduct, RecyclerView rvProductFilter,
      TextView tvManualTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeSearch = includeSearch;
    this.rvProduct = rvProduct;
    this.rvProductFilter = rvProductFilter;
    this.tvManualTitle = tvManualTitle;
    this.vLine = vLine;
  }

  public abstract void setPermissionVM(@Nullable PermissionVM permissionVM);

  @Nullable
  public PermissionVM getPermissionVM() {
    return mPermissionVM;
  }

  public abstract void setProductVM(@Nullable ProductFindVM productVM);

  @Nullable
  public ProductFindVM getProductVM() {
    return mProductVM;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout params and, if attachToRoot is true, as the parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityProductBinding)inflateInternal(inflater, R.layout.activity_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching, so the caller places the root
    // view itself.
    return (ActivityProductBinding)inflateInternal(inflater, R.layout.activity_product, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_product; the base bind picks the
   * binding class from the layout id.
   */
  public static ActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProductBinding)bind(component, view, R.layout.activity_product);
  }
}
