/*
 * Declares the data-binding holder for activity_product1: public final references to its views,
 * plus two bindable view-model variables of type PermissionVM and ProductFindVM. The setters are
 * abstract, so a subclass decides how setting a variable schedules a rebind; the getters just
 * return the protected fields, null until set. Each factory method funnels into ViewDataBinding's
 * inflateInternal or bind with the activity_product1 layout id. They use DataBindingUtil's default
 * component unless the deprecated overloads are given one.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.belderix.merge.product.PermissionVM;
import com.belderix.merge.product.ProductFindVM;
import com.belderix.project352.R;

public abstract class ActivityProduct1Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Group groupTitle;

  /**
   * A nested binding object for an included layout, not a View; its own variables are fed from
   * this binding.
   */
  @NonNull
  public final ViewFindDevice1Binding includeSearch;

  @NonNull
  public final LottieAnimationView ivSearchTitle;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvManualTitle;

  @NonNull
  public final TextView tvResearch;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final View vLine;

  /**
   * Protected so the subclass setter can assign it before requesting a rebind.
   */
  @Bindable
  protected PermissionVM mPermissionVM;

  @Bindable
  protected ProductFindVM mProductVM;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks by local
   * id.
   */
  protected ActivityProduct1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout clTitle, CoordinatorLayout coordinator,
      Group groupTitle, ViewFindDevice1Binding includeSearch, LottieAnimationView ivSearchTitle,
      RecyclerView rvProduct, TextView tvManualTitle, TextView tvResearch, TextView tvTime,
      TextView tvTitle1, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clTitle = clTitle;
    this.coordinator = coordinator;
    this.groupTitle = groupTitle;
    this.includeSearch = includeSearch;
    this.ivSearchTitle = ivSearchTitle;
    this.rvProduct = rvProduct;
    this.tvManualTitle = tvManualTitle;
    this.tvResearch = tvResearch;
    this.tvTime = tvTime;
    this.tvTitle1 = tvTitle1;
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
  public static ActivityProduct1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever default component was registered with DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProduct1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class from the layout id, and the cast relies on that
    // class extending this type.
    return (ActivityProduct1Binding)inflateInternal(inflater, R.layout.activity_product1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProduct1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProduct1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityProduct1Binding)inflateInternal(inflater, R.layout.activity_product1, null, false, component);
  }

  /**
   * view is expected to be the root of a tree inflated from activity_product1; the base bind uses
   * the layout id to choose the binding class.
   */
  public static ActivityProduct1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProduct1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProduct1Binding)bind(component, view, R.layout.activity_product1);
  }
}
