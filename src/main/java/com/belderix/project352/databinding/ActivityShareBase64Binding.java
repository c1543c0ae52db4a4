/*
 * Binds the activity_share_base64 layout to nine typed views. inflate builds the tree and passes
 * its root to bind, which can also be given an existing tree. bind finds each view by id in a
 * fixed order, stops at the first one missing and throws with that id's name, so a returned
 * binding always has every field set. Unlike the air bindings, the fields mix AppCompat types, an
 * ImageButton and a plain View.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityShareBase64Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so bind expects the iv_pic view to be an instance of that class.
   * A plain ImageView in the layout would fail with ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final ImageButton ivShareBack;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatMoments;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any widget with id v_bg satisfies the lookup.
   */
  @NonNull
  public final View vBg;

  /**
   * Private; bind is the only caller and passes the views in this parameter order.
   */
  private ActivityShareBase64Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull ImageButton ivShareBack, @NonNull ImageView ivSina,
      @NonNull ImageView ivWeChat, @NonNull ImageView ivWeChatMoments,
      @NonNull LinearLayoutCompat layoutContent, @NonNull TextView tvHint, @NonNull TextView tvTitle,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivShareBack = ivShareBack;
    this.ivSina = ivSina;
    this.ivWeChat = ivWeChat;
    this.ivWeChatMoments = ivWeChatMoments;
    this.layoutContent = layoutContent;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBase64Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBase64Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the result is the layout's own LinearLayout; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_share_base64, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBase64Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing, so the error below names that id.
    int id;
    missingId: {
      // The views are checked in this order, so if iv_pic and v_bg were both absent, the exception
      // would name iv_pic.
      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_share_back;
      ImageButton ivShareBack = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBack == null) {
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
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityShareBase64Binding((LinearLayout) rootView, ivPic, ivShareBack, ivSina,
          ivWeChat, ivWeChatMoments, layoutContent, tvHint, tvTitle, vBg);
    }
    // Only a break reaches this point, with id left at the failed lookup; its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
