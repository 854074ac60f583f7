/*
 * Tracks which activities are visible so it can reopen the splash screen after a long background
 * stay and otherwise pass a clipboard request to ReaderService. An anonymous callback object holds
 * weak references to the splash, main and last paused activities and a background timestamp, while
 * startedCount counts visible activities. When the last paused non-splash activity stops, the time
 * is recorded; on the next resume the elapsed time decides between the splash route and the
 * ReaderService call.
 */
package com.lanlatra.novel

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.host.service.ReaderService
import app.stats.StatisticsReporter
import base.app.arch.service.ServiceManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.app.ActivityCallbacks
import com.lanlatra.basic.app.App
import com.lanlatra.basic.loading.Module
import com.lanlatra.basic.log.LogFile
import com.lanlatra.basic.log.LogType
import com.lanlatra.basic.network.NetworkMonitor
import com.lanlatra.basic.util.getRouteClass
import com.lanlatra.novel.splash.SplashHelper
import com.lanlatra.novel.ui.SplashActivity
import com.lanlatra.repository.bean.AppConfig
import java.lang.ref.WeakReference

class MainAppModule : Module() {

    override fun registerLifecycleCallbacks() {
        App.getInstance().registerActivityLifecycleCallbacks(object : ActivityCallbacks() {

            // Weak references let these fields see an activity without keeping it alive.
            private var pausedActivity: WeakReference<Activity>? = null
            private var mainActivity: WeakReference<Activity>? = null
            private var splashActivity: WeakReference<Activity>? = null
            private val splashClass = SplashActivity::class.java
            // Looked up from the "/index/main" route on first use, which is the first start or
            // destroy callback.
            private val mainClass by lazy(MainRouteProvider)
            // -1 means no background period is being timed; any other value is the wall-clock
            // millis when it began.
            private var backgroundSince: Long = -1

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity::class.java == splashClass) {
                    splashActivity = WeakReference(activity)
                    SplashHelper.onSplashCreated()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity::class.java == splashClass) {
                    splashActivity = null
                }
                if (activity::class.java == mainClass) {
                    mainActivity = null
                }
            }

            override fun onActivityPaused(activity: Activity) {
                pausedActivity = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                pausedActivity = null
                if (activity::class.java == splashClass) {
                    backgroundSince = -1
                    return
                }
                // While a splash is alive and not finishing, it still owns startup, so neither the
                // splash route nor the clipboard dispatch runs.
                val splash = splashActivity?.get()
                if (splash != null && !splash.isFinishing) {
                    backgroundSince = -1
                    return
                }
                // Example: with 30 seconds configured, 30 999 ms away gives 30 after integer
                // division, not above 30, so no splash; 31 000 ms gives 31 and opens it. A value
                // of 0 or less turns this off.
                val minBgSeconds = AppConfig.getAppConfig().backgroundSplashSeconds
                val bgAt = backgroundSince
                // Show the splash again after the app has been in the background long enough
                if (bgAt != -1L && minBgSeconds > 0 &&
                    (System.currentTimeMillis() - bgAt) / 1000 > minBgSeconds &&
                    NetworkMonitor.requireInstance().currentState.isConnected &&
                    AppConfig.getAppConfig().isBackgroundSplashEnabled
                ) {
                    ARouter.getInstance()
                        .build("/app/splash")
                        .withBoolean("direct_finish", true)
                        .navigation(activity)
                    // Clearing the timer makes one background period open at most one splash.
                    backgroundSince = -1
                    return
                }
                if (splashClass != activity::class.java) {
                    val hasMain = mainActivity?.get() != null
                    // On Q and later the dispatch waits until the window has a focusable view;
                    // older versions dispatch at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        dispatchPrivacyStateWhenReady(activity, hasMain)
                    } else {
                        dispatchPrivacyState(hasMain)
                    }
                }
                backgroundSince = -1
            }

            // Retries every 100 ms until the window can take focus
            @RequiresApi(Build.VERSION_CODES.Q)
            private fun dispatchPrivacyStateWhenReady(activity: Activity, hasMain: Boolean) {
                // hasMain keeps its resume-time value on every retry.
                val decor = activity.window?.decorView ?: return
                decor.postDelayed({
                    if (activity.isDestroyed || activity.isFinishing || !decor.hasFocusable()) {
                        dispatchPrivacyStateWhenReady(activity, hasMain)
                    } else {
                        dispatchPrivacyState(hasMain)
                    }
                }, 100)
            }

            private fun dispatchPrivacyState(hasMain: Boolean) {
                // The safe call below does nothing when no ReaderService is registered.
                val readerService = ServiceManager.getInstance().getService(ReaderService::class.java)
                readerService?.handleClipboard(hasMain)
            }

            override fun onActivityStarted(activity: Activity) {
                super.onActivityStarted(activity)
                // Set on start, not create, so it is refreshed each time the main activity becomes
                // visible.
                if (activity::class.java == mainClass) {
                    mainActivity = WeakReference(activity)
                }
                startedCount += 1
                // The step from 0 to 1 is the app coming to the foreground.
                if (startedCount == 1) {
                    StatisticsReporter.onAppStart()
                    LogFile.writeLog(LogType.L9)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount -= 1
                if (startedCount == 0) {
                    StatisticsReporter.recordUsageEnd()
                }
                val paused = pausedActivity?.get()
                // Only a stop right after this same activity's pause starts the timer, because any
                // resume in between clears pausedActivity. Example: pressing Home pauses then
                // stops the page and records the time; opening another activity resumes it first,
                // so the old page's stop resets to -1.
                if (paused == activity && activity::class.java != SplashActivity::class.java) {
                    backgroundSince = System.currentTimeMillis()
                    LogFile.writeLog(LogType.L7)
                } else {
                    backgroundSince = -1
                }
            }
        })
        StatisticsReporter.reportBootEvents()
    }

    private object MainRouteProvider : () -> Class<*> {
        override fun invoke() = getRouteClass("/index/main")
    }

    /**
     * Number of started but not yet stopped activities; 0 means none is visible.
     */
    var startedCount = 0

    override fun getName(): String = "main_app"
}
