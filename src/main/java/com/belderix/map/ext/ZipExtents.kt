/*
 * Extension helpers for ZIP archives. unZipTo validates the archive file and the target folder,
 * then extracts entries through ZipFile.unZipTo, which creates missing parents via
 * smartCreateNewFile. zipFrom walks files and folders recursively through zip. writeTo does the
 * byte copying in both directions. Failures while reading an archive surface as RuntimeException
 * carrying the archive path.
 */
package com.belderix.map.ext

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.io.use

private fun checkUnzipFolder(path: String) {
    val dir = File(path)
    if (dir.isFile) {
        throw RuntimeException("路径不能是文件")
    }
    if (!dir.exists() && !dir.mkdirs()) {
        throw RuntimeException("创建文件夹失败")
    }
}

/**
 * Returns true if the file already exists; otherwise it creates missing parent folders first. A
 * file with no parent path returns false and creates nothing.
 */
fun File.smartCreateNewFile(): Boolean {
    if (exists()) return true
    val parentDir = parentFile
    return if (parentDir != null && parentDir.exists()) {
        createNewFile()
    } else parentDir?.mkdirs() == true && createNewFile()
}

private fun createEmptyFolder(zipOutputStream: ZipOutputStream, path: String) {
    // The name passed in ends with a slash, which makes the entry read back as a directory.
    val entry = ZipEntry(path)
    zipOutputStream.putNextEntry(entry)
    zipOutputStream.closeEntry()
}

fun File.zipInputStream() = ZipInputStream(FileInputStream(this))

fun InputStream.zipInputStream() = ZipInputStream(this)

fun File.zipOutputStream() = ZipOutputStream(FileOutputStream(this))

fun OutputStream.zipOutputStream() = ZipOutputStream(this)

fun File.unZipTo(path: String) {
    if (!exists()) {
        throw RuntimeException("ZIP 文件不存在: ${absolutePath}")
    }
    
    if (!isFile) {
        throw RuntimeException("路径不是文件: ${absolutePath}")
    }
    
    if (!canRead()) {
        throw RuntimeException("ZIP 文件不可读: ${absolutePath}")
    }
    
    if (length() == 0L) {
        throw RuntimeException("ZIP 文件为空或损坏: ${absolutePath}")
    }
    
    checkUnzipFolder(path)
    // The checks above throw before this try, so they are not rewrapped. ZipException is caught
    // before IOException because it is a subclass of it.
    try {
        ZipFile(this).use { it.unZipTo(path) }
    } catch (e: ZipException) {
        throw RuntimeException("ZIP 文件格式错误或损坏: ${absolutePath}", e)
    } catch (e: IOException) {
        throw RuntimeException("读取 ZIP 文件时发生 IO 错误: ${absolutePath}", e)
    } catch (e: Exception) {
        throw RuntimeException("解压 ZIP 文件时发生未知错误: ${absolutePath}", e)
    }
}

fun ZipFile.unZipTo(path: String) {
    val targetDir = File(path).canonicalFile
    entries().asSequence().forEach { zipEntry ->
        // 跳过解压后会落在目标目录之外的条目
        if (!File(path, zipEntry.name).canonicalPath.startsWith(targetDir.path + File.separator)) {
            return@forEach
        }
        if (zipEntry.isDirectory) {
            File(path, zipEntry.name).mkdirs()
        } else {
            getInputStream(zipEntry).use {
                val file = File(path, zipEntry.name)
                if (!file.exists()) {
                    file.smartCreateNewFile()
                }
                // An existing file is truncated and overwritten.
                file.outputStream().use { output -> it.writeTo(output) }
            }
        }
    }
}

fun ZipOutputStream.zipFrom(vararg srcs: String) {
    try {
        srcs.map { File(it) }.forEach {
            if (it.isFile) {
                zip(this, arrayOf(it), null)
            } else if (it.isDirectory) {
                // A folder's contents go under its own name. For example, folder docs holding
                // a.txt and an empty sub gives entries docs/a.txt and docs/sub/. Paths that are
                // neither a file nor a folder are skipped.
                it.listFiles()?.let { files -> zip(this, files, it.name) } // 扫描目录
            }
        }
    } finally {
        // The stream is always closed here, so a ZipOutputStream can take only one zipFrom call.
        close()
    }
}

/**
 * 压缩文件或文件夹
 */
private fun zip(
    zipOutputStream: ZipOutputStream,
    files: Array<File>,
    path: String?
) {
    val pathInZipFile = if (path == null) "" else "$path/"
    if (files.isEmpty()) {
        createEmptyFolder(zipOutputStream, pathInZipFile)
        return
    }
    for (file in files) {
        if (file.isFile) {
            val entry = ZipEntry(pathInZipFile + file.name)
            zipOutputStream.putNextEntry(entry)
            file.inputStream().buffered().use {
                // closeOutput is false so the archive stream stays open for the next entry. The
                // file's input stream is still closed.
                it.writeTo(zipOutputStream, closeOutput = false)
            }
            zipOutputStream.closeEntry()
        } else if (file.isDirectory) {
            val fileVal = file.listFiles()
            if (fileVal != null) zip(
                zipOutputStream,
                fileVal,
                pathInZipFile + file.name
            )
        }
    }
}

/**
 * 将当前输入流写入到输出流
 *
 * @param closeInput 写入完成后是否关闭输入流
 * @param closeOutput 写入完成后是否关闭输出流
 */
fun InputStream.writeTo(
    outputStream: OutputStream,
    bufferSize: Int = 2048,
    closeInput: Boolean = true,
    closeOutput: Boolean = true
) {
    val bytes = ByteArray(bufferSize)

    val bis: BufferedInputStream =
        (this as? BufferedInputStream) ?: BufferedInputStream(this)

    val bos = (outputStream as? BufferedOutputStream) ?: BufferedOutputStream(outputStream)
    try {
        var len: Int
        while (bis.read(bytes).also { len = it } != -1) {
            bos.write(bytes, 0, len)
        }
        // The flush is required because a buffered wrapper created here is never closed. Without
        // it, its buffered bytes would be lost when closeOutput is false.
        bos.flush()
    } finally {
        if (closeInput) close()
        if (closeOutput) outputStream.close()
    }
}
