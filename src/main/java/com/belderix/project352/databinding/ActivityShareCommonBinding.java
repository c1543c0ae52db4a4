/*
 * Binds the activity_share_common layout to seven typed views, one of them a ViewStub. inflate
 * creates the tree and passes its root to bind. bind looks up each id in a fixed order and either
 * returns a binding with every field set or throws, naming the first id not found. The root must
 * be a LinearLayout, since bind casts it to one.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityShareCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatMoments;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutContentAll;

  @NonNull
  public final TextView tvHint;

  /**
   * Holds the stub itself. Once the stub is inflated, it is removed from the hierarchy and
   * replaced, so this field then points at a detached view; the inflated content comes from the
   * return value of ViewStub.inflate. bind must run before that happens, or the view_stub_app
   * lookup fails.
   */
  @NonNull
  public final ViewStub viewStubApp;

  /**
   * Private; only bind creates instances, after checking each view.
   */
  private ActivityShareCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSina,
      @NonNull ImageView ivWeChat, @NonNull ImageView ivWeChatMoments,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutContentAll,
      @NonNull TextView tvHint, @NonNull ViewStub viewStubApp) {
    this.rootView = rootView;
    this.ivSina = ivSina;
    this.ivWeChat = ivWeChat;
    this.ivWeChatMoments = ivWeChatMoments;
    this.layoutContent = layoutContent;
    this.layoutContentAll = layoutContentAll;
    this.tvHint = tvHint;
    this.viewStubApp = viewStubApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own view, which bind
    // can cast; the parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_share_common, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCommonBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing, so the error below names that id.
    int id;
    missingId: {
      // Lookups run in this order. If layoutContent and view_stub_app were both missing, the
      // message would name layoutContent.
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

      id = R.id.layoutContentAll;
      ConstraintLayout layoutContentAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentAll == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_stub_app;
      ViewStub viewStubApp = ViewBindings.findChildViewById(rootView, id);
      if (viewStubApp == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ActivityShareCommonBinding((LinearLayout) rootView, ivSina, ivWeChat,
          ivWeChatMoments, layoutContent, layoutContentAll, tvHint, viewStubApp);
    }
    // Reached only by a break. id still holds the failed lookup, which is expanded to its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
