/*
 * Binds the activity_service layout: a close image view, a header ConstraintLayout and a
 * LinearLayout container found by id, plus the ConstraintLayout root, which is exposed both
 * through getRoot and as clRoot. inflate creates the tree and hands it to bind, which throws a
 * NullPointerException naming the first missing id instead of building a partial binding.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Holds the same object that getRoot returns, since bind assigns the root to it rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout llFragmentContainer;

  private ActivityServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout llFragmentContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clRoot = clRoot;
    this.headerLayout = headerLayout;
    this.llFragmentContainer = llFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root view itself is exposed as clRoot.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // clRoot needs no lookup, so a missing id can only come from btn_close, header_layout or
      // ll_fragment_container.
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_fragment_container;
      LinearLayout llFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentContainer == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as clRoot.
      return new ActivityServiceBinding((ConstraintLayout) rootView, btnClose, clRoot, headerLayout,
          llFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
