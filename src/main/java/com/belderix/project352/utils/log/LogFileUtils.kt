/*
 * Keeps two files in the log folder from FileUtil: a logout JSON record that holds only the first
 * write until it is read or removed, and a buried-point file that strings are appended to with a
 * semicolon after each. Reads take at most the last fileSize characters, trim leading and trailing
 * control and space characters, and succeed only if the text parses as a JSON object.
 * logBuryingFileName is built when the object is first used, which needs
 * MyApplication.getInstance().
 */
package com.belderix.project352.utils.log

import android.util.Log
import com.google.gson.Gson
import com.belderix.project352.MyApplication
import com.belderix.project352.model.local.LogoutLog
import com.belderix.project352.model.local.LogoutLogBean
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStreamWriter

object LogFileUtils {

    private val logBuryingFileName = FileUtil.getLogPath(MyApplication.getInstance()) + "LogBurying.log"
    private val logoutFile = "logout.log"
    /**
     * 100,000 is both the byte size that triggers clearing the buried-point file and the most
     * characters readLogText reads.
     */
    private const val fileSize = 100 * 1000L//控制文件最大
    private const val reg = ";" //分割符

    fun writeLog(value: String?) {
    }

    /**
     * 获取拦截数据并删除
     */
    fun getLogoutData(): String? {
        val path = FileUtil.getLogPath(MyApplication.getInstance()) + (logoutFile)
        val value = readLogText(path)
        // The file is deleted even when the read returns null, so unreadable data is discarded
        // too.
        deleteFile(path)
        return value
    }

    /**
     * 拦截到的数据清除
     */
    fun removeLogoutData() {
        deleteFile(FileUtil.getLogPath(MyApplication.getInstance()) + (logoutFile))
    }

    /**
     * 写入logout信息
     */
    fun writeLogout(mValue: String) {
        try {
            createFile()
            val f = FileUtil.getLogPath(MyApplication.getInstance()) + (logoutFile)
            val file = File(f)
            val value = readLogText(f)
            // Only the first record is kept, and later calls return here. readLogText yields null
            // for text that is not a JSON object, so such a file is overwritten.
            if (!value.isNullOrEmpty()) {
                return
            } else {
                //文件中没有数据时才写入，只保存第一次
                val logoutData =
                    LogoutLogBean(
                        arrayListOf(),
                        "Android",
                        MyApplication.getInstance().pageData.toString(),
                        MyApplication.getInstance().deviceData.toString()
                    )
                val logout = LogoutLog(mValue)
                logoutData.logout.add(logout)
                // false truncates the file, and the record is written as UTF-8 JSON of the bean
                // with its single logout entry.
                val os = BufferedWriter(
                    OutputStreamWriter(
                        FileOutputStream(file.absoluteFile, false),
                        "UTF-8"
                    )
                )
                val json = Gson().toJson(logoutData)
                LogPet.e("writeLogout value:$json")
                os.write(json)
                os.flush()
                os.close()
            }
        } catch (e: Throwable) {
            Log.e("xwk", "writeLog,$e")
            e.printStackTrace()
        }

    }

    /**
     * 追加写入埋点数据，文件超过大小时先清空
     */
    fun writeBuryingPoint(jsonStr: String?) {
        try {
            if (jsonStr.isNullOrEmpty()) return
            createFile()
            val logFile = File(logBuryingFileName)
            var fileWrite: FileWriter? = null
            if (logFile.exists()) {
                // Opening without append and then closing empties the file; for example, 100,050
                // bytes drops to 0 before the new entry and its separator are appended.
                if (logFile.length() > fileSize) {
                    FileWriter(logFile, false).close()
                }
                fileWrite = FileWriter(logFile, true)
            } else {
                fileWrite = FileWriter(logFile, false)
            }
            fileWrite.write(jsonStr)
            fileWrite.write(reg)
            fileWrite.flush()
            fileWrite.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 删除文件
     */
    fun deleteFile(fileName: String) {
        val file = File(fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 读取logout的日志数据
     */
    fun readLogText(fileName: String): String? {
        var fileReader: FileReader? = null
        try {
            val logFile = File(fileName)

            if (!logFile.exists()) {
                LogPet.e("readLogText : file is not exists:$fileName")
                return null
            }
            val length = logFile.length()
            fileReader = FileReader(logFile)
            //如果文件大于指定大小则跳过
            val seek: Long = if (length - fileSize <= 0) 0 else length - fileSize
            fileReader.skip(seek)
            // Slots that read leaves unfilled stay as character 0, which the trim below removes
            // because its code is at most 32.
            val chars = CharArray(Math.min(length, fileSize).toInt())
            fileReader.read(chars)
            val content = String(chars)
            /**
             * Trim一下
             */
            var start = 0
            var end = content.length - 1
            var startPosStart = false
            // Advances start past codes up to 32, then after the first other character moves end
            // back; all-blank content leaves start at end + 1 and an empty string.
            while (start <= end) {
                val index = if (startPosStart) end else start
                val match = content[index].toInt() <= 32
                if (!startPosStart) {
                    if (!match) {
                        startPosStart = true
                    } else {
                        start++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    end--
                }
            }

            val text =
                content.subSequence(start, end + 1)
                    .toString()
            // Parsing rejects anything that is not one JSON object, including empty text; the
            // exception is caught and null is returned.
            val json = JSONObject(text).toString()
            return json

        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * 创建日志目录
     */
    private fun createFile() {
        val filePath = FileUtil.getLogPath(MyApplication.getInstance())
        val mFile = File(filePath)
        if (!mFile.exists()) {
            mFile.mkdir()
        }
    }
}
