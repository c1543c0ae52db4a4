/*
 * Gives typed access to the dialog_discover_device layout: a header frame, close and device
 * images, device-info and don't-show-again rows, a checkbox, a confirm button and three text
 * views, under a LinearLayout root. inflate builds the tree detached, adds it to the parent when
 * asked, and passes it to bind. bind resolves ten children by id in field-name order. It exposes
 * the root twice, as getRoot() and as llRoot, because the root itself fills llRoot without any
 * lookup.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class DialogDiscoverDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbDontShowAgain;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final LinearLayout llDontShowAgain;

  /**
   * The same object as rootView. bind assigns it from the root without searching, so it can never
   * be reported missing.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDontShowAgain;

  @NonNull
  public final TextView tvTitle;

  private DialogDiscoverDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull CheckBox cbDontShowAgain, @NonNull FrameLayout flHeader, @NonNull ImageView ivClose,
      @NonNull ImageView ivDeviceImage, @NonNull LinearLayout llDeviceInfo,
      @NonNull LinearLayout llDontShowAgain, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDontShowAgain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbDontShowAgain = cbDontShowAgain;
    this.flHeader = flHeader;
    this.ivClose = ivClose;
    this.ivDeviceImage = ivDeviceImage;
    this.llDeviceInfo = llDeviceInfo;
    this.llDontShowAgain = llDontShowAgain;
    this.llRoot = llRoot;
    this.tvDeviceName = tvDeviceName;
    this.tvDontShowAgain = tvDontShowAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and the parent only lends layout params. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_discover_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoverDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so the first null result breaks out with id still naming it. For
    // example, with iv_device_image absent, btn_confirm through iv_close are found, id stays
    // R.id.iv_device_image, and the five later lookups never run.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_dont_show_again;
      CheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.ll_dont_show_again;
      LinearLayout llDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (llDontShowAgain == null) {
        break missingId;
      }

      // llRoot takes the root directly and leaves id untouched. The next step sets id to
      // tv_device_name before searching, so a failure there still names the right view.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_dont_show_again;
      TextView tvDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDontShowAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast twice to the same LinearLayout, once as the root and once as llRoot. A
      // root of another type throws ClassCastException.
      return new DialogDiscoverDeviceBinding((LinearLayout) rootView, btnConfirm, cbDontShowAgain,
          flHeader, ivClose, ivDeviceImage, llDeviceInfo, llDontShowAgain, llRoot, tvDeviceName,
          tvDontShowAgain, tvTitle);
    }
    // Reports the absent view by the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
