/*
 * Stand-in for Qiyu customer service's video picker helper (com.qiyukf.unicorn, not served): records a
 * video with the camera app (or takes a picked one) and hands the file to the host's listener.
 */
package com.qiyukf.unicorn.api.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

public class UnicornVideoPickHelper {

    public interface UincornVideoSelectListener {
        void onVideoPicked(File videoFile, String convertFileName);
    }

    private final Activity mActivity;
    private final UincornVideoSelectListener mListener;

    public UnicornVideoPickHelper(Activity activity, UincornVideoSelectListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void goCaptureVideo(int requestCode) {
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), requestCode);
    }

    public void onCaptureVideoResult(Intent data) {
        deliver(data);
    }

    public void onSelectLocalVideoResult(Intent data) {
        deliver(data);
    }

    private void deliver(Intent data) {
        File file = PickedFiles.fromResult(mActivity, data, "video.mp4");
        if (file != null) {
            mListener.onVideoPicked(file, file.getName());
        }
    }
}
