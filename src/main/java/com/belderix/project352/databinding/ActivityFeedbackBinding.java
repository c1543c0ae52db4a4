/*
 * Gives an activity typed, non-null handles to the views of the activity_feedback layout, whose
 * root is a ConstraintLayout. Control runs one way: either inflate overload builds the view tree
 * and passes it to bind, or a caller hands bind a tree it already has. bind looks up each required
 * child by ID and calls the private constructor only after all of them are found, so no instance
 * exists with a missing view. The fields are final and set once, so a binding stays tied to the
 * single tree it was built from, and a new tree needs a new inflate or bind.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.upload.RecyclerUploadView;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which declares the narrower ConstraintLayout
   * return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEnter;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final Group groupFlag;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDeviceSelect;

  @NonNull
  public final RecyclerUploadView recyclerView;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioButton tvBug;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFeedbackLength;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final RadioButton tvOther;

  @NonNull
  public final RadioButton tvProposal;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vFlagLine;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vSpace1;

  /**
   * Private so that instances come only from bind, after every argument has been null-checked
   * there; the constructor itself stores the references without checks.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEnter, @NonNull EditText edFeedback, @NonNull Group groupFlag,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDeviceSelect,
      @NonNull RecyclerUploadView recyclerView, @NonNull RadioGroup rgType,
      @NonNull NestedScrollView scrollView, @NonNull RadioButton tvBug,
      @NonNull TextView tvContent, @NonNull TextView tvFeedbackLength, @NonNull TextView tvFlag,
      @NonNull RadioButton tvOther, @NonNull RadioButton tvProposal, @NonNull TextView tvType,
      @NonNull View vFlagLine, @NonNull View vSpace, @NonNull View vSpace1) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.edFeedback = edFeedback;
    this.groupFlag = groupFlag;
    this.llContent = llContent;
    this.llDeviceSelect = llDeviceSelect;
    this.recyclerView = recyclerView;
    this.rgType = rgType;
    this.scrollView = scrollView;
    this.tvBug = tvBug;
    this.tvContent = tvContent;
    this.tvFeedbackLength = tvFeedbackLength;
    this.tvFlag = tvFlag;
    this.tvOther = tvOther;
    this.tvProposal = tvProposal;
    this.tvType = tvType;
    this.vFlagLine = vFlagLine;
    this.vSpace = vSpace;
    this.vSpace1 = vSpace1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the layout root rather than
    // parent, which is what bind needs; parent still lets the root get layout params, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the final cast throws ClassCastException, and a child
   * found under an ID but of another class throws ClassCastException at its typed assignment
   * rather than a missing-view error.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id naming
    // the view that was not found; for example, with both tvBug and tv_type absent, tvBug is
    // checked first, so it is the one reported and tv_type is never looked up.
    missingId: {
      id = R.id.btnEnter;
      AppCompatButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.edFeedback;
      EditText edFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edFeedback == null) {
        break missingId;
      }

      id = R.id.group_flag;
      Group groupFlag = ViewBindings.findChildViewById(rootView, id);
      if (groupFlag == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_device_select;
      LinearLayout llDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSelect == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerUploadView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBug;
      RadioButton tvBug = ViewBindings.findChildViewById(rootView, id);
      if (tvBug == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFeedbackLength;
      TextView tvFeedbackLength = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLength == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvOther;
      RadioButton tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvProposal;
      RadioButton tvProposal = ViewBindings.findChildViewById(rootView, id);
      if (tvProposal == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_flag_line;
      View vFlagLine = ViewBindings.findChildViewById(rootView, id);
      if (vFlagLine == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_space1;
      View vSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace1 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnEnter, edFeedback,
          groupFlag, llContent, llDeviceSelect, recyclerView, rgType, scrollView, tvBug, tvContent,
          tvFeedbackLength, tvFlag, tvOther, tvProposal, tvType, vFlagLine, vSpace, vSpace1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing btnEnter
    // gives a message ending in id/btnEnter instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled by a plain NullPointerException, so a caller that wants to
    // survive a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
