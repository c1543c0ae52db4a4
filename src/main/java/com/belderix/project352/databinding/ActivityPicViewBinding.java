/*
 * Caches the four children of the activity_pic_view layout: an ImageView, a FrameLayout, a
 * PinchImageView and a VideoView, under a FrameLayout root. inflate never lets LayoutInflater
 * attach and adds the root to parent only on request. bind resolves the children by id in a fixed
 * order, and the first missing one raises a NullPointerException carrying its resource name.
 */
package com.belderix.project352.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belderix.project352.R;
import com.belderix.project352.widget.PinchImageView;

public final class ActivityPicViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final PinchImageView pic;

  @NonNull
  public final VideoView videoView;

  private ActivityPicViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull FrameLayout flVideo, @NonNull PinchImageView pic, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.background = background;
    this.flVideo = flVideo;
    this.pic = pic;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background, fl_video, pic, then video_view. If two are missing, the error names
    // the earlier one, because id stays at the first failed lookup.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.pic;
      PinchImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException rather than the
      // NullPointerException used for missing children.
      return new ActivityPicViewBinding((FrameLayout) rootView, background, flVideo, pic,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
