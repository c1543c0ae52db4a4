/*
 * Wraps the view tree of the activity_help_feedback layout and exposes nineteen required children:
 * ten ImageViews, eight TextViews and one plain View, all under a LinearLayout root. Control flows
 * from either inflate overload into bind, which checks every id in a fixed order before it calls
 * the private constructor. When a lookup fails, bind throws at once and no object is built, so
 * callers can read each public field without a null check. getRoot returns the root, which is the
 * view to place on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv106c;

  @NonNull
  public final ImageView ivAir;

  @NonNull
  public final ImageView ivAirX86;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivFeedbackList;

  @NonNull
  public final ImageView ivHumidifier;

  @NonNull
  public final ImageView ivPurifier;

  @NonNull
  public final ImageView ivPurifierK1;

  @NonNull
  public final ImageView ivPurifierS130;

  @NonNull
  public final TextView tv106c;

  @NonNull
  public final TextView tvAirName;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHumidifierName;

  @NonNull
  public final TextView tvNameAirX86;

  @NonNull
  public final TextView tvNamePurifierS130;

  @NonNull
  public final TextView tvPurifierName;

  @NonNull
  public final TextView tvPurifierNameK1;

  /**
   * This is the only child typed as plain View. Without a cast, callers get only View methods such
   * as setVisibility, and bind accepts any widget class for this id.
   */
  @NonNull
  public final View unreadFeedback;

  /**
   * The arguments are positional and many share a type. Swapping two ImageViews in the call from
   * bind would still compile but bind each field to the wrong view, so this order must match that
   * call exactly.
   */
  private ActivityHelpFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv106c,
      @NonNull ImageView ivAir, @NonNull ImageView ivAirX86, @NonNull ImageView ivDefault,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivFeedbackList,
      @NonNull ImageView ivHumidifier, @NonNull ImageView ivPurifier,
      @NonNull ImageView ivPurifierK1, @NonNull ImageView ivPurifierS130, @NonNull TextView tv106c,
      @NonNull TextView tvAirName, @NonNull TextView tvFeedback, @NonNull TextView tvHumidifierName,
      @NonNull TextView tvNameAirX86, @NonNull TextView tvNamePurifierS130,
      @NonNull TextView tvPurifierName, @NonNull TextView tvPurifierNameK1,
      @NonNull View unreadFeedback) {
    this.rootView = rootView;
    this.iv106c = iv106c;
    this.ivAir = ivAir;
    this.ivAirX86 = ivAirX86;
    this.ivDefault = ivDefault;
    this.ivFeedback = ivFeedback;
    this.ivFeedbackList = ivFeedbackList;
    this.ivHumidifier = ivHumidifier;
    this.ivPurifier = ivPurifier;
    this.ivPurifierK1 = ivPurifierK1;
    this.ivPurifierS130 = ivPurifierS130;
    this.tv106c = tv106c;
    this.tvAirName = tvAirName;
    this.tvFeedback = tvFeedback;
    this.tvHumidifierName = tvHumidifierName;
    this.tvNameAirX86 = tvNameAirX86;
    this.tvNamePurifierS130 = tvNamePurifierS130;
    this.tvPurifierName = tvPurifierName;
    this.tvPurifierNameK1 = tvPurifierNameK1;
    this.unreadFeedback = unreadFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    // The caller then places getRoot() itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root. With true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly. The view is added before bind runs, and bind only reads the children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // ImageViews are checked first, then TextViews, then unreadFeedback. If ivAir and tvAirName
      // are both absent, only ivAir is reported, because the break happens at its check before
      // tvAirName is looked up.
      id = R.id.iv106c;
      ImageView iv106c = ViewBindings.findChildViewById(rootView, id);
      if (iv106c == null) {
        break missingId;
      }

      id = R.id.ivAir;
      ImageView ivAir = ViewBindings.findChildViewById(rootView, id);
      if (ivAir == null) {
        break missingId;
      }

      id = R.id.ivAirX86;
      ImageView ivAirX86 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirX86 == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivFeedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.ivFeedbackList;
      ImageView ivFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackList == null) {
        break missingId;
      }

      id = R.id.ivHumidifier;
      ImageView ivHumidifier = ViewBindings.findChildViewById(rootView, id);
      if (ivHumidifier == null) {
        break missingId;
      }

      id = R.id.ivPurifier;
      ImageView ivPurifier = ViewBindings.findChildViewById(rootView, id);
      if (ivPurifier == null) {
        break missingId;
      }

      id = R.id.ivPurifierK1;
      ImageView ivPurifierK1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurifierK1 == null) {
        break missingId;
      }

      id = R.id.ivPurifierS130;
      ImageView ivPurifierS130 = ViewBindings.findChildViewById(rootView, id);
      if (ivPurifierS130 == null) {
        break missingId;
      }

      id = R.id.tv106c;
      TextView tv106c = ViewBindings.findChildViewById(rootView, id);
      if (tv106c == null) {
        break missingId;
      }

      id = R.id.tvAirName;
      TextView tvAirName = ViewBindings.findChildViewById(rootView, id);
      if (tvAirName == null) {
        break missingId;
      }

      // In this layout the id is tvFeedback, while the detail layout uses tv_feedback for its
      // field of the same name. Renaming either id in its layout changes the lookup here.
      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvHumidifierName;
      TextView tvHumidifierName = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidifierName == null) {
        break missingId;
      }

      id = R.id.tvNameAirX86;
      TextView tvNameAirX86 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAirX86 == null) {
        break missingId;
      }

      id = R.id.tvNamePurifierS130;
      TextView tvNamePurifierS130 = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePurifierS130 == null) {
        break missingId;
      }

      id = R.id.tvPurifierName;
      TextView tvPurifierName = ViewBindings.findChildViewById(rootView, id);
      if (tvPurifierName == null) {
        break missingId;
      }

      id = R.id.tvPurifierNameK1;
      TextView tvPurifierNameK1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurifierNameK1 == null) {
        break missingId;
      }

      id = R.id.unreadFeedback;
      View unreadFeedback = ViewBindings.findChildViewById(rootView, id);
      if (unreadFeedback == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException. By this
      // point every local is non-null.
      return new ActivityHelpFeedbackBinding((LinearLayout) rootView, iv106c, ivAir, ivAirX86,
          ivDefault, ivFeedback, ivFeedbackList, ivHumidifier, ivPurifier, ivPurifierK1,
          ivPurifierS130, tv106c, tvAirName, tvFeedback, tvHumidifierName, tvNameAirX86,
          tvNamePurifierS130, tvPurifierName, tvPurifierNameK1, unreadFeedback);
    }
    // Only the id of the first missing view reaches here. getResourceName turns it into a
    // package:id/entry form for the message, so the error names the layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
