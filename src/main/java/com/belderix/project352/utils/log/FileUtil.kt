/*
 * Resolves and creates the folders that log files live in. getStoragePath picks the app-specific
 * external files folder named by pathRoot when external storage is mounted or not removable, and
 * otherwise pathRoot under internal files; getLogPath adds Logs and creates it. Both results end
 * in a separator, so callers append a file name directly.
 */
package com.belderix.project352.utils.log

import android.content.Context
import android.os.Environment
import java.io.File

object FileUtil {

    /**
     * 根应用文件夹
     */
    private const val pathRoot = "352Life"

    /**
     * 文件存储 app储存事件日志
     * 储存路径 sd/Logs
     */
    fun getLogPath(mContext: Context): String {
        val path = getStoragePath(mContext) + "Logs" + File.separator
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    /**
     * 获取存储的路径 sd卡或者app私有存储空间
     */
    private fun getStoragePath(mContext: Context): String {
        var result = ""
        /*判断是否有SD卡*/
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            val file = mContext.getExternalFilesDir(pathRoot)
            if (!file!!.exists()) {
                file.mkdirs()
            }
            result = file.absolutePath
        } else {
            //存储地址为            /data/data/packageName/files/352Life
            val path: String = mContext.filesDir.absolutePath + "/" + pathRoot
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            result = file!!.absolutePath
        }
        return result + "/"
    }
}
