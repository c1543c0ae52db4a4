/*
 * Binds the activity_repeat layout, whose only required child is a CheckGroup under a
 * ConstraintLayout root; inflate builds the tree and bind checks for that one view before
 * constructing the binding.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.checkgroup.CheckGroup;

public final class ActivityRepeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckGroup checkGroup;

  private ActivityRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckGroup checkGroup) {
    this.rootView = rootView;
    this.checkGroup = checkGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatBinding bind(@NonNull View rootView) {
    int id;
    // The same break-out pattern is used with a single lookup: a null checkGroup skips the
    // constructor and lands on the exception below with id still R.id.checkGroup.
    missingId: {
      id = R.id.checkGroup;
      CheckGroup checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      // Casts the root itself; a root of any other type throws ClassCastException here even if
      // checkGroup was found.
      return new ActivityRepeatBinding((ConstraintLayout) rootView, checkGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
