/*
 * Binds the activity_pair_share layout, a ConstraintLayout tree, to four public final view fields.
 * The inflate overloads create the tree from that layout. bind resolves the children by id and is
 * the one place where a missing view is detected. Callers either inflate fresh views or bind an
 * existing root. Either way they get an object whose fields are all non-null, or an exception
 * naming the first id that was absent.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.ClearEditText;

public final class ActivityPairShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etShareKey;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvShareKeyDescribe;

  /**
   * Private, so the only route to an instance is bind, which checks every view before calling it.
   */
  private ActivityPairShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etShareKey, @NonNull View line1, @NonNull TextView tvEnter,
      @NonNull TextView tvShareKeyDescribe) {
    this.rootView = rootView;
    this.etShareKey = etShareKey;
    this.line1 = line1;
    this.tvEnter = tvEnter;
    this.tvShareKeyDescribe = tvShareKeyDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no container layout params for the root, and the caller
    // must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching keeps the layout params the parent would generate.
    // Attaching is then done by hand only when attachToParent asks for it, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pair_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, with line1 absent,
    // etShareKey is found, id becomes R.id.line1, the break fires, and tvEnter and
    // tvShareKeyDescribe are never searched.
    missingId: {
      id = R.id.etShareKey;
      ClearEditText etShareKey = ViewBindings.findChildViewById(rootView, id);
      if (etShareKey == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvShareKeyDescribe;
      TextView tvShareKeyDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKeyDescribe == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPairShareBinding((ConstraintLayout) rootView, etShareKey, line1, tvEnter,
          tvShareKeyDescribe);
    }
    // id holds the resource of the lookup that broke out, so the message gives that view's full
    // resource name rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
