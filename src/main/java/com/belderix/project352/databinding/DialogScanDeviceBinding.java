/*
 * Gives typed access to a title TextView, a RecyclerView and a cancel TextView from
 * R.layout.dialog_scan_device through final public fields. The static inflate overloads create the
 * tree via ViewDataBinding.inflateInternal, and bind wraps an existing tree via
 * ViewDataBinding.bind. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;

/**
 * Data-binding base for R.layout.dialog_scan_device, the list of devices found by a scan. DialogScanDeviceBindingImpl supplies the views, mapped from
 * the inflated layout.
 */
public abstract class DialogScanDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * rvDeviceSearch is handed over without an adapter or layout manager. Nothing in the binding
   * sets them, so the caller must set both before any items appear.
   */
  @NonNull
  public final RecyclerView rvDeviceSearch;

  @NonNull
  public final TextView tvCancel;

  /**
   * The implementation passes the slots in the order title 1, list 2, cancel 3. It casts the
   * middle argument to the androidx RecyclerView, so the layout must use that class there.
   */
  protected DialogScanDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      RecyclerView rvDeviceSearch,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.rvDeviceSearch = rvDeviceSearch;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_device, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scan_device, null, false, bindingComponent);
  }

  public static DialogScanDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScanDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogScanDeviceBinding)bind(bindingComponent, view, R.layout.dialog_scan_device);
  }
}
