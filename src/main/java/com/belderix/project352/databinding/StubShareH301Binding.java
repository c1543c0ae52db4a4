/*
 * Binds the stub_share_h301 layout, whose ConstraintLayout root holds twelve text views: four
 * titles, four values, two unit views and two value-unit views. Inflation hands a detached root to
 * bind, attaching it to the parent first only when asked. bind looks up the twelve children one
 * after another and keeps the current id so that the first absent view can be named in the thrown
 * error. Only a complete set reaches the private constructor.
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

public final class StubShareH301Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Unit views exist only for positions 2 and 3; positions 1 and 3 have the separate ValueUnit
   * views below, and position 4 has neither.
   */
  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvValue1;

  /**
   * Kept apart from the tvUnit fields; bind requires both kinds, so the layout must define
   * tvValue1Unit as well as tvUnit2 and tvUnit3.
   */
  @NonNull
  public final TextView tvValue1Unit;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue3Unit;

  @NonNull
  public final TextView tvValue4;

  private StubShareH301Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvUnit2, @NonNull TextView tvUnit3, @NonNull TextView tvValue1,
      @NonNull TextView tvValue1Unit, @NonNull TextView tvValue2, @NonNull TextView tvValue3,
      @NonNull TextView tvValue3Unit, @NonNull TextView tvValue4) {
    this.rootView = rootView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvValue1 = tvValue1;
    this.tvValue1Unit = tvValue1Unit;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue3Unit = tvValue3Unit;
    this.tvValue4 = tvValue4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubShareH301Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShareH301Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; the explicit addView below does the attaching
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_share_h301, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubShareH301Binding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookup order is titles, then units, then values with their unit views, so if both tvTitle4
    // and tvValue4 are missing the error names tvTitle4 only.
    missingId: {
      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvUnit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tvUnit3;
      TextView tvUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit3 == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      // tvValue1Unit is searched right after tvValue1 and before tvValue2, so its absence is
      // reported ahead of any missing later value.
      id = R.id.tvValue1Unit;
      TextView tvValue1Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1Unit == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tvValue3Unit;
      TextView tvValue3Unit = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3Unit == null) {
        break missingId;
      }

      id = R.id.tvValue4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      // The twelve children and the root go to the constructor in the same order as the fields;
      // the root is cast here only after every lookup has succeeded.
      return new StubShareH301Binding((ConstraintLayout) rootView, tvTitle1, tvTitle2, tvTitle3,
          tvTitle4, tvUnit2, tvUnit3, tvValue1, tvValue1Unit, tvValue2, tvValue3, tvValue3Unit,
          tvValue4);
    }
    // The id left from the failed step is resolved to its resource name for the message before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
