/*
 * Binds a layout rooted in a ConstraintLayout to three plain View fields, one ImageView and three
 * TextViews, all required. The inflate overloads create the tree and hand it to bind, which checks
 * seven ids in sequence and either builds the object or throws naming the first absent id. The id
 * names overlap with ViewStubAirFilterY100Binding, which looks up five of them; only this class
 * also requires filter3 and tvFilterLifeFraction3.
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

public final class ViewStubAirFilterX86Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under R.id.filter satisfies bind.
   */
  @NonNull
  public final View filter;

  @NonNull
  public final View filter2;

  @NonNull
  public final View filter3;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterLifeFraction;

  @NonNull
  public final TextView tvFilterLifeFraction2;

  @NonNull
  public final TextView tvFilterLifeFraction3;

  /**
   * Private, so instances come only from bind with every argument already checked non-null.
   */
  private ViewStubAirFilterX86Binding(@NonNull ConstraintLayout rootView, @NonNull View filter,
      @NonNull View filter2, @NonNull View filter3, @NonNull ImageView ivFilter,
      @NonNull TextView tvFilterLifeFraction, @NonNull TextView tvFilterLifeFraction2,
      @NonNull TextView tvFilterLifeFraction3) {
    this.rootView = rootView;
    this.filter = filter;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.ivFilter = ivFilter;
    this.tvFilterLifeFraction = tvFilterLifeFraction;
    this.tvFilterLifeFraction2 = tvFilterLifeFraction2;
    this.tvFilterLifeFraction3 = tvFilterLifeFraction3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubAirFilterX86Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubAirFilterX86Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_air_filter_x86, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubAirFilterX86Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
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

      // A tree holding filter and filter2 but not filter3 fails here, naming filter3, although
      // ViewStubAirFilterY100Binding.bind does not look for it.
      id = R.id.filter3;
      View filter3 = ViewBindings.findChildViewById(rootView, id);
      if (filter3 == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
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

      id = R.id.tvFilterLifeFraction3;
      TextView tvFilterLifeFraction3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLifeFraction3 == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast is the last check and throws ClassCastException for
      // a root of another type.
      return new ViewStubAirFilterX86Binding((ConstraintLayout) rootView, filter, filter2, filter3,
          ivFilter, tvFilterLifeFraction, tvFilterLifeFraction2, tvFilterLifeFraction3);
    }
    // id still holds the failed lookup, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
