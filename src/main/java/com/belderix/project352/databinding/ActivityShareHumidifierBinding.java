/*
 * Turns the activity_share_humidifier layout into a typed holder of its views. inflate builds the
 * view tree, bind looks up fifteen required children by id, and the private constructor stores
 * them with the root in public final fields. Both inflate overloads end in bind, and bind returns
 * only through the constructor, so every instance has all fields set. If a lookup finds nothing, a
 * NullPointerException names the first missing id and no object is returned. Nothing is shared
 * between instances, and no field changes after construction.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * Implements ViewBinding so callers can reach the tree through getRoot. Instances come only from
 * bind, since the constructor is private.
 */
public final class ActivityShareHumidifierBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that type. A layout whose top
   * element is anything else fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView humidity1;

  @NonNull
  public final TextView humidity2;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatMoments;

  /**
   * layoutContent and layoutShare are containers found below the root by id, like every public
   * field here. Neither is the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutShare;

  @NonNull
  public final TextView staticVal;

  @NonNull
  public final TextView staticVal2;

  @NonNull
  public final TextView temperature1;

  @NonNull
  public final TextView tvSensation;

  @NonNull
  public final TextView tvShareValue1;

  @NonNull
  public final TextView tvShareValue2;

  @NonNull
  public final TextView tvShareValue3;

  @NonNull
  public final TextView tvShareValue4;

  private ActivityShareHumidifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView humidity1, @NonNull TextView humidity2, @NonNull ImageView ivSina,
      @NonNull ImageView ivWeChat, @NonNull ImageView ivWeChatMoments,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutShare,
      @NonNull TextView staticVal, @NonNull TextView staticVal2, @NonNull TextView temperature1,
      @NonNull TextView tvSensation, @NonNull TextView tvShareValue1,
      @NonNull TextView tvShareValue2, @NonNull TextView tvShareValue3,
      @NonNull TextView tvShareValue4) {
    this.rootView = rootView;
    this.humidity1 = humidity1;
    this.humidity2 = humidity2;
    this.ivSina = ivSina;
    this.ivWeChat = ivWeChat;
    this.ivWeChatMoments = ivWeChatMoments;
    this.layoutContent = layoutContent;
    this.layoutShare = layoutShare;
    this.staticVal = staticVal;
    this.staticVal2 = staticVal2;
    this.temperature1 = temperature1;
    this.tvSensation = tvSensation;
    this.tvShareValue1 = tvShareValue1;
    this.tvShareValue2 = tvShareValue2;
    this.tvShareValue3 = tvShareValue3;
    this.tvShareValue4 = tvShareValue4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the view is created detached and without
   * parent layout params.
   */
  @NonNull
  public static ActivityShareHumidifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityShareHumidifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. The attach is then done by hand below, and bind always receives the real
    // root.
    View root = inflater.inflate(R.layout.activity_share_humidifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all fifteen ids, not only one from inflate. Lookups run in
   * field order and stop at the first miss.
   */
  @NonNull
  public static ActivityShareHumidifierBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that on a miss it names that view. For example, if
      // humidity1 is found but humidity2 is not, id holds R.id.humidity2 when the block is left.
      id = R.id.humidity1;
      TextView humidity1 = ViewBindings.findChildViewById(rootView, id);
      if (humidity1 == null) {
        break missingId;
      }

      id = R.id.humidity2;
      TextView humidity2 = ViewBindings.findChildViewById(rootView, id);
      if (humidity2 == null) {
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
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      FrameLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.staticVal;
      TextView staticVal = ViewBindings.findChildViewById(rootView, id);
      if (staticVal == null) {
        break missingId;
      }

      id = R.id.staticVal2;
      TextView staticVal2 = ViewBindings.findChildViewById(rootView, id);
      if (staticVal2 == null) {
        break missingId;
      }

      id = R.id.temperature1;
      TextView temperature1 = ViewBindings.findChildViewById(rootView, id);
      if (temperature1 == null) {
        break missingId;
      }

      id = R.id.tvSensation;
      TextView tvSensation = ViewBindings.findChildViewById(rootView, id);
      if (tvSensation == null) {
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

      id = R.id.tvShareValue3;
      TextView tvShareValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValue3 == null) {
        break missingId;
      }

      id = R.id.tvShareValue4;
      TextView tvShareValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValue4 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new ActivityShareHumidifierBinding((ConstraintLayout) rootView, humidity1, humidity2,
          ivSina, ivWeChat, ivWeChatMoments, layoutContent, layoutShare, staticVal, staticVal2,
          temperature1, tvSensation, tvShareValue1, tvShareValue2, tvShareValue3, tvShareValue4);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
