/*
 * Starts crash reporting and SdkBootstrap at most once per process, and only after the stored MMKV
 * user_agreement value reaches 1. Until then init returns without setting the flag, so later calls
 * check again. A volatile flag with a second check inside the lock keeps concurrent callers from
 * starting the SDKs twice.
 */
package com.lanlatra.basic.app

import android.content.Context
import android.util.Log
import com.lanlatra.basic.util.AppInfoUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import vendor.sdk.core.SdkBootstrap

/**
 * @property initialized 是否初始化
 */

/**
 * 初始化类
 */
class AppInitializer {

    companion object {
        @Volatile
        private var initialized = false

        private fun initSdks(context: Context) {
            Log.i("ThirtyInitializer", "init")

            // Whether crash reporting runs in debug mode comes from AppInfoUtils.isDebug().
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", AppInfoUtils.isDebug(), BuglyStrategy(context))

            SdkBootstrap.init(context, false)
        }

        // SDKs are only started after the user agreement has been accepted
        @JvmStatic
        fun init(context: Context) {
            if (initialized) return
            synchronized(this) {
                if (initialized) return
                val mmkv = MMKV.defaultMMKV()
                val userAgreement = mmkv.decodeInt("user_agreement", 0)
                if (userAgreement >= 1) {
                    initSdks(context)
                    // The flag is set only after initSdks returns, so a throwing init is retried
                    // on the next call.
                    initialized = true
                }
            }
        }
    }
}
