/*
 * Gives typed access to the views of the activity_filter_element layout: a Button, an EditText, a
 * TextView, an ImageView and a RelativeLayout, under a LinearLayout root. A caller obtains an
 * instance only through inflate or bind. bind looks up the five IDs in order and either builds the
 * binding or throws with the first missing ID's name, so each public field is non-null.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

public final class ActivityFilterElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final EditText etFilterSn;

  @NonNull
  public final TextView explain;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RelativeLayout rlFilterSn;

  private ActivityFilterElementBinding(@NonNull LinearLayout rootView, @NonNull Button btnChange,
      @NonNull EditText etFilterSn, @NonNull TextView explain, @NonNull ImageView ivScan,
      @NonNull RelativeLayout rlFilterSn) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.etFilterSn = etFilterSn;
    this.explain = explain;
    this.ivScan = ivScan;
    this.rlFilterSn = rlFilterSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always receives the inflated
    // root; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_filter_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed check skip the constructor call; id was set just before that
    // check, so it identifies the missing view.
    missingId: {
      id = R.id.btn_change;
      // The lookup result is assigned to a typed local, so a view with this ID but another class
      // throws ClassCastException here rather than reaching the missing-view path.
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.et_filter_sn;
      EditText etFilterSn = ViewBindings.findChildViewById(rootView, id);
      if (etFilterSn == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.rl_filter_sn;
      RelativeLayout rlFilterSn = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterSn == null) {
        break missingId;
      }

      return new ActivityFilterElementBinding((LinearLayout) rootView, btnChange, etFilterSn,
          explain, ivScan, rlFilterSn);
    }
    // For example, if et_filter_sn is absent the block exits at its check with id set to it, and
    // the message ends in id/et_filter_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
