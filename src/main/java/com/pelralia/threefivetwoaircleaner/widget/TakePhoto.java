/*
 * Gets pictures in and out for the screens: it starts camera, album and crop apps whose answers
 * arrive in the calling activity's onActivityResult, turns album Uris into readable file paths,
 * and shrinks, crops and writes JPEGs. Camera and crop apps run in other processes, so they get
 * content Uris from the FileProvider authority with read and write grants. decode() is the shared
 * step that samples a file down and turns it upright; write() is the shared step that compresses a
 * Bitmap into a JPEG file, creating missing folders. The path-returning methods signal a failed
 * read or write with an empty path.
 */
package com.pelralia.threefivetwoaircleaner.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelralia.threefivetwoaircleaner.Air352App;
import com.pelralia.threefivetwoaircleaner.store.FileStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture helpers: camera and album requests (answered in onActivityResult with 256 and 257), the
 * square crop (answered with the caller's request code), compressing and saving pictures.
 */
public class TakePhoto {

    /**
     * Request codes the caller matches in onActivityResult for camera and album results.
     */
    private static final int REQUEST_CAMERA = 256;
    private static final int REQUEST_ALBUM = 257;
    /**
     * FileProvider authority for every content Uri given to camera and crop apps; getUriForFile
     * accepts only files under paths the provider is configured for.
     */
    private static final String AUTHORITY = "com.belderix.project352.provider";

    /** Writes a screenshot as JPEG into the app's pictures folder and returns its path ("" on failure). */
    public static String save(Bitmap bitmap) {
        Context context = Air352App.get();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the temporary
        // folder is used instead.
        if (dir == null) {
            dir = new FileStore().getTempDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, genPhotoName());
        // Quality 100 keeps the screenshot at full JPEG quality; the other saves here use 90.
        return write(bitmap, file, 100) ? file.getAbsolutePath() : "";
    }

    /** A new file name from the current time, e.g. IMG_20240131_101502_123.jpg. */
    public static String genPhotoName() {
        // Millisecond precision keeps two names made in the same second apart; Locale.US keeps the
        // digits ASCII in any device language.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    public static void takeFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked item's Uri comes back as the result intent's data; getImagePath turns it into
        // a file path.
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** The camera writes the photo to dir/name. */
    public static void takeFromCamera(Activity activity, String dir, String name) {
        File file = new File(dir, name);
        // The camera gets a content Uri with read and write grants instead of a file path and
        // writes the photo there, so the caller reads it from dir/name afterwards.
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Scales the picture at src down to fit width x height (upright, following its EXIF
     * orientation) and saves it as a new JPEG in dir. Returns the new path, or "" when src cannot be
     * read.
     */
    public static String compressAndSave(String src, String dir, int width, int height) {
        // Missing files are rejected before decoding, so decode() sees only existing paths.
        if (src == null || src.length() == 0 || !new File(src).exists()) {
            return "";
        }
        Bitmap bitmap = decode(src, width, height);
        if (bitmap == null) {
            return "";
        }
        File out = new File(dir, genPhotoName());
        boolean ok = write(bitmap, out, 90);
        // The scaled copy is released as soon as it is written, whether or not writing worked.
        bitmap.recycle();
        return ok ? out.getAbsolutePath() : "";
    }

    /**
     * Crops the picture at src to a width x height square into dest. A crop app is used when the
     * phone has one; otherwise the centre is cut here. Either way the activity gets requestCode
     * back in onActivityResult.
     */
    public static void clipPhoto(Activity activity, String src, String dest, int width, int height, int requestCode) {
        File srcFile = new File(src);
        File destFile = new File(dest);
        // A crop-app action; the extras below ask for a 1:1 box and a width x height JPEG written
        // to EXTRA_OUTPUT rather than bitmap data in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(activity, AUTHORITY, srcFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        Uri outUri = FileProvider.getUriForFile(activity, AUTHORITY, destFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // The read and write grant flags reach the output Uri through ClipData; the extra alone
        // carries no grant.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // resolveActivity is null when no installed app handles the crop action, so the crop is
        // done in-process below.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        boolean ok = false;
        Bitmap bitmap = decode(src, width, height);
        if (bitmap != null) {
            // Centre square: an 800x600 bitmap gives side 600 cut from x 100, y 0, then scaled to
            // width x height.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            Bitmap scaled = Bitmap.createScaledBitmap(square, width, height, true);
            ok = write(scaled, destFile, 90);
        }
        // createPendingResult routes the outcome to this activity's onActivityResult under
        // requestCode, so callers handle both paths alike; FLAG_IMMUTABLE supplies the mutability
        // flag Android 12 and later require.
        PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(activity, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * A file path for a picture Uri from the album. When the provider gives no path, the picture is
     * copied into the temporary folder and that copy's path is returned ("" on failure).
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // The media provider may give the file path in the DATA column; it is used only when
            // that file can be read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Otherwise the content is streamed into a new file in the temporary folder, and that
        // copy's path is returned.
        File copy = new File(new FileStore().getTempDir(), genPhotoName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Decodes at the smallest power-of-two step still covering width x height, turned upright. */
    private static Bitmap decode(String src, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int sample = 1;
        // Doubles the sample while the next halving still covers both sizes: a 4000x3000 file for
        // 800x600 stops at 4, giving 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(src).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Scale only shrinks: continuing the example, min(800/1000, 600/750) = 0.8 gives 800x600.
        // The limits are checked before rotation, so a 90 degree turn swaps them in the result.
        float scale = Math.min(1f, Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight()));
        if (degrees == 0 && scale == 1f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself when nothing changes; only a distinct source
        // is released.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Creates the parent folders, then reports true when the stream opens and closes without an
     * IOException.
     */
    private static boolean write(Bitmap bitmap, File file, int quality) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
