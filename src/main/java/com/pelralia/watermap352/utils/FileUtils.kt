package com.pelralia.watermap352.utils

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import kotlin.text.Charsets

object FileUtils {

    private var bufferd = 1024

    private fun InputStream.readTextAndClose(charset: Charset = Charsets.UTF_8): String {
        // use closes the reader, and with it the stream, even if reading throws; the whole file is
        // held in memory.
        return this.bufferedReader(charset).use { it.readText() }
    }

    fun file2String(file: File): String {
        val inputStream = FileInputStream(file)
        return inputStream.readTextAndClose()
    }

    fun isDirectoryExist(director: String): Boolean {
        return File(director).exists()
    }

    fun createDirectory(directory: String): Boolean {
        // Only exists() is checked, so a regular file at this path also returns true.
        if (isDirectoryExist(directory)) {
            return true
        }
        return File(directory).mkdirs()
    }

    /**
     * Returns null when the directory cannot be made or the file cannot be written; a partly
     * written file may remain on disk. The input stream is left open for the caller.
     */
    fun writeToSDCardFromInput(directory: String, fileName: String, input: InputStream): File? {
        var out: OutputStream? = null
        var file: File? = null
        try {
            if (!createDirectory(directory)) {
                return null
            }
            file = File(directory, fileName) //创建文件
            out = FileOutputStream(file) //创建文件输出流
            var buffer = ByteArray(bufferd)    //生成数据缓冲区
            var len : Int = -1;
            // apply stores the read count in len before the -1 comparison.
            while (input.read(buffer).apply { len = this } != -1) {  //循环读出数据
                out.write(buffer, 0, len)    //写数据
            }
            out.flush()  //清空缓冲区
        } catch (e: Exception) {
            Log.e("FileUtil", "" + e.message)
            file = null
            e.printStackTrace()
        } finally {
            try {
                out!!.close()  //关闭帧流
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return file
    }
}
