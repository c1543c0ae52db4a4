/*
 * Holds typed views for pop_wheelview: a LinearLayout root, confirm and title TextViews, and two
 * WheelViews named wheelview1 and wheelview2. Instances are built only by bind, reached directly
 * or through the inflate overloads. bind throws NullPointerException naming the first child it
 * cannot find.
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
 * A view binding class for the resource pop_wheelview.xml.
 */
public final class PopWheelviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Both wheels have the same type, so wheelview1 and wheelview2 are told apart only by their
   * resource ids and by argument position in the constructor call.
   */
  @NonNull
  public final WheelView wheelview1;

  @NonNull
  public final WheelView wheelview2;

  /**
   * Private; bind passes views it has already checked for null, so every public field is set.
   */
  private PopWheelviewBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogConfirm,
      @NonNull TextView dialogTitle, @NonNull WheelView wheelview1, @NonNull WheelView wheelview2) {
    this.rootView = rootView;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.wheelview1 = wheelview1;
    this.wheelview2 = wheelview2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWheelviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWheelviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.pop_wheelview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWheelviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Any missing child breaks to the throw below with id on that child. For example, a layout
    // lacking the second wheel passes three checks and reports wheelview2.
    missingId: {
      id = R.id.dialogConfirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.wheelview1;
      // The generic lookup infers WheelView here, so a different view type under this id raises
      // ClassCastException on assignment rather than returning null.
      WheelView wheelview1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelview1 == null) {
        break missingId;
      }

      id = R.id.wheelview2;
      WheelView wheelview2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelview2 == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new PopWheelviewBinding((LinearLayout) rootView, dialogConfirm, dialogTitle,
          wheelview1, wheelview2);
    }
    // Reached only via a break; the message carries the resolved resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
