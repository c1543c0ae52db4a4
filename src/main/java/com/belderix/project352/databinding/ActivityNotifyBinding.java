/*
 * Binds the notify layout to typed fields. inflate builds R.layout.activity_notify, and bind finds
 * four child views by id. bind passes them, with the root cast to LinearLayout, to the private
 * constructor. bind returns only when every view exists, so all four public fields are non-null.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cbAll must be a CheckBox and layoutSelectAll a ConstraintLayout in the layout. Another class
   * under either id throws ClassCastException in bind.
   */
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final ConstraintLayout layoutSelectAll;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDeleteAll;

  private ActivityNotifyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAll,
      @NonNull ConstraintLayout layoutSelectAll, @NonNull TextView tvAll,
      @NonNull TextView tvDeleteAll) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.layoutSelectAll = layoutSelectAll;
    this.tvAll = tvAll;
    this.tvDeleteAll = tvDeleteAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done below so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The lookups run in order. For example, if only tvDeleteAll is absent, the first three
    // succeed, id is left at R.id.tvDeleteAll, and the error names it.
    missingId: {
      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.layoutSelectAll;
      ConstraintLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      return new ActivityNotifyBinding((LinearLayout) rootView, cbAll, layoutSelectAll, tvAll,
          tvDeleteAll);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
