/*
 * Binds a share layout that shows six title/value text pairs: six plain text titles and six values
 * of the custom bold text type. Callers use inflate, which inflates the layout and passes it to
 * bind, or call bind on a root they already have. bind finds each of the twelve children in turn
 * and throws on the first absent one. A returned instance therefore has every field set and never
 * changes afterwards.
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
import com.belderix.project352.widget.MediumBoldTextView;

public final class StubShareX88cBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final MediumBoldTextView tvValue1;

  @NonNull
  public final MediumBoldTextView tvValue2;

  @NonNull
  public final MediumBoldTextView tvValue3;

  @NonNull
  public final MediumBoldTextView tvValue4;

  @NonNull
  public final MediumBoldTextView tvValue5;

  @NonNull
  public final MediumBoldTextView tvValue6;

  private StubShareX88cBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5, @NonNull TextView tvTitle6, @NonNull MediumBoldTextView tvValue1,
      @NonNull MediumBoldTextView tvValue2, @NonNull MediumBoldTextView tvValue3,
      @NonNull MediumBoldTextView tvValue4, @NonNull MediumBoldTextView tvValue5,
      @NonNull MediumBoldTextView tvValue6) {
    this.rootView = rootView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubShareX88cBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The result is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShareX88cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that container.
    // The explicit addView keeps root as the layout's top view, since an attaching inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.stub_share_x88c, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubShareX88cBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress so the code after the block can name it. Example: with all
    // titles present and tvValue4 absent, the loop breaks at tvValue4 and tvValue5 and tvValue6
    // are never looked up.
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

      id = R.id.tvTitle5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tvTitle6;
      TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      // From here on, the views are requested as the custom bold text type.
      id = R.id.tvValue1;
      MediumBoldTextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      MediumBoldTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue3;
      MediumBoldTextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tvValue4;
      MediumBoldTextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tvValue5;
      MediumBoldTextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = R.id.tvValue6;
      MediumBoldTextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue6 == null) {
        break missingId;
      }

      // Only reached after all twelve lookups return a view. The root cast throws
      // ClassCastException for any root type other than ConstraintLayout.
      return new StubShareX88cBinding((ConstraintLayout) rootView, tvTitle1, tvTitle2, tvTitle3,
          tvTitle4, tvTitle5, tvTitle6, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6);
    }
    // Maps the failing id to its resource name, such as com.belderix.project352:id/tvTitle6, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
