/*
 * Stand-in for Qiyu customer service's image picker helper (com.qiyukf.unicorn, not served): picks a
 * picture from the gallery or the camera and hands the file to the host's callback for sending. The
 * stand-in has no preview step: a camera photo is sent as soon as it arrives.
 */
package com.qiyukf.unicorn.api.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

public class UnicornPickImageHelper {

    public interface SendImageCallback {
        void sendImage(File file, String fileName, boolean isOrig);
    }

    private final Activity mActivity;
    private final SendImageCallback mCallback;
    private File mPendingPhoto;

    public UnicornPickImageHelper(Activity activity, SendImageCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void goUnicornAlbum(int requestCode) {
        mActivity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    public void goUnicornCapturePhoto(int requestCode) {
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public void onAlbumResult(Intent data) {
        File file = PickedFiles.fromResult(mActivity, data, "image.jpg");
        if (file != null) {
            mCallback.sendImage(file, file.getName(), true);
        }
    }

    /** Keeps the camera's photo for the preview step, which the stand-in passes at once. */
    public void onCapturePhotoResult(Intent data, int processRequestCode) {
        mPendingPhoto = PickedFiles.fromResult(mActivity, data, "photo.jpg");
        onCapturePhotoPorcessResult(data, processRequestCode);
    }

    /** Sends the photo waiting for the preview step. */
    public void onCapturePhotoPorcessResult(Intent data, int captureRequestCode) {
        File photo = mPendingPhoto;
        mPendingPhoto = null;
        if (photo != null) {
            mCallback.sendImage(photo, photo.getName(), false);
        }
    }
}
