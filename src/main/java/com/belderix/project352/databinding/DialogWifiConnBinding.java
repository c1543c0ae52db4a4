/*
 * Holds direct references to the twelve views of the dialog_wifi_conn layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in the base class's inflateInternal or bind with R.layout.dialog_wifi_conn, so the
 * runtime decides which concrete binding object comes back. Callers then read the public final
 * fields, which are set once in the constructor, instead of looking views up by ID.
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

import com.belderix.project352.R;
import com.belderix.project352.widget.MediumBoldEditTextView;
import com.belderix.project352.widget.MediumBoldTextView;

public abstract class DialogWifiConnBinding extends ViewDataBinding {
  @NonNull
  public final MediumBoldEditTextView etWifiPwd;

  /**
   * Typed as MediumBoldTextView, unlike etWifiPwd, which is a MediumBoldEditTextView.
   */
  @NonNull
  public final MediumBoldTextView etWifiSsid;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConn;

  @NonNull
  public final TextView tvPwdErrorHint1;

  @NonNull
  public final TextView tvWifiHint;

  @NonNull
  public final MediumBoldTextView tvWifiTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  /**
   * A subclass passes each view in exactly this parameter order, so adding or reordering a view
   * means changing this list and every constructor call that supplies it.
   */
  protected DialogWifiConnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumBoldEditTextView etWifiPwd, MediumBoldTextView etWifiSsid, ImageView ivClearPassword,
      ImageView ivClose, ImageView ivSee, TextView tvCancel, TextView tvConn,
      TextView tvPwdErrorHint1, TextView tvWifiHint, MediumBoldTextView tvWifiTitle, View vLine,
      View vLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWifiPwd = etWifiPwd;
    this.etWifiSsid = etWifiSsid;
    this.ivClearPassword = ivClearPassword;
    this.ivClose = ivClose;
    this.ivSee = ivSee;
    this.tvCancel = tvCancel;
    this.tvConn = tvConn;
    this.tvPwdErrorHint1 = tvPwdErrorHint1;
    this.tvWifiHint = tvWifiHint;
    this.tvWifiTitle = tvWifiTitle;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  @NonNull
  public static DialogWifiConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; when root is non-null and attachToRoot is false, root
    // only supplies layout parameters to the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWifiConnBinding>inflateInternal(inflater, R.layout.dialog_wifi_conn, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWifiConnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWifiConnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stays detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<DialogWifiConnBinding>inflateInternal(inflater, R.layout.dialog_wifi_conn, null, false, component);
  }

  public static DialogWifiConnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWifiConnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated dialog_wifi_conn layout.
    return (DialogWifiConnBinding)bind(component, view, R.layout.dialog_wifi_conn);
  }
}
