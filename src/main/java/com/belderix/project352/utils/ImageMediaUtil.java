/*
 * Queries the MediaStore external image collections and returns the raw Cursor, which the caller
 * owns and must close and which may be null if the provider gives no result.
 */
package com.belderix.project352.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageMediaUtil {
    private ImageMediaUtil() {
    }

    public static Cursor getAllMediaThumbnails(Context context) {
        String[] projection = new String[]{
                MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA
        };
        Uri allMediaThumbnails = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        // Highest thumbnail row id first.
        String sortOrder = MediaStore.Images.Thumbnails._ID + " DESC";
        return context.getContentResolver().
                query(allMediaThumbnails, projection, null, null, sortOrder);
    }

    public static Cursor getAllMediaPhotos(Context context) {
        Uri allMediaImages = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";
        // A null projection returns every column; rows are ordered by last-modified time, newest
        // first.
        return context.getContentResolver().query(allMediaImages, null, null, null, sortOrder);
    }
}
