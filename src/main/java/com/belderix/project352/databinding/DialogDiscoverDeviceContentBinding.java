/*
 * Gives typed access to the dialog_discover_device_content layout: a device image and name, a
 * don't-show-again row with its checkbox and text, and a confirm row. All of these sit under a
 * LinearLayout root that is also exposed as llContent. inflate builds the tree detached,
 * optionally adds it to a parent, and calls bind. bind resolves six children by id and throws
 * naming the first one it cannot find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class DialogDiscoverDeviceContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDontShowAgain;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Looked up as a LinearLayout, so a view of another type under ll_confirm throws
   * ClassCastException at this assignment.
   */
  @NonNull
  public final LinearLayout llConfirm;

  /**
   * The same object as rootView, since bind fills it from the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDontShowAgain;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDontShowAgain;

  private DialogDiscoverDeviceContentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDontShowAgain, @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llConfirm, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDontShowAgain, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDontShowAgain) {
    this.rootView = rootView;
    this.cbDontShowAgain = cbDontShowAgain;
    this.ivDeviceImage = ivDeviceImage;
    this.llConfirm = llConfirm;
    this.llContent = llContent;
    this.llDontShowAgain = llDontShowAgain;
    this.tvDeviceName = tvDeviceName;
    this.tvDontShowAgain = tvDontShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverDeviceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscoverDeviceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so any parent only supplies layout params. Attaching
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_discover_device_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoverDeviceContentBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each lookup, so the break leaves it on the first absent view. For example,
    // if ll_confirm is missing, the checkbox and image are found, id stays R.id.ll_confirm, and no
    // later lookups run.
    missingId: {
      id = R.id.cb_dont_show_again;
      CheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      // llContent is the root itself, assigned without a lookup or a change to id, so it can never
      // be the view named as missing.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_dont_show_again;
      LinearLayout llDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (llDontShowAgain == null) {
        break missingId;
      }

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

      // The root is passed twice, as rootView and as llContent. Both casts fail with
      // ClassCastException if the root is not a LinearLayout.
      return new DialogDiscoverDeviceContentBinding((LinearLayout) rootView, cbDontShowAgain,
          ivDeviceImage, llConfirm, llContent, llDontShowAgain, tvDeviceName, tvDontShowAgain);
    }
    // Turns the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
