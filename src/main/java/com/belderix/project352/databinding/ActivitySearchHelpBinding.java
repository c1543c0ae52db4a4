/*
 * Binds the activity_search_help layout, whose LinearLayout root must contain one child with id
 * v_line; inflate creates the tree, and bind checks for that view and wraps both.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivitySearchHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vLine;

  private ActivitySearchHelpBinding(@NonNull LinearLayout rootView, @NonNull View vLine) {
    this.rootView = rootView;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHelpBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the null check throws at once, naming
    // v_line through getResourceName.
    int id = R.id.v_line;
    View vLine = ViewBindings.findChildViewById(rootView, id);
    if (vLine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException after the lookup has
    // already succeeded.
    return new ActivitySearchHelpBinding((LinearLayout) rootView, vLine);
  }
}
