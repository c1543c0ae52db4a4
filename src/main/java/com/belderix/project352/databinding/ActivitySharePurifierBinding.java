/*
 * Builds a typed holder for the activity_share_purifier layout. inflate creates the tree, bind
 * finds ten required child views by id, and the private constructor stores them with the
 * ConstraintLayout root in public final fields. Every path to an instance goes through bind. So
 * either all fields are set, or a NullPointerException names the first id that was not found.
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
 * Created only through the static factories. The fields are never reassigned, so a binding keeps
 * pointing at the views it was built from.
 */
public final class ActivitySharePurifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatMoments;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutShare;

  @NonNull
  public final TextView staticVal;

  @NonNull
  public final TextView staticVal2;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvShareValue1;

  @NonNull
  public final TextView tvShareValue2;

  /**
   * Plain field assignment; the non-null guarantee comes from the checks in bind.
   */
  private ActivitySharePurifierBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSina,
      @NonNull ImageView ivWeChat, @NonNull ImageView ivWeChatMoments,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutShare,
      @NonNull TextView staticVal, @NonNull TextView staticVal2, @NonNull TextView tvProductName,
      @NonNull TextView tvShareValue1, @NonNull TextView tvShareValue2) {
    this.rootView = rootView;
    this.ivSina = ivSina;
    this.ivWeChat = ivWeChat;
    this.ivWeChatMoments = ivWeChatMoments;
    this.layoutContent = layoutContent;
    this.layoutShare = layoutShare;
    this.staticVal = staticVal;
    this.staticVal2 = staticVal2;
    this.tvProductName = tvProductName;
    this.tvShareValue1 = tvShareValue1;
    this.tvShareValue2 = tvShareValue2;
  }

  /**
   * Returns the exact view that was passed to bind, after its cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePurifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is read for layout params when it is non-null. When attachToParent is true it must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static ActivitySharePurifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the returned View is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_share_purifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order. The first one that returns null ends the block, so later ids
   * are never searched.
   */
  @NonNull
  public static ActivitySharePurifierBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Assigning id first lets the message point at the right view. If ivSina and ivWeChat are
      // found but ivWeChatMoments is not, id is R.id.ivWeChatMoments at the break.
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

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout. Any other type fails here
      // with ClassCastException, even though every child was found.
      return new ActivitySharePurifierBinding((ConstraintLayout) rootView, ivSina, ivWeChat,
          ivWeChatMoments, layoutContent, layoutShare, staticVal, staticVal2, tvProductName,
          tvShareValue1, tvShareValue2);
    }
    // Runs only after a break. id then holds the missing view's id, which getResourceName renders
    // in its full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
