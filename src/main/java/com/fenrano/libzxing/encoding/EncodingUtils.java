/*
 * Renders text as a QR code bitmap. It encodes the text as UTF-8 with error correction level H and
 * copies the module matrix pixel by pixel into black and white ARGB pixels. If a logo is given, it
 * is scaled to one fifth of the code's width and drawn at the centre. Empty content, or any
 * exception during encoding, gives null.
 */
package com.fenrano.libzxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 生成二维码工具类
 */
public class EncodingUtils {

    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap
            logoBitmap) {
        try {
            // Null or empty content returns null before any encoding work.
            if (content == null || "".equals(content)) {
                return null;
            }
            //配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //生成二维码矩阵信息
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hints);

            // One ARGB int per pixel in row-major order: pixel (x, y) sits at y*widthPix+x, e.g.
            // width 200 puts (5, 2) at index 405; set modules become opaque black and unset ones
            // opaque white.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap qrcodeBitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config
                    .ARGB_8888);
            // The stride equals widthPix, matching the row-major layout of the array.
            qrcodeBitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBitmap != null) {//插入logo
                qrcodeBitmap = addLogo(qrcodeBitmap, logoBitmap);
            }
            return qrcodeBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 在二维码上加logo
     */
    private static Bitmap addLogo(Bitmap qrCodeBitmap, Bitmap logoBitmap) {

        if (qrCodeBitmap == null) {
            return null;
        }

        int qrWidth = qrCodeBitmap.getWidth();
        int qrHeight = qrCodeBitmap.getHeight();

        if (logoBitmap == null) {
            return qrCodeBitmap;
        }

        Bitmap blankBitmap = null;
        int logoW = logoBitmap.getWidth();
        int logoH = logoBitmap.getHeight();
        // A zero-size QR gives null, while a zero-size logo returns the QR unchanged; the logo
        // check also keeps logoW from being a zero divisor below.
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoW == 0 || logoH == 0) {
            return qrCodeBitmap;
        }

        // Scale factor that makes the logo one fifth of the QR width, e.g. 400 px QR and 100 px
        // logo give 400/5/100 = 0.8, so the logo is drawn 80 px wide; its height scales by the
        // same factor.
        float zoomPercent = qrWidth * 1.0f / 5 / logoW;
        blankBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = null;
        try {
            canvas = new Canvas(blankBitmap);
            // The QR is drawn before scaling so it stays full size. The scale pivots on the bitmap
            // centre, so a logo drawn centred in unscaled coordinates stays centred after it
            // shrinks or grows.
            canvas.drawBitmap(qrCodeBitmap, 0, 0, null);
            //放大缩小图片
            canvas.scale(zoomPercent, zoomPercent, qrWidth / 2, qrHeight / 2);
            //居中显示
            canvas.drawBitmap(logoBitmap, (qrWidth - logoW) / 2, (qrHeight - logoH) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null rather than the plain QR bitmap.
            blankBitmap = null;
            e.getStackTrace();
        }
        return blankBitmap;
    }
}
