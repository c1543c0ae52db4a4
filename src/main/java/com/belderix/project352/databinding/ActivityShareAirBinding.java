/*
 * Binds the activity_share_air layout to a holder exposing fifteen required views as public final
 * fields. Both inflate overloads create the tree from that layout and pass its root to bind. bind
 * then resolves each ID in a fixed order and hands the results to the private constructor. The
 * holder is built only when every lookup succeeds and the root is a LinearLayout; otherwise the
 * first missing ID is named in a thrown NullPointerException.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityShareAirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aqiBackground;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatMoments;

  /**
   * This and layoutContent must be androidx ConstraintLayout elements in the layout. Lookups
   * search the whole tree below rootView, so views nested inside these containers are still found
   * from the root.
   */
  @NonNull
  public final ConstraintLayout layContentShow;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutShare;

  @NonNull
  public final TextView tvIndoorPm25;

  @NonNull
  public final TextView tvMoreValue2;

  @NonNull
  public final TextView tvOutdoor;

  @NonNull
  public final TextView tvOutdoorValue;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShare2;

  @NonNull
  public final TextView tvShareValue1;

  @NonNull
  public final TextView tvShareValue2;

  /**
   * Private, so instances exist only through bind, with every view already resolved.
   */
  private ActivityShareAirBinding(@NonNull LinearLayout rootView, @NonNull ImageView aqiBackground,
      @NonNull ImageView ivSina, @NonNull ImageView ivWeChat, @NonNull ImageView ivWeChatMoments,
      @NonNull ConstraintLayout layContentShow, @NonNull ConstraintLayout layoutContent,
      @NonNull FrameLayout layoutShare, @NonNull TextView tvIndoorPm25,
      @NonNull TextView tvMoreValue2, @NonNull TextView tvOutdoor,
      @NonNull TextView tvOutdoorValue, @NonNull TextView tvShare, @NonNull TextView tvShare2,
      @NonNull TextView tvShareValue1, @NonNull TextView tvShareValue2) {
    this.rootView = rootView;
    this.aqiBackground = aqiBackground;
    this.ivSina = ivSina;
    this.ivWeChat = ivWeChat;
    this.ivWeChatMoments = ivWeChatMoments;
    this.layContentShow = layContentShow;
    this.layoutContent = layoutContent;
    this.layoutShare = layoutShare;
    this.tvIndoorPm25 = tvIndoorPm25;
    this.tvMoreValue2 = tvMoreValue2;
    this.tvOutdoor = tvOutdoor;
    this.tvOutdoorValue = tvOutdoorValue;
    this.tvShare = tvShare;
    this.tvShare2 = tvShare2;
    this.tvShareValue1 = tvShareValue1;
    this.tvShareValue2 = tvShareValue2;
  }

  /**
   * Returns the root held since construction, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
   * container.
   */
  @NonNull
  public static ActivityShareAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; passing true would return parent
    // instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_share_air, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView is
    // invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout, a LinearLayout holding all fifteen IDs
   * below it.
   */
  @NonNull
  public static ActivityShareAirBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out, and its ID is reported below.
    int id;
    missingId: {
      // Each step stores the ID first, so a break leaves id pointing at the failed lookup.
      // aqiBackground is looked up first, so it is reported whenever it is absent, even if later
      // views are also missing.
      id = R.id.aqiBackground;
      ImageView aqiBackground = ViewBindings.findChildViewById(rootView, id);
      if (aqiBackground == null) {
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

      id = R.id.layContentShow;
      // The generic lookup is cast to ConstraintLayout on assignment, so an element of another
      // class at this ID throws ClassCastException rather than breaking out.
      ConstraintLayout layContentShow = ViewBindings.findChildViewById(rootView, id);
      if (layContentShow == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      FrameLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tvIndoorPm25;
      TextView tvIndoorPm25 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorPm25 == null) {
        break missingId;
      }

      id = R.id.tvMoreValue2;
      TextView tvMoreValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreValue2 == null) {
        break missingId;
      }

      id = R.id.tvOutdoor;
      TextView tvOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoor == null) {
        break missingId;
      }

      id = R.id.tvOutdoorValue;
      TextView tvOutdoorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorValue == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShare2;
      TextView tvShare2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShare2 == null) {
        break missingId;
      }

      id = R.id.tvShareValue1;
      TextView tvShareValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValue1 == null) {
        break missingId;
      }

      id = R.id.tvShareValue2;
      TextView tvShareValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValue2 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the cast still fails if the
      // layout's root is not a LinearLayout.
      return new ActivityShareAirBinding((LinearLayout) rootView, aqiBackground, ivSina, ivWeChat,
          ivWeChatMoments, layContentShow, layoutContent, layoutShare, tvIndoorPm25, tvMoreValue2,
          tvOutdoor, tvOutdoorValue, tvShare, tvShare2, tvShareValue1, tvShareValue2);
    }
    // Turns the numeric id into a readable name such as com.belderix.project352:id/tvShare2 for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the fixed prefix and that name, so a missing tvShare2 reads
    // "Missing required view with ID: com.belderix.project352:id/tvShare2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
