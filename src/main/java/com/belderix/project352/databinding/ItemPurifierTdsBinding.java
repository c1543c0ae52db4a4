/*
 * Connects the item_purifier_tds layout to four TextViews under a ConstraintLayout root: amount
 * in, amount out, duration and time. Both inflate overloads create the view and pass it to bind.
 * bind resolves the children one after another and throws on the first that is absent. Any binding
 * it returns has all four fields set, so callers can write text into them without null checks.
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

public final class ItemPurifierTdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmountIn;

  @NonNull
  public final TextView tvAmountOut;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  private ItemPurifierTdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAmountIn, @NonNull TextView tvAmountOut, @NonNull TextView tvDuration,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAmountIn = tvAmountIn;
    this.tvAmountOut = tvAmountOut;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurifierTdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurifierTdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the view. The view is added only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purifier_tds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurifierTdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run in the order amount in, amount out, duration, time. If, say, tvDuration and
      // tvTime were both absent, only tvDuration would be reported.
      id = R.id.tvAmountIn;
      TextView tvAmountIn = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountIn == null) {
        break missingId;
      }

      id = R.id.tvAmountOut;
      TextView tvAmountOut = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountOut == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemPurifierTdsBinding((ConstraintLayout) rootView, tvAmountIn, tvAmountOut,
          tvDuration, tvTime);
    }
    // id holds the id whose lookup failed, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
