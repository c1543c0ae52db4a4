/*
 * Drop-down popup offering a screenshot or a camera choice. It measures its content once so it can
 * size itself and right-align under an anchor view. A tap on either option reports SCREENSHOT or
 * CAMERA to the listener, then dismisses the popup.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelralia.threefivetwoaircleaner.R;

/**
 * 侦测界面拍照弹框
 */
public class DetectorSharePopup extends PopupWindow implements View.OnClickListener {
    private OnChooseListener onChooseListener;
    private int contentWidth;
    private int contentHeight;

    public static final int SCREENSHOT = 1;
    public static final int CAMERA = 2;

    /**
     * Receives SCREENSHOT or CAMERA for the option tapped.
     */
    public interface OnChooseListener {
        void onChoose(int type);
    }

    public DetectorSharePopup(Context context, OnChooseListener onChooseListener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.onChooseListener = onChooseListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_detector_share, null);
        // UNSPECIFIED lets the content take its natural size, which becomes the popup's width and
        // height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        contentWidth = view.getMeasuredWidth();
        contentHeight = view.getMeasuredHeight();
        setWidth(contentWidth);
        setHeight(contentHeight);
        // Both options share this class as listener; onClick tells them apart by id.
        view.findViewById(R.id.ll_screenshot).setOnClickListener(this);
        view.findViewById(R.id.ll_camera).setOnClickListener(this);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//为了点击弹框外面部分时消失
        setOutsideTouchable(true);
        setTouchable(true);
        // Focusable lets the popup take input and be dismissed by a back press.
        setFocusable(true);
    }

    public void show(View anchor) {
        // An x offset of anchor width minus content width right-aligns the popup with the anchor,
        // e.g. anchor 100 and content 240 give -140.
        showAsDropDown(anchor, anchor.getWidth() - contentWidth, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_screenshot) {
            // With no listener set, a tap only dismisses the popup.
            if (onChooseListener != null) onChooseListener.onChoose(SCREENSHOT);
        } else if (id == R.id.ll_camera) {
            if (onChooseListener != null) onChooseListener.onChoose(CAMERA);
        }
        // Dismissing after either choice closes the popup before the caller acts on it.
        dismiss();
    }
}
