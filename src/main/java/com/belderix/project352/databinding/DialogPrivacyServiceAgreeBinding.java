/*
 * Exposes an ImageView, a TextView and two Buttons from R.layout.dialog_privacy_service_agree as
 * final fields, set once by the constructor in the order the implementation class passes them.
 * Static inflate overloads create the tree through ViewDataBinding.inflateInternal, and bind
 * overloads wrap an existing one through ViewDataBinding.bind. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent and delegate.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belderix.project352.R;

/**
 * Data-binding base for R.layout.dialog_privacy_service_agree, the dialog asking to agree to the user agreement and privacy policy. DialogPrivacyServiceAgreeBindingImpl supplies the views, mapped from
 * the inflated layout.
 */
public abstract class DialogPrivacyServiceAgreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * tvPrivacyService has no entry in the implementation's id table. It is found through its
   * binding tag at slot 2, and the implementation resets that tag to null after mapping.
   */
  @NonNull
  public final TextView tvPrivacyService;

  /**
   * btnCancel and btnLogin are typed as Button, so the views at slots 3 and 4 must be Buttons or
   * subclasses for the implementation's casts to succeed.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLogin;

  protected DialogPrivacyServiceAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvPrivacyService,
      Button btnCancel,
      Button btnLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvPrivacyService = tvPrivacyService;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
  }

  @NonNull
  public static DialogPrivacyServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrivacyServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_service_agree, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static DialogPrivacyServiceAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrivacyServiceAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating with no parent means the root's layout attributes are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_service_agree, null, false, bindingComponent);
  }

  public static DialogPrivacyServiceAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyServiceAgreeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DialogPrivacyServiceAgreeBinding)bind(bindingComponent, view, R.layout.dialog_privacy_service_agree);
  }
}
