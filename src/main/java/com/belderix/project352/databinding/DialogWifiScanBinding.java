/*
 * Exposes the eight views of the dialog_wifi_scan layout as public final fields, among them the
 * RecyclerView rvWifi and the refresh and close icons, and gives static factories to inflate or
 * bind that layout. Each factory ends in the base class's inflateInternal or bind with
 * R.layout.dialog_wifi_scan. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() and are the ones not marked deprecated.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldTextView;

public abstract class DialogWifiScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Only the reference is held; nothing in this class sets an adapter on the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final MediumBoldTextView tvNotFind;

  @NonNull
  public final TextView tvWifiHint;

  @NonNull
  public final MediumBoldTextView tvWifiNear;

  @NonNull
  public final MediumBoldTextView tvWifiTitle;

  @NonNull
  public final View vLine;

  /**
   * Subclasses must pass the views in this parameter order, which differs from the slot order used
   * to find them.
   */
  protected DialogWifiScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivRefresh, RecyclerView rvWifi, MediumBoldTextView tvNotFind,
      TextView tvWifiHint, MediumBoldTextView tvWifiNear, MediumBoldTextView tvWifiTitle,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.rvWifi = rvWifi;
    this.tvNotFind = tvNotFind;
    this.tvWifiHint = tvWifiHint;
    this.tvWifiNear = tvWifiNear;
    this.tvWifiTitle = tvWifiTitle;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWifiScanBinding>inflateInternal(inflater, R.layout.dialog_wifi_scan, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWifiScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree without parent layout parameters.
    return ViewDataBinding.<DialogWifiScanBinding>inflateInternal(inflater, R.layout.dialog_wifi_scan, null, false, component);
  }

  public static DialogWifiScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWifiScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated dialog_wifi_scan layout.
    return (DialogWifiScanBinding)bind(component, view, R.layout.dialog_wifi_scan);
  }
}
