/*
 * Wraps the view_success_circle layout, whose RelativeLayout root contains a single
 * DrawSuccessView. inflate creates the tree and hands it to bind, which finds that one child and
 * returns the binding, or throws a NullPointerException naming the missing ID.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.DrawSuccessView;

public final class ViewSuccessCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawSuccessView drawsuccess;

  private ViewSuccessCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawSuccessView drawsuccess) {
    this.rootView = rootView;
    this.drawsuccess = drawsuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuccessCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuccessCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only supplies layout params until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_success_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuccessCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child the labelled block has a single exit; id is set before the lookup
      // so the error path can report it.
      id = R.id.drawsuccess;
      DrawSuccessView drawsuccess = ViewBindings.findChildViewById(rootView, id);
      if (drawsuccess == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a view of that type as root.
      return new ViewSuccessCircleBinding((RelativeLayout) rootView, drawsuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
