/*
 * Builds comma-separated log records from a formatted prefix, the log type and two values read
 * from MmkvStore, and writes named text files under a hidden directory in the storage root.
 * putKeyValue stores the value that writeLog later reads as its second key, so it has to run first
 * for that field to be filled.
 */
package com.lanlatra.basic.log

import android.Manifest
import android.util.Log
import app.storage.kv.MmkvStore
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.PermissionUtils
import java.io.File

object LogFile : FileHelper() {

    private const val KEY1 = "LogFile.KEY1"
    private const val KEY2 = "LogFile.KEY2"

    /**
     * 写入日志
     */
    fun writeLog(type: LogType, args: Array<String> = arrayOf()) {
        val kv = MmkvStore

        val prefix = LogFormat.format("")
        val key1 = kv.getString(KEY1)
        val key2 = kv.getString(KEY2)
        val typeText = String.format("", type.value)
        // Extra arguments are joined with commas and get a leading comma only when present, so the
        // record never ends in an empty field: args [a, b] give ",a,b", and an empty array adds
        // nothing.
        var param = args.joinToString(",")
        if (param.isNotEmpty()) {
            param = ",$param"
        }
        val text = "$prefix,$typeText,$key1,$key2$param\n"
        // 添加权限验证
        checkStoragePermission(text)
        Log.d("LogFile", "write：$text")
    }

    /**
     * 获取记录的目录文件
     */
    private val logFilePath: String
        get() {
            val builder = StringBuilder()
            builder.append(storageDir)
            builder.append("/.mkv")
            return builder.toString()
        }


    /**
     * 检查存储权限
     */
    fun checkStoragePermission(text: String) {
        PermissionUtils.hasPermissions(App.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)// 验证存储 写权限
    }

    fun putKeyValue(key1: String?) {
        val kv = MmkvStore
        // A null argument is stored as the text "null", because toString is called on the nullable
        // value.
        kv.put(KEY2, key1.toString())
        Log.d("LogFile", "time：${kv.getString(KEY2)}")
    }

    /**
     * 存在
     */
    fun logExists(name: String): Boolean {
        val fileName = "$name.txt"
        return File(logFilePath, fileName).exists()
    }


    fun writeTextFile(name: String, text: String) {
        // When the permission is missing, nothing is written and no error is raised.
        if (PermissionUtils.hasPermissions(App.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val logFilePath = logFilePath
            createDir(logFilePath)// 创建文件夹

            val fileName = "$name.txt"
            addTxtToFileBuffered(File(logFilePath, fileName), text)
        }
    }

}
