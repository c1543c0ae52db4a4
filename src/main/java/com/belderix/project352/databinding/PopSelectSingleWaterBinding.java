/*
 * Binds the children of pop_select_single_water: a LinearLayout root holding cancel and confirm
 * TextViews, a View named line, a title TextView and a WheelView. Both inflate overloads funnel
 * into bind. bind resolves each child by id and returns a fully populated binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.belderix.project352.R;

/**
 * A view binding class for the resource pop_select_single_water.xml.
 */
public final class PopSelectSingleWaterBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose covariant return type lets callers use it as a
   * LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelview;

  /**
   * Only bind calls this, after every lookup has succeeded, so all public fields are non-null for
   * the life of the binding.
   */
  private PopSelectSingleWaterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogConfirm, @NonNull View line,
      @NonNull TextView tvTitle, @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.line = line;
    this.tvTitle = tvTitle;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectSingleWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectSingleWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_select_single_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectSingleWaterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Breaking out of this block skips construction and leaves id on the lookup that returned
    // null, which the lines after the block turn into the exception message.
    missingId: {
      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogConfirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The field is tvTitle but the resource id is tv_title, so a missing title is reported under
      // the name tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelview;
      // findChildViewById is generic, so the assignment to WheelView carries an implicit cast; a
      // view of another type under this id fails here with ClassCastException instead of a null
      // result.
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      return new PopSelectSingleWaterBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          line, tvTitle, wheelview);
    }
    // Reached only through a break, so id is always one of the five ids tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
