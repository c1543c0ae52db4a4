/*
 * Declares the typed handle for view_find_device: seventeen view references, including groupTitle,
 * ivSearchTitle, tvTime and tvTitle, plus permissionVM and productVM slots with abstract setters.
 * The static inflate and bind methods pass R.layout.view_find_device to ViewDataBinding, which
 * creates the concrete binding and supplies the looked-up views. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. Getters return the last value a setter
 * stored, or null before any setter runs.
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

public abstract class ViewFindDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Group groupBluetooth;

  @NonNull
  public final Group groupDevice;

  @NonNull
  public final Group groupSearching;

  @NonNull
  public final Group groupTimeout;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final LottieAnimationView ivAnim1;

  @NonNull
  public final AppCompatImageView ivBluetoothGuide;

  @NonNull
  public final AppCompatImageView ivSearchTitle;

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

  /**
   * This is the view that the concrete binding fills with productVM's time string on each binding
   * pass.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeout1;

  @NonNull
  public final TextView tvTimeout2;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PermissionVM mPermissionVM;

  @Bindable
  protected ProductFindVM mProductVM;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the subclass passes 1.
   * Every view argument has already been found in the inflated tree.
   */
  protected ViewFindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupBluetooth, Group groupDevice, Group groupSearching, Group groupTimeout,
      Group groupTitle, LottieAnimationView ivAnim1, AppCompatImageView ivBluetoothGuide,
      AppCompatImageView ivSearchTitle, AppCompatImageView ivTimeout,
      RecyclerView rvDeviceSearch, TextView tvBluetoothGuide, TextView tvBluetoothOpen,
      TextView tvSearchHint, TextView tvTime, TextView tvTimeout1, TextView tvTimeout2,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupBluetooth = groupBluetooth;
    this.groupDevice = groupDevice;
    this.groupSearching = groupSearching;
    this.groupTimeout = groupTimeout;
    this.groupTitle = groupTitle;
    this.ivAnim1 = ivAnim1;
    this.ivBluetoothGuide = ivBluetoothGuide;
    this.ivSearchTitle = ivSearchTitle;
    this.ivTimeout = ivTimeout;
    this.rvDeviceSearch = rvDeviceSearch;
    this.tvBluetoothGuide = tvBluetoothGuide;
    this.tvBluetoothOpen = tvBluetoothOpen;
    this.tvSearchHint = tvSearchHint;
    this.tvTime = tvTime;
    this.tvTimeout1 = tvTimeout1;
    this.tvTimeout2 = tvTimeout2;
    this.tvTitle = tvTitle;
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
  public static ViewFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only supplies the default component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one call. A null root is valid only with attachToRoot
    // false, as with LayoutInflater.
    return ViewDataBinding.<ViewFindDeviceBinding>inflateInternal(inflater, R.layout.view_find_device, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the binding's root is detached and receives no parent layout
    // params.
    return ViewDataBinding.<ViewFindDeviceBinding>inflateInternal(inflater, R.layout.view_find_device, null, false, component);
  }

  public static ViewFindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast depends on the view having been inflated from view_find_device.
    return (ViewFindDeviceBinding)bind(component, view, R.layout.view_find_device);
  }
}
