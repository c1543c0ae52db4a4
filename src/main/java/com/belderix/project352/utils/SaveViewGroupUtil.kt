/*
 * Renders a view into an ARGB_8888 bitmap, optionally hiding chosen descendants while drawing, and
 * writes it as a PNG into the shared Pictures collection. saveViewGroupToGallery builds the bitmap
 * with createBitmapFromView and then picks the storage path by API level. On Android 10 and later
 * it inserts a MediaStore row and streams into it; below that it writes a file in the public
 * Pictures directory and broadcasts a media scan. Both paths return the saved Uri, or null on
 * failure, and getRealPathFromUri turns such a Uri back into a file path.
 */
package com.belderix.project352.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class SaveViewGroupUtil {
    companion object {
        /**
         * 保存 ViewGroup 为图片
         * @param context 应用上下文
         * @param viewGroup 要保存的视图
         * @param fileName 保存的文件名
         * @param excludeViewIds 要排除的子View ID列表（可选）
         * @return 保存成功返回图片Uri，失败返回null
         */
        fun saveViewGroupToGallery(
            context: Context,
            viewGroup: ViewGroup,
            fileName: String,
            excludeViewIds: List<Int> = emptyList()
        ): Uri? {
            // A null bitmap ends the save with null before anything is written.
            val bitmap = createBitmapFromView(viewGroup, excludeViewIds) ?: return null

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(context, bitmap, fileName)
            } else {
                saveToFile(context, bitmap, fileName)
            }
        }
        /**
         * Takes the same API-level branch for a bitmap the caller already has, without handing
         * back the Uri.
         */
        fun saveBitmap(context: Context,
                       bitmap: Bitmap,
                       fileName: String,){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToMediaStore(context, bitmap, fileName)
            } else {
                saveToFile(context, bitmap, fileName)
            }
        }
        /**
         * On Android 10 and later the Uri is queried for its DATA column, and null is returned
         * when the query gives no cursor or no rows. Below that the Uri's own path is returned,
         * which for the file Uri made by saveToFile is the file's absolute path.
         */
        @Throws(IOException::class)
        fun getRealPathFromUri(uri: Uri,context: Context): String? {

            var filePath: String? = null
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = context.contentResolver.query(uri, projection, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        filePath = it.getString(columnIndex)
                    }
                }
            }else {
                filePath= uri.path
            }
            return filePath
        }

        /** 从View创建Bitmap（支持排除子View） */
        private fun createBitmapFromView(
            view: View,
            excludeViewIds: List<Int>
        ): Bitmap? {
            // 读取左右边距（未参与计算）
            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            val paddingLeft = layoutParams?.leftMargin ?: 0
            val paddingRight = layoutParams?.rightMargin ?: 0

            // 视图当前宽度
            var effectiveWidth = view.width
            // The width is the view's current laid-out width, so the view must already have a
            // nonzero width; Bitmap.createBitmap rejects a zero width or height.
            var totalHeight = 0

            // 测量视图（应用宽度约束）
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                effectiveWidth,
                View.MeasureSpec.EXACTLY
            )
            // An exact width with an unspecified height lets the view report its full content
            // height. For example, a 1080-wide view whose children stack to 3000 pixels gives a
            // 1080 x 3000 bitmap even if less is on screen.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            view.measure(widthSpec, heightSpec)
            totalHeight = view.measuredHeight

            // 如果是 ViewGroup 处理子View
            if (view is ViewGroup) {
                // 记录排除的子View
                val excludedViews = mutableMapOf<View, Int>()
                // Ids not found under the view are skipped. Once the children are hidden the view
                // is measured and laid out again, and the bitmap takes that new height.
                excludeViewIds.forEach { id ->
                    val childView = view.findViewById<View>(id)
                    // The prior visibility is kept per child, so the restore afterwards puts back
                    // VISIBLE, INVISIBLE or GONE exactly as it was.
                    childView?.let {
                        excludedViews[it] = it.visibility
                        it.visibility = View.GONE
                        // 调整总高度
                        totalHeight -= it.measuredHeight
                    }
                }
                // Without exclusions the view is measured but not laid out again, so it draws with
                // its current layout into a bitmap of the measured height.
                if (excludedViews.isNotEmpty()) {
                    view.measure(widthSpec, heightSpec)
                    // Drawing uses laid-out positions, so without this layout the remaining
                    // children would keep the places they had before the hidden ones went away.
                    view.layout(view.left, view.top, view.left + effectiveWidth, view.top + view.measuredHeight)
                    totalHeight = view.measuredHeight
                }

                // 创建Bitmap并绘制
                val bitmap = Bitmap.createBitmap(
                    effectiveWidth,
                    totalHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)

                // 恢复被隐藏的子View
                excludedViews.forEach { (child, visibility) ->
                    child.visibility = visibility
                }

                // Restoring visibility from GONE requests a fresh layout, so the on-screen view
                // returns to its original arrangement.
                return bitmap
            }

            // 非ViewGroup直接绘制
            val bitmap = Bitmap.createBitmap(
                effectiveWidth,
                totalHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        }

        /** 保存图片到MediaStore (Android 10+) */
        private fun saveToMediaStore(
            context: Context,
            bitmap: Bitmap,
            fileName: String
        ): Uri? {
            // The display name is used exactly as given, so any extension must come from the
            // caller.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            val contentResolver = context.contentResolver
            // A null Uri from insert skips the write and falls through to return null.
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            uri?.let { outputUri ->
                var stream: OutputStream? = null
                return try {
                    stream = contentResolver.openOutputStream(outputUri)
                        ?: throw IOException("Output stream unavailable")
                    stream?.use {
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    outputUri
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The row exists before any bytes are written, so it is removed to avoid
                    // leaving an empty image entry.
                    contentResolver.delete(outputUri, null, null)
                    null
                }
            }
            return null
        }

        /** 保存图片到文件 (Android 9及以下) */
        private fun saveToFile(
            context: Context,
            bitmap: Bitmap,
            fileName: String,

        ): Uri? {
            // Writing here below Android 10 needs external-storage write access. An existing file
            // with the same name is truncated and overwritten by FileOutputStream.
            val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            val file = File(directory, fileName)

            return try {
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // 通知媒体库更新
                try {
                    // The scan broadcast makes the new file visible to gallery apps. If sending it
                    // throws, null is returned even though the file is already written.
                    val mediaScanIntent =
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri: Uri = Uri.fromFile(file)
                    mediaScanIntent.setData(contentUri)
                    context.sendBroadcast(mediaScanIntent)
                    contentUri
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
