/*
 * Binds the activity_air_filter_detail_y100 layout: two plain filter views, an image and four text
 * views become final fields. The inflate overloads create the tree and delegate to bind, which
 * looks up each child in turn. bind creates the instance only when all seven exist. A missing
 * child ends the search and raises an exception that names it.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityAirFilterDetailY100Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filter;

  @NonNull
  public final View filter2;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterBuy;

  @NonNull
  public final TextView tvFilterInfo;

  @NonNull
  public final TextView tvFilterLifeFraction;

  @NonNull
  public final TextView tvFilterLifeFraction2;

  private ActivityAirFilterDetailY100Binding(@NonNull ConstraintLayout rootView,
      @NonNull View filter, @NonNull View filter2, @NonNull ImageView ivFilter,
      @NonNull TextView tvFilterBuy, @NonNull TextView tvFilterInfo,
      @NonNull TextView tvFilterLifeFraction, @NonNull TextView tvFilterLifeFraction2) {
    this.rootView = rootView;
    this.filter = filter;
    this.filter2 = filter2;
    this.ivFilter = ivFilter;
    this.tvFilterBuy = tvFilterBuy;
    this.tvFilterInfo = tvFilterInfo;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
    this.tvFilterLifeFraction2 = tvFilterLifeFraction2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirFilterDetailY100Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes are not applied. Attaching cannot happen,
    // so false is fixed here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirFilterDetailY100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. That keeps its return value the layout's root rather than the
    // parent, which is what bind must receive. The manual addView below attaches when requested
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_air_filter_detail_y100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirFilterDetailY100Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each failed check jumps straight past the remaining lookups. For example, if filter2 is
      // missing, ivFilter and the four text views are never searched for, and filter2's name is
      // reported.
      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter2;
      View filter2 = ViewBindings.findChildViewById(rootView, id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterBuy;
      TextView tvFilterBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBuy == null) {
        break missingId;
      }

      id = R.id.tvFilterInfo;
      TextView tvFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterInfo == null) {
        break missingId;
      }

      id = R.id.tvFilterLifeFraction;
      TextView tvFilterLifeFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction == null) {
        break missingId;
      }

      id = R.id.tvFilterLifeFraction2;
      TextView tvFilterLifeFraction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven children are found. A wrong root
      // type surfaces here as ClassCastException instead of the missing-view message.
      return new ActivityAirFilterDetailY100Binding((ConstraintLayout) rootView, filter, filter2,
          ivFilter, tvFilterBuy, tvFilterInfo, tvFilterLifeFraction, tvFilterLifeFraction2);
    }
    // The integer ID is turned back into its package:id/entry name so the message points at the
    // exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
