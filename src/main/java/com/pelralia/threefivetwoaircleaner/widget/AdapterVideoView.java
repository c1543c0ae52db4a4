package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AdapterVideoView extends VideoView {
    public AdapterVideoView(Context context) {
        super(context);
    }

    public AdapterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        // The measured width is taken from the width spec and the measured height from the height
        // spec; the video's own size is ignored.
        setMeasuredDimension(width, getDefaultSize(0, heightMeasureSpec));
    }
}
