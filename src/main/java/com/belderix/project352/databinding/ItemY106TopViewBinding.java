/*
 * Inflates or wraps item_y106_top_view and holds its LinearLayout root plus one ImageView and two
 * TextViews. Both inflate overloads finish in bind, which resolves the three children in
 * declaration order. bind constructs the holder only if every lookup succeeds. Otherwise it throws
 * NullPointerException with the resource name of the first missing ID.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ItemY106TopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topIvDevelep;

  @NonNull
  public final TextView topTvName;

  @NonNull
  public final TextView topTvNum;

  private ItemY106TopViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView topIvDevelep,
      @NonNull TextView topTvName, @NonNull TextView topTvNum) {
    this.rootView = rootView;
    this.topIvDevelep = topIvDevelep;
    this.topTvName = topTvName;
    this.topTvNum = topTvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemY106TopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemY106TopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent, while still using parent
    // for layout params. The explicit addView below then performs the attach.
    View root = inflater.inflate(R.layout.item_y106_top_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, despite the Nullable
      // annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemY106TopViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it naming the
    // view that was not found.
    missingId: {
      id = R.id.top_iv_develep;
      ImageView topIvDevelep = ViewBindings.findChildViewById(rootView, id);
      if (topIvDevelep == null) {
        break missingId;
      }

      id = R.id.top_tv_name;
      TextView topTvName = ViewBindings.findChildViewById(rootView, id);
      if (topTvName == null) {
        break missingId;
      }

      id = R.id.top_tv_num;
      TextView topTvNum = ViewBindings.findChildViewById(rootView, id);
      if (topTvNum == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; another root class fails here with
      // ClassCastException.
      return new ItemY106TopViewBinding((LinearLayout) rootView, topIvDevelep, topTvName,
          topTvNum);
    }
    // Converts the int ID to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
