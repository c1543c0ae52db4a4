/*
 * Gives typed access to fifteen views of the activity_capture_c925 layout. It declares the same
 * fields, types and lookup order as ActivityCaptureBinding but inflates
 * R.layout.activity_capture_c925, so each layout must carry all fifteen ids on its own. Either
 * inflate overload passes the inflated root to bind, which finds each id in sequence, casts the
 * root to RelativeLayout and builds the instance only when nothing is missing; getRoot then
 * returns that root.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrano.libzxing.widget.AspectRatioSurfaceView;
import com.belderix.project352.R;

public final class ActivityCaptureC925Binding implements ViewBinding {
  /**
   * Root handed to bind; the cast there requires the top element of activity_capture_c925 to be a
   * RelativeLayout, otherwise it throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureCropView;

  /**
   * capture_mask_bottom is looked up as a TextView; a view of another class at that id ends in
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView captureMaskBottom;

  @NonNull
  public final ImageView captureMaskLeft;

  @NonNull
  public final ImageView captureMaskRight;

  @NonNull
  public final ImageView captureScanLine;

  /**
   * ivAlbum, ivBack and ivLight come from the ids iv_album, ivBack and iv_light; the resource ids
   * mix snake and camel case, while the fields are all camel case.
   */
  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final RelativeLayout rlCapture;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Must be an AspectRatioSurfaceView, the library class, at id surfaceCapturePreview in this
   * layout.
   */
  @NonNull
  public final AspectRatioSurfaceView surfaceCapturePreview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToHand;

  private ActivityCaptureC925Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureCropView, @NonNull TextView captureMaskBottom,
      @NonNull ImageView captureMaskLeft, @NonNull ImageView captureMaskRight,
      @NonNull ImageView captureScanLine, @NonNull ImageView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivLight, @NonNull LinearLayout llOperate,
      @NonNull FrameLayout previewContainer, @NonNull RelativeLayout rlCapture,
      @NonNull RelativeLayout rlTitle, @NonNull AspectRatioSurfaceView surfaceCapturePreview,
      @NonNull TextView tvTitle, @NonNull TextView tvToHand) {
    this.rootView = rootView;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskLeft = captureMaskLeft;
    this.captureMaskRight = captureMaskRight;
    this.captureScanLine = captureScanLine;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivLight = ivLight;
    this.llOperate = llOperate;
    this.previewContainer = previewContainer;
    this.rlCapture = rlCapture;
    this.rlTitle = rlTitle;
    this.surfaceCapturePreview = surfaceCapturePreview;
    this.tvTitle = tvTitle;
    this.tvToHand = tvToHand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureC925Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureC925Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; when attachToParent is true it must be
    // non-null, and the addView below performs the single attach.
    View root = inflater.inflate(R.layout.activity_capture_c925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureC925Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups go in a fixed order; with iv_light missing, for example, seven lookups succeed
      // first, id then holds iv_light, and ll_operate onward is never searched.
      id = R.id.captureCropView;
      RelativeLayout captureCropView = ViewBindings.findChildViewById(rootView, id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      TextView captureMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.captureMaskLeft;
      ImageView captureMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskLeft == null) {
        break missingId;
      }

      id = R.id.capture_mask_right;
      ImageView captureMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskRight == null) {
        break missingId;
      }

      id = R.id.captureScanLine;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rlCapture;
      RelativeLayout rlCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlCapture == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.surfaceCapturePreview;
      AspectRatioSurfaceView surfaceCapturePreview = ViewBindings.findChildViewById(rootView, id);
      if (surfaceCapturePreview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_hand;
      TextView tvToHand = ViewBindings.findChildViewById(rootView, id);
      if (tvToHand == null) {
        break missingId;
      }

      // Runs only when none of the fifteen lookups broke out; the arguments line up by position
      // with the constructor's parameters.
      return new ActivityCaptureC925Binding((RelativeLayout) rootView, captureCropView,
          captureMaskBottom, captureMaskLeft, captureMaskRight, captureScanLine, ivAlbum, ivBack,
          ivLight, llOperate, previewContainer, rlCapture, rlTitle, surfaceCapturePreview, tvTitle,
          tvToHand);
    }
    // Converts the id left over from the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
