/*
 * Inflates or wraps layout_view_air_location, exposing its FrameLayout root, an add-city ImageView
 * and a SwipeMenuListView. The inflate overloads end in bind. bind finds the image and the list by
 * ID, and the root is stored a second time as navView without any lookup. If either child is
 * absent, bind throws naming that ID. Otherwise it returns the filled holder.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelralia.watermap352.widget.swipemenulistview.SwipeMenuListView;
import com.belderix.project352.R;

public final class LayoutViewAirLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView drawerAddCity;

  /**
   * Refers to the same FrameLayout that getRoot() returns.
   */
  @NonNull
  public final FrameLayout navView;

  @NonNull
  public final SwipeMenuListView swipeListView;

  private LayoutViewAirLocationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView drawerAddCity, @NonNull FrameLayout navView,
      @NonNull SwipeMenuListView swipeListView) {
    this.rootView = rootView;
    this.drawerAddCity = drawerAddCity;
    this.navView = navView;
    this.swipeListView = swipeListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewAirLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewAirLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the inflated root itself. The parent, if any, only provides
    // layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.layout_view_air_location, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewAirLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block carries the ID of the view
    // that was not found.
    missingId: {
      id = R.id.drawer_add_city;
      ImageView drawerAddCity = ViewBindings.findChildViewById(rootView, id);
      if (drawerAddCity == null) {
        break missingId;
      }

      // The root view is the nav_view layout itself
      FrameLayout navView = (FrameLayout) rootView;

      id = R.id.swipe_list_view;
      // The result is cast to SwipeMenuListView on assignment; a different view class at
      // swipe_list_view fails with ClassCastException.
      SwipeMenuListView swipeListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeListView == null) {
        break missingId;
      }

      // rootView is passed both as the root and as navView, and must be a FrameLayout for the
      // cast.
      return new LayoutViewAirLocationBinding((FrameLayout) rootView, drawerAddCity, navView,
          swipeListView);
    }
    // Looks up the textual resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
