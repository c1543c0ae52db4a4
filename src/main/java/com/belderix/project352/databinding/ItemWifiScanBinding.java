/*
 * Declares the data-binding holder for item_wifi_scan as an abstract ViewDataBinding with final
 * references to an ImageView, two MediumBoldTextViews and a plain View. Its static inflate and
 * bind methods do no view lookup themselves. They delegate to ViewDataBinding and DataBindingUtil,
 * which choose the concrete binding class registered for the layout ID. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldTextView;

public abstract class ItemWifiScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWifiDbm;

  @NonNull
  public final MediumBoldTextView tvWifiChange;

  @NonNull
  public final MediumBoldTextView tvWifiSsid;

  @NonNull
  public final View vLine;

  /**
   * Only stores the views it is given, so a subclass must pull them out of the inflated tree
   * before calling this. _localFieldCount is the number of observable fields the subclass tracks
   * and goes straight to ViewDataBinding.
   */
  protected ItemWifiScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWifiDbm, MediumBoldTextView tvWifiChange, MediumBoldTextView tvWifiSsid,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWifiDbm = ivWifiDbm;
    this.tvWifiChange = tvWifiChange;
    this.tvWifiSsid = tvWifiSsid;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the process-wide default binding component, which is null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding registered for
    // R.layout.item_wifi_scan. Its generic return type is what lets the result be returned as
    // ItemWifiScanBinding without a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_scan, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ItemWifiScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemWifiScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false means no parent layout params are applied and the
    // view is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wifi_scan, null, false, bindingComponent);
  }

  public static ItemWifiScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemWifiScanBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for this layout ID on the given view. The cast assumes the view was
    // inflated from item_wifi_scan.
    return (ItemWifiScanBinding)bind(bindingComponent, view, R.layout.item_wifi_scan);
  }
}
