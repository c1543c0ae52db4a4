/*
 * Writes log entries to a file named after the current date from DateTimeUtil, deletes older dated
 * files, and mails all log files as attachments. The companion object sends every call through one
 * shared MxLog instance, so all calls use the same directory and the same encryption setting. Each
 * writeLog call appends two lines, the current date-time and then the value, and readLog reads
 * those lines back, decrypting them when userEncrypt is set. The log directory is worked out again
 * on every call from the Application found by reflection, and missing folders are created. A
 * successful mail send deletes the files that were sent.
 */
package com.belderix.project352.utils.log

import android.app.Application
import android.content.Context
import android.os.Environment
import com.belderix.project352.utils.AESUtils
import com.belderix.project352.utils.DateTimeUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.OutputStreamWriter
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.MessagingException
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

class MxLog {

    /**
     * Subdirectory name passed to getExternalFilesDir or appended to filesDir; the logs then go in
     * its Logs folder.
     */
    private val pathRoot = "352Life"
    /**
     * Filled in by getAppContext, which runs the reflection lookup only while this is still null.
     */
    private var application: Application? = null
    /**
     * Key passed to AESUtils for encryption in writeLog and decryption in readLog; entries read
     * back only if both use the same value.
     */
    val password = "YOUR_LOG_AES_KEY"
    /**
     * Only this class can change it. It decides whether both lines of each entry are encrypted,
     * and so whether readLog decrypts them.
     */
    var userEncrypt = false
        private set


    companion object {
        /**
         * The single instance behind every companion call, so all of them share one cached
         * Application and one userEncrypt flag.
         */
        private val mxLog = MxLog()

        //android app 日志类型
        const val TYPE_HTTP = "HTTP"
        const val TYPE_ALI = "ALI"
        const val TYPE_ERROR = "ERROR_MX"

        /***
         * 记录日志
         */
        fun print(logType: String, value: String) {
            // Adds the type as a prefix, e.g. print(TYPE_HTTP, "200") writes "HTTP:200"; the colon
            // keeps the string non-empty, so writeLog's empty check never drops it.
            mxLog.writeLog("$logType:$value")
        }

        /***
         * 常规检查，删除过期的文件
         */
        fun checkFileIsExpire() {
            mxLog.checkFileIsExpire()
        }

        /***
         * 把所有的日志文件通过邮件发送
         */
        fun sendEmail(subject: String) {
            val file = File(mxLog.getLogPath())
            if (file.isDirectory) {
                // listFiles returns null on an I/O error, and then nothing is sent; subdirectories
                // are filtered out so that only plain files are attached.
                val paths = file.listFiles()
                paths?.let {
                    val files = ArrayList<File>()
                    it.forEach { f ->
                        if (f.isFile) {
                            files.add(f)
                        }
                    }
                    // Sending blocks on network I/O, so it runs on a new thread and the caller
                    // gets no result; the mail body is the current time formatted by DateTimeUtil.
                    Thread {
                        mxLog.sendEmail(
                            "log.receiver@mail.example", subject,
                            DateTimeUtil.getDateByLong(Date().time), files
                        )
                    }.start()
                }
            }
        }

        /***
         * 解密并打印所有日志文件
         */
        fun decryptFile() {
            val file = File(mxLog.getLogPath())
            if (file.isDirectory) {
                val paths = file.listFiles()
                paths?.let {
                    val files = ArrayList<File>()
                    it.forEach { f ->
                        if (f.isFile) {
                            files.add(f)
                        }
                    }
                    for (i in files) {
                        // Each file gets its own thread, so files are read at the same time and
                        // their output lines may interleave.
                        Thread {
                            mxLog.readLog(i)
                        }.start()
                    }
                }
            }
        }
    }


