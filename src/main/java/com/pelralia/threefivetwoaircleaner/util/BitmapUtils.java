/*
 * Reads the EXIF orientation of image files and produces upright images. getPicRotate maps the tag
 * to 0, 90, 180 or 270 degrees. getRealBitmap decodes the file and rotates it in memory through
 * rotatingBitmap. doRotateImage decodes a downsampled RGB_565 copy sized by caculateSampleSize,
 * rotates it with Glide's TransformationUtils, and overwrites the file as JPEG through
 * getRealPath. Flip and transpose tags count as no rotation.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Returns a new filtered bitmap rotated by the given degrees; the input is not recycled here,
     * so the caller manages both.
     */
    public static Bitmap rotatingBitmap(int orientation, Bitmap bitmap) {

        if (bitmap == null)
            return bitmap;

        Matrix m = new Matrix();
        m.postRotate(orientation);
        System.out.println("BitmapUtils : angle =" + orientation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        return bitmap;
    }

    /**
     * A read failure or any tag other than the three rotations yields 0.
     */
    public static int getPicRotate(String path) {

        int result = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            System.out.println("BitmapUtils : orientation =" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        return result;


    }


    public static Bitmap getRealBitmap(String path) {

        Bitmap bitmap = null;
        if (TextUtils.isEmpty(path))
            return bitmap;

        int orientation = getPicRotate(path);
        bitmap = BitmapFactory.decodeFile(path);
        // The unrotated decode is recycled after the rotated copy is made, so the caller holds
        // only one bitmap.
        if (Math.abs(orientation) > 0) {


            Bitmap rotatingBitmap = rotatingBitmap(orientation, bitmap);
            if (!bitmap.isRecycled())
                bitmap.recycle();

            bitmap = rotatingBitmap;
        }
        return bitmap;
    }

    /**
     * Overwrites the file with the bitmap as quality-100 JPEG; failures are only printed and the
     * same path is returned, so the result does not show success.
     */
    public static String getRealPath(Bitmap bitmap, String path) {

        if (bitmap == null || TextUtils.isEmpty(path))
            return path;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return path;
    }

    /**
     * Reads only the bounds, sets the target to the swapped size for 90 or 270, and doubles
     * sampleSize while either scaled side exceeds its target. Example: 4000x3000 at 90 gives
     * target 3000x4000, 4000/1 > 3000 so the size becomes 2, then 2000 and 1500 fit, result 2. For
     * 180 the result is 1, and unreadable bounds give 0.
     */
    private static int caculateSampleSize(String path, int orientation) {

        int h = 0;
        int w = 0;
        int desH = 0;
        int desW = 0;

        int sampleSize = 0;

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(path);
            BitmapFactory.decodeStream(fis, null, o);
            w = o.outWidth;
            h = o.outHeight;
            // 90/90 and 270/90 are odd, so the sides swap; 180/90 is even.
            if ((orientation / 90) % 2 != 0) {
                desW = h;
                desH = w;
            } else {
                desW = w;
                desH = h;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {

            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                }
        }

        sampleSize = 1;
        while ((w / sampleSize) > desW || (h / sampleSize) > desH) {
            sampleSize <<= 1;
        }

        if (desW == 0 || desH == 0)
            sampleSize = 0;
        return sampleSize;
    }

    /**
     * 若存在角度旋转的图片，返回已经旋转后的该图片的地址，否则返回原图地址
     *
     * @param path 原图路径
     */
    public static String doRotateImage(String path) {

        int orientation = getPicRotate(path);
        if (orientation != 0) {
            int sampleSize = 0;
            sampleSize = caculateSampleSize(path, orientation);
            // A sample size of 0 means the bounds could not be read, and the file is left as is.
            if (sampleSize != 0) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = sampleSize;
                // RGB_565 uses half the memory of ARGB_8888 per pixel but drops alpha.
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inJustDecodeBounds = false;

                FileInputStream in = null;
                try {
                    in = new FileInputStream(path);
                    Bitmap decodeStream = BitmapFactory.decodeStream(in, null, opt);
                    Bitmap rotateImage = TransformationUtils.rotateImage(decodeStream, orientation);
                    decodeStream.recycle();

                    // The file is overwritten in place; errors, OutOfMemoryError included, are
                    // printed, and the original path is returned either way.
                    getRealPath(rotateImage, path);

                    rotateImage.recycle();

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        return path;
    }

}
