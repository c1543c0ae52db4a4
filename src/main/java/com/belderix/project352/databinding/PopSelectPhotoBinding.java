/*
 * Holds typed references to the children of the pop_select_photo layout: a LinearLayout root,
 * three TextView buttons, a title TextView and a plain View named vLine. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated root to bind.
 * Both routes end in bind, which resolves every child by id and then either builds the binding or
 * throws.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * A view binding class for the resource pop_select_photo.xml.
 */
public final class PopSelectPhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPopAlbum;

  @NonNull
  public final TextView btnPopCamera;

  @NonNull
  public final TextView btnPopCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private PopSelectPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPopAlbum,
      @NonNull TextView btnPopCamera, @NonNull TextView btnPopCancel, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnPopAlbum = btnPopAlbum;
    this.btnPopCamera = btnPopCamera;
    this.btnPopCancel = btnPopCancel;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; parent is still used to build layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.pop_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the id that failed. For example, a layout without btnPopCancel passes the first two
    // checks, stops at the third, and reports that id.
    missingId: {
      id = R.id.btnPopAlbum;
      TextView btnPopAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnPopAlbum == null) {
        break missingId;
      }

      id = R.id.btnPopCamera;
      TextView btnPopCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnPopCamera == null) {
        break missingId;
      }

      id = R.id.btnPopCancel;
      TextView btnPopCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPopCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new PopSelectPhotoBinding((LinearLayout) rootView, btnPopAlbum, btnPopCamera,
          btnPopCancel, tvTitle, vLine);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
