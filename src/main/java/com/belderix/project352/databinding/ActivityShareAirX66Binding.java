/*
 * Binds the activity_share_air_x66 layout to typed fields. It holds the same sixteen views as the
 * X63 binding above, under the same ids, plus eight text views for hcho and tem titles and values,
 * twenty-four in all. inflate builds the tree from the layout and passes its root to bind, which
 * can also be called directly on an existing tree. bind looks every view up by id in a fixed
 * order. It either builds a binding with all fields set or throws, naming the first id it could
 * not find.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;

/**
 * Each field is final and assigned once by the private constructor, so the references do not
 * change after bind returns.
 */
public final class ActivityShareAirX66Binding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout, handed back by getRoot; the public fields are views
   * inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aqiBackground;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeChatMoments;

  @NonNull
  public final ConstraintLayout layContentShow;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutShare;

  /**
   * The four hcho fields and the four tem fields come in pairs: one without a suffix and one
   * ending in 1, each bound to its own id.
   */
  @NonNull
  public final TextView tvHchoTitle;

  @NonNull
  public final TextView tvHchoTitle1;

  @NonNull
  public final TextView tvHchoValue;

  @NonNull
  public final TextView tvHchoValue1;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIndoorPm25;

  @NonNull
  public final TextView tvMoreValue2;

  @NonNull
  public final TextView tvOutdoor;

  @NonNull
  public final TextView tvOutdoorValue;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShare2;

  @NonNull
  public final TextView tvShareValue1;

  @NonNull
  public final TextView tvShareValue2;

  @NonNull
  public final TextView tvTemTitle;

  @NonNull
  public final TextView tvTemTitle1;

  @NonNull
  public final TextView tvTemValue;

  @NonNull
  public final TextView tvTemValue1;

  /**
   * Seventeen of the parameters are TextViews in a row, so two swapped positions would still
   * compile yet put each view in the other's field. Keep this order in step with the call at the
   * end of bind.
   */
  private ActivityShareAirX66Binding(@NonNull LinearLayout rootView, @NonNull ImageView aqiBackground,
      @NonNull ImageView ivSina, @NonNull ImageView ivWeChat, @NonNull ImageView ivWeChatMoments,
      @NonNull ConstraintLayout layContentShow, @NonNull ConstraintLayout layoutContent,
      @NonNull FrameLayout layoutShare, @NonNull TextView tvHchoTitle, @NonNull TextView tvHchoTitle1,
      @NonNull TextView tvHchoValue, @NonNull TextView tvHchoValue1, @NonNull TextView tvHint,
      @NonNull TextView tvIndoorPm25, @NonNull TextView tvMoreValue2, @NonNull TextView tvOutdoor,
      @NonNull TextView tvOutdoorValue, @NonNull TextView tvShare, @NonNull TextView tvShare2,
      @NonNull TextView tvShareValue1, @NonNull TextView tvShareValue2, @NonNull TextView tvTemTitle,
      @NonNull TextView tvTemTitle1, @NonNull TextView tvTemValue, @NonNull TextView tvTemValue1) {
    this.rootView = rootView;
    this.aqiBackground = aqiBackground;
    this.ivSina = ivSina;
    this.ivWeChat = ivWeChat;
    this.ivWeChatMoments = ivWeChatMoments;
    this.layContentShow = layContentShow;
    this.layoutContent = layoutContent;
    this.layoutShare = layoutShare;
    this.tvHchoTitle = tvHchoTitle;
    this.tvHchoTitle1 = tvHchoTitle1;
    this.tvHchoValue = tvHchoValue;
    this.tvHchoValue1 = tvHchoValue1;
    this.tvHint = tvHint;
    this.tvIndoorPm25 = tvIndoorPm25;
    this.tvMoreValue2 = tvMoreValue2;
    this.tvOutdoor = tvOutdoor;
    this.tvOutdoorValue = tvOutdoorValue;
    this.tvShare = tvShare;
    this.tvShare2 = tvShare2;
    this.tvShareValue1 = tvShareValue1;
    this.tvShareValue2 = tvShareValue2;
    this.tvTemTitle = tvTemTitle;
    this.tvTemTitle1 = tvTemTitle1;
    this.tvTemValue = tvTemValue;
    this.tvTemValue1 = tvTemValue1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which satisfies ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityShareAirX66Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is inflated detached, and the caller
    // places getRoot where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAirX66Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. With a parent and false, the inflater still builds
    // layout params from that parent but returns the layout's own root. With true it would return
    // the parent, which is not the view bind must search and cast.
    View root = inflater.inflate(R.layout.activity_share_air_x66, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because the root is added to it here.
      parent.addView(root);
    }
    // Both inflation paths end in bind, so a missing view fails the same way whether or not the
    // root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityShareAirX66Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing, so the error below names that id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If tv_hcho_title and
      // tv_tem_value_1 were both missing, the error would name tv_hcho_title because it is checked
      // first.
      id = R.id.aqiBackground;
      ImageView aqiBackground = ViewBindings.findChildViewById(rootView, id);
      if (aqiBackground == null) {
        break missingId;
      }

      id = R.id.ivSina;
      ImageView ivSina = ViewBindings.findChildViewById(rootView, id);
      if (ivSina == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.ivWeChatMoments;
      ImageView ivWeChatMoments = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChatMoments == null) {
        break missingId;
      }

      id = R.id.layContentShow;
      ConstraintLayout layContentShow = ViewBindings.findChildViewById(rootView, id);
      if (layContentShow == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      FrameLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // From here the hcho and tem ids use underscores and a _1 suffix, for example
      // tv_hcho_title_1, while the fields are written tvHchoTitle1.
      id = R.id.tv_hcho_title;
      TextView tvHchoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoTitle == null) {
        break missingId;
      }

      id = R.id.tv_hcho_title_1;
      TextView tvHchoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_hcho_value;
      TextView tvHchoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoValue == null) {
        break missingId;
      }

      id = R.id.tv_hcho_value_1;
      TextView tvHchoValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHchoValue1 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvIndoorPm25;
      TextView tvIndoorPm25 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndoorPm25 == null) {
        break missingId;
      }

      id = R.id.tvMoreValue2;
      TextView tvMoreValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreValue2 == null) {
        break missingId;
      }

      id = R.id.tvOutdoor;
      TextView tvOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoor == null) {
        break missingId;
      }

      id = R.id.tvOutdoorValue;
      TextView tvOutdoorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorValue == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShare2;
      TextView tvShare2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShare2 == null) {
        break missingId;
      }

      id = R.id.tvShareValue1;
      TextView tvShareValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValue1 == null) {
        break missingId;
      }

      id = R.id.tvShareValue2;
      TextView tvShareValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShareValue2 == null) {
        break missingId;
      }

      id = R.id.tv_tem_title;
      TextView tvTemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemTitle == null) {
        break missingId;
      }

      id = R.id.tv_tem_title_1;
      TextView tvTemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_tem_value;
      TextView tvTemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemValue == null) {
        break missingId;
      }

      id = R.id.tv_tem_value_1;
      TextView tvTemValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTemValue1 == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast requires the layout's root to
      // be a LinearLayout and throws ClassCastException for any other type.
      return new ActivityShareAirX66Binding((LinearLayout) rootView, aqiBackground, ivSina, ivWeChat,
          ivWeChatMoments, layContentShow, layoutContent, layoutShare, tvHchoTitle, tvHchoTitle1,
          tvHchoValue, tvHchoValue1, tvHint, tvIndoorPm25, tvMoreValue2, tvOutdoor, tvOutdoorValue,
          tvShare, tvShare2, tvShareValue1, tvShareValue2, tvTemTitle, tvTemTitle1, tvTemValue,
          tvTemValue1);
    }
    // Reached only by a break, so id holds the first failed lookup. getResourceName gives its
    // package:type/entry name, and an id unknown to the resources would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind here, so no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
