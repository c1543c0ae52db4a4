/*
 * Keeps typed references to the views of the activity_device_share layout: four ImageViews, a
 * LinearLayout and five TextViews. inflate builds the tree and hands its root to bind. bind
 * requires all ten descendants, checks them one at a time, and returns an immutable holder. Any
 * missing id aborts with an exception naming it, so a partial binding never exists.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityDeviceShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatMoments;

  /**
   * Bound as LinearLayout; a view of another class under this id fails the typed lookup.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareTips;

  @NonNull
  public final TextView tvWeChatMoments;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ActivityDeviceShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivSina, @NonNull ImageView ivWeChat,
      @NonNull ImageView ivWeChatMoments, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvCopy, @NonNull TextView tvQrCode, @NonNull TextView tvShare,
      @NonNull TextView tvShareTips, @NonNull TextView tvWeChatMoments) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.ivSina = ivSina;
    this.ivWeChat = ivWeChat;
    this.ivWeChatMoments = ivWeChatMoments;
    this.layoutContent = layoutContent;
    this.tvCopy = tvCopy;
    this.tvQrCode = tvQrCode;
    this.tvShare = tvShare;
    this.tvShareTips = tvShareTips;
    this.tvWeChatMoments = tvWeChatMoments;
  }

  /**
   * Returns the same ConstraintLayout root on every call; nothing here rebuilds or replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so attachment is never attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so root is the layout root itself. Attachment
    // happens afterward only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows inflation so the children of the fresh tree can be found.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceShareBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups follow field order from ivQrCode to tvWeChatMoments. If the first nine succeed and
    // tvWeChatMoments is absent, id still equals R.id.tvWeChatMoments at the break, and that name
    // is reported.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivSina;
      ImageView ivSina = ViewBindings.findChildViewById(rootView, id);
      if (ivSina == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.ivWeChatMoments;
      ImageView ivWeChatMoments = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChatMoments == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareTips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      id = R.id.tvWeChatMoments;
      TextView tvWeChatMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatMoments == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root class throws ClassCastException.
      return new ActivityDeviceShareBinding((ConstraintLayout) rootView, ivQrCode, ivSina, ivWeChat,
          ivWeChatMoments, layoutContent, tvCopy, tvQrCode, tvShare, tvShareTips, tvWeChatMoments);
    }
    // Uses the root's Resources to turn the int id into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
