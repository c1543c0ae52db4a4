/*
 * Binds the activity_feedback_detail layout, a LinearLayout root holding an EditText, a
 * FrameLayout, a RecyclerView, an upload list and several other views, to final typed fields. The
 * inflate overloads produce the tree and delegate to bind, which resolves each child ID in a fixed
 * order. It constructs the binding only once all are found, and otherwise throws with the name of
 * the first missing ID. fuLlview differs from the other fields: it is the root itself rather than
 * a looked-up child, so it and getRoot return the same object.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.upload.RecyclerUploadView;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final LinearLayout fuLlview;

  @NonNull
  public final RecyclerView recyclerViewFeedback;

  @NonNull
  public final RecyclerUploadView recyclerViewUpload;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvFeedbackLength;

  @NonNull
  public final View vFoot;

  @NonNull
  public final LinearLayout ziLlview;

  private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edFeedback, @NonNull FrameLayout flInput, @NonNull LinearLayout fuLlview,
      @NonNull RecyclerView recyclerViewFeedback,
      @NonNull RecyclerUploadView recyclerViewUpload, @NonNull TextView tvEnter,
      @NonNull TextView tvFeedbackLength, @NonNull View vFoot,
      @NonNull LinearLayout ziLlview) {
    this.rootView = rootView;
    this.edFeedback = edFeedback;
    this.flInput = flInput;
    this.fuLlview = fuLlview;
    this.recyclerViewFeedback = recyclerViewFeedback;
    this.recyclerViewUpload = recyclerViewUpload;
    this.tvEnter = tvEnter;
    this.tvFeedbackLength = tvFeedbackLength;
    this.vFoot = vFoot;
    this.ziLlview = ziLlview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching, when
    // asked, happens in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout: it is cast twice, once for fuLlview and once for the
   * constructor, and the first of these casts throws ClassCastException for any other type.
   */
  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so that breaking out leaves it on the missing view's ID,
    // which the throw after the block reads.
    missingId: {
      id = R.id.edFeedback;
      EditText edFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edFeedback == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      // No lookup or null check here, so fuLlview can never be the reported missing view; a
      // non-LinearLayout root fails at this cast after the edFeedback and fl_input lookups but
      // before the rest.
      LinearLayout fuLlview = (LinearLayout) rootView;

      id = R.id.recycler_view_feedback;
      RecyclerView recyclerViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeedback == null) {
        break missingId;
      }

      id = R.id.recycler_view_upload;
      RecyclerUploadView recyclerViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpload == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvFeedbackLength;
      TextView tvFeedbackLength = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLength == null) {
        break missingId;
      }

      id = R.id.v_foot;
      View vFoot = ViewBindings.findChildViewById(rootView, id);
      if (vFoot == null) {
        break missingId;
      }

      id = R.id.zi_llview;
      LinearLayout ziLlview = ViewBindings.findChildViewById(rootView, id);
      if (ziLlview == null) {
        break missingId;
      }

      return new ActivityFeedbackDetailBinding((LinearLayout) rootView, edFeedback, flInput,
          fuLlview, recyclerViewFeedback, recyclerViewUpload, tvEnter, tvFeedbackLength, vFoot,
          ziLlview);
    }
    // Converts the stored ID to its resource name so the message says which view is absent; a
    // missing v_foot, for example, gives a name ending in id/v_foot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
