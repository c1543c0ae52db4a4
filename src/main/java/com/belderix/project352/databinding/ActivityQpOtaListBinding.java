/*
 * Binds the activity_qp_ota_list layout: a ConstraintLayout root containing the LinearLayout
 * llText, a RecyclerView and two TextViews, textView and textView1. inflate builds the layout, and
 * bind resolves ll_text, recyclerView, textView and textView1 in that order. bind throws on the
 * first ID that is absent, so every field of a returned instance is set.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityQpOtaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Private; bind passes the four views after all lookups succeed.
   */
  private ActivityQpOtaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llText, @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.llText = llText;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQpOtaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQpOtaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the layout root is returned rather than parent; with attachToParent
    // true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_qp_ota_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQpOtaListBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to report its resource name.
    int id;
    // If ll_text and recyclerView resolve but textView does not, the block exits with id set to
    // R.id.textView, and textView1 is not searched.
    missingId: {
      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityQpOtaListBinding((ConstraintLayout) rootView, llText, recyclerView,
          textView, textView1);
    }
    // Reached only by a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