    fun writeLog(value: String) {
        try {
            if (value.isEmpty()) {
                return
            }
            createFile()
            val fileName = DateTimeUtil.getDateYMDByLong(System.currentTimeMillis())
            val fullPath = "${getLogPath()}$fileName.log"
            val file = File(fullPath)
            // Append mode (true) keeps the earlier entries in the same file; the encoding is set
            // to UTF-8 instead of the platform default.
            val writer = BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(
                        file.absoluteFile, true
                    ), "UTF-8"
                )
            )
            // The timestamp and the value are each encrypted as separate lines, so readLog can
            // decrypt every line on its own.
            var valueWrite = DateTimeUtil.getCurrentDateTime()
            if (userEncrypt) {
                valueWrite = AESUtils.encrypt(password, valueWrite)
            }
            writer.write(valueWrite)
            writer.write("\n")
            valueWrite = value
            if (userEncrypt) {
                valueWrite = AESUtils.encrypt(password, valueWrite)
            }
            writer.write(valueWrite)
            writer.write("\n")
            writer.flush()
            writer.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 读取文件
     */
    fun readLog(file: File) {
        try {
            val reader = BufferedReader(FileReader(file))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Each line is logged twice: first raw, then after decryption, or unchanged when
                // encryption is off.
                LogPet.e("line:$line")
                line?.let {
                    val text = if (userEncrypt) AESUtils.decrypt(password, it) else it
                    LogPet.e("Decrypted line: $text")
                }
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除文件
     */
    private fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    private fun deleteFile(files: List<File>) {
        files.forEach {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    /**
     * 删除过期的日志文件
     */
    fun checkFileIsExpire() {
        val file = File(getLogPath())
        if (file.isDirectory) {
            val paths = file.listFiles()
            paths?.let {
                for (f in paths) {
                    if (f.isFile) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        // The text before the first dot is taken as the date, which must match
                        // yyyy-MM-dd to parse.
                        var fileDateS = f.name.split(".")[0]
                        if (!fileDateS.contains("-")) {
                            return
                        }
                        try {
                            val fileDate = sdf.parse(fileDateS)?.time
                            // Today's date is formatted and parsed again to drop the time of day,
                            // matching the file date; a file is deleted only when the gap is over
                            // 86,400,000 ms, so a file exactly one day old is kept.
                            val nowDate = sdf.parse(sdf.format(Date()))?.time
                            if (null != fileDate && null != nowDate && nowDate - fileDate > 1000 * 60 * 60 * 24) {
                                deleteFile(f);
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }


    fun sendEmail(
        toEmail: String,
        subject: String,
        message: String,
        files: List<File>
    ) {
        // An empty list returns before any mail session is set up.
        if (files.isEmpty()) {
            LogPet.d("files is empty")
            return
        }
        LogPet.d("start send..")
        // Host and port can be overridden through JVM system properties; the port defaults to 587,
        // which is used with STARTTLS enabled below.
        val host = System.getProperty("mxlog.smtp.host", "smtp.qq.com") // SMTP 服务器地址

        val port = System.getProperty("mxlog.smtp.port", "587")

        val props = Properties()
        props["mail.smtp.host"] = host
        props["mail.smtp.port"] = port
        props["mail.smtp.auth"] = "true"
        props["mail.smtp.starttls.enable"] = "true"

        // The Authenticator gives the sender's credentials whenever the session has to log in.
        val session = Session.getInstance(props, object : Authenticator() {
            override fun getPasswordAuthentication(): PasswordAuthentication {
                return PasswordAuthentication("log.sender@mail.example", "YOUR_SMTP_PASSWORD")
            }
        })

        try {
            val mimeMessage = MimeMessage(session)
            mimeMessage.setFrom(InternetAddress("log.sender@mail.example"))
            mimeMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toEmail))
            mimeMessage.subject = subject
            mimeMessage.sentDate = Date()

            val messageBodyPart = MimeBodyPart()
            messageBodyPart.setText(message)

            val multipart = MimeMultipart()
            // The first part holds the text body, and each file follows as its own attachment
            // part.
            multipart.addBodyPart(messageBodyPart)

            // 将文件作为附件添加到邮件中
            files.forEach { file ->
                val attachmentBodyPart = MimeBodyPart()
                attachmentBodyPart.attachFile(file)
                multipart.addBodyPart(attachmentBodyPart)
            }
            mimeMessage.setContent(multipart)

            Transport.send(mimeMessage)
            println("Email sent successfully")
            // Files are deleted only after Transport.send returns without throwing, so a failed
            // send keeps them for a later attempt.
            deleteFile(files)
        } catch (e: MessagingException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /***
     *创建文件夹
     */
    private fun createFile() {
        val file = File(getLogPath())// 打开文件夹
        if (!file.exists()) {// 如果文件夹不存在
            file.mkdir()// 创建文件夹
        }
    }

    /**
     * 获取log存储的路径
     */
    private fun getLogPath(): String {
        // Runs on every write and listing, so a Logs folder removed between calls is created
        // again.
        val rootDirPath = getRootDirPath(getAppContext())
        val path = rootDirPath + "Logs" + File.separator
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return path
    }

    /**
     * 获取根目录地址
     */
    private fun getRootDirPath(context: Context): String {
        // App-specific external storage is used when it is mounted or not removable; otherwise the
        // internal files directory is used.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
            val file = context.getExternalFilesDir(pathRoot)
            if (!file!!.exists()) {
                file.mkdirs()
            }
            // The trailing slash lets getLogPath append "Logs" directly.
            file.absolutePath + "/"
        } else {
            val filesDir = context.filesDir.absolutePath + "/" + pathRoot
            val file = File(filesDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            file.absolutePath + "/"
        }
    }

    /**
     * 获取Application
     */
    fun getAppContext(): Application {
        // ActivityThread.currentApplication is called by reflection, which gets the Application
        // without a Context being passed in.
        if (application == null) {
            try {
                val activityThreadClass =
                    Class.forName("android.app.ActivityThread")
                application = activityThreadClass
                    .getMethod("currentApplication")
                    .invoke(null) as Application
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
        return application!!
    }


}
