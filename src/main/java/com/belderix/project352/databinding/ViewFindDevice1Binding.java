/*
 * Declares the typed handle for view_find_device1: thirteen view references fixed at construction
 * and two view-model slots whose setters are left abstract. The static inflate and bind methods
 * hand the layout id to ViewDataBinding, which builds the concrete binding and passes in the views
 * it found. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * Each getter returns whatever its setter last stored and is null until a setter runs.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belderix.merge.product.PermissionVM;
import com.belderix.merge.product.ProductFindVM;
import com.belderix.project352.R;

public abstract class ViewFindDevice1Binding extends ViewDataBinding {
  @NonNull
  public final Group groupBluetooth;

  @NonNull
  public final Group groupDevice;

  @NonNull
  public final Group groupSearching;

  @NonNull
  public final Group groupTimeout;

  @NonNull
  public final LottieAnimationView ivAnim1;

  @NonNull
  public final AppCompatImageView ivBluetoothGuide;

  @NonNull
  public final AppCompatImageView ivTimeout;

  @NonNull
  public final RecyclerView rvDeviceSearch;

  @NonNull
  public final TextView tvBluetoothGuide;

  @NonNull
  public final TextView tvBluetoothOpen;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvTimeout1;

  @NonNull
  public final TextView tvTimeout2;

  @Bindable
  protected PermissionVM mPermissionVM;

  @Bindable
  protected ProductFindVM mProductVM;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   * The view arguments arrive already looked up from the inflated tree.
   */
  protected ViewFindDevice1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupBluetooth, Group groupDevice, Group groupSearching, Group groupTimeout,
      LottieAnimationView ivAnim1, AppCompatImageView ivBluetoothGuide,
      AppCompatImageView ivTimeout, RecyclerView rvDeviceSearch, TextView tvBluetoothGuide,
      TextView tvBluetoothOpen, TextView tvSearchHint, TextView tvTimeout1, TextView tvTimeout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupBluetooth = groupBluetooth;
    this.groupDevice = groupDevice;
    this.groupSearching = groupSearching;
    this.groupTimeout = groupTimeout;
    this.ivAnim1 = ivAnim1;
    this.ivBluetoothGuide = ivBluetoothGuide;
    this.ivTimeout = ivTimeout;
    this.rvDeviceSearch = rvDeviceSearch;
    this.tvBluetoothGuide = tvBluetoothGuide;
    this.tvBluetoothOpen = tvBluetoothOpen;
    this.tvSearchHint = tvSearchHint;
    this.tvTimeout1 = tvTimeout1;
    this.tvTimeout2 = tvTimeout2;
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
  public static ViewFindDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the non-deprecated entry point. It differs from the next overload only in using the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFindDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_find_device1 and binds it in one step. attachToRoot
    // keeps its LayoutInflater meaning, so root may be null only when it is false.
    return ViewDataBinding.<ViewFindDevice1Binding>inflateInternal(inflater, R.layout.view_find_device1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFindDevice1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFindDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the result stays detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ViewFindDevice1Binding>inflateInternal(inflater, R.layout.view_find_device1, null, false, component);
  }

  public static ViewFindDevice1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFindDevice1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's bind result and relies on the view having come from
    // view_find_device1.
    return (ViewFindDevice1Binding)bind(component, view, R.layout.view_find_device1);
  }
}
