package com.fenrano.libzxing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

/**
 * SurfaceView that fills itself while maintaining the aspect ratio of the preview.
 */
public class AspectRatioSurfaceView extends SurfaceView {

  private int previewWidth;
  private int previewHeight;

  public AspectRatioSurfaceView(Context context) {
    super(context);
  }

  public AspectRatioSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AspectRatioSurfaceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setPreviewSize(int width, int height) {
    // Non-positive or unchanged sizes are ignored, so a repeated call does not trigger another
    // layout pass.
    if (width > 0 && height > 0 && (previewWidth != width || previewHeight != height)) {
      previewWidth = width;
      previewHeight = height;
      // Request another layout pass
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The measure mode is ignored. A size of 0 from an unspecified spec falls through to the plain
    // fill below.
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    // If we know the preview size, let's try to maintain its AR. Else, fill
    // the parent like
    // a regular SurfaceView.
    if (previewWidth > 0 && previewHeight > 0 && width > 0 && height > 0) {
      // Worked example: a 1920x1080 preview in a 1080x1920 parent gives previewRatio 1.778 and
      // parentRatio 0.5625. The view is then measured 3413x1920, wider than the parent, so the
      // view overflows rather than leaving bars.
      float previewRatio = (float) previewWidth / previewHeight;
      float parentRatio = (float) width / (float) height;
      if (previewRatio > parentRatio) {
        // Parent is taller than needed. Keep its height and widen to match.
        width = Math.round(previewRatio * height);
      } else {
        // Else, parent is wider, scale to width
        height = Math.round(width / previewRatio);
      }
    }
    setMeasuredDimension(width, height);
  }

}
