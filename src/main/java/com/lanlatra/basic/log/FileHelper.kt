/*
 * Shared file helpers that pick a storage root, ensure a directory exists and append text to a
 * file. Subclasses such as LogFile combine these to build paths and write records.
 */
package com.lanlatra.basic.log

import android.os.Environment
import com.lanlatra.basic.util.StorageUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

open class FileHelper {

    /**
     * 获取存储卡的目录
     */
    val storageDir: String
        get() {
            // External storage is used when it is mounted; otherwise the path falls back to the
            // device data directory.
            return if (StorageUtils.isExternalStorageMounted()) {
                Environment.getExternalStorageDirectory().absolutePath
            } else {
                Environment.getDataDirectory().absolutePath
            }
        }


    /**
     * 创建文件夹
     */
    fun createDir(path: String): Boolean {
        val file = File(path)
        // An existing path counts as success; otherwise the result is what mkdirs reports.
        return if (file.exists()) true else file.mkdirs()
    }

    fun addTxtToFileBuffered(file: File, text: String, append: Boolean = true) {
        var writer: BufferedWriter? = null
        try {
            writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file, append)))
            // A line break is written before the text, so each call starts on its own line and a
            // new file begins with an empty line.
            writer.newLine()
            writer.write(text)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                writer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}
