/*
 * Keeps a running total of use time in seconds under one MMKV key and the time of the last save
 * under another; ResetTimer adds time on a delay.
 */
package com.lanlatra.advlib.usetime

import android.util.Log
import app.storage.kv.MmkvStore

class UseTimeTracker {
    companion object {
        private var minUseSeconds: Long = 5

        private fun getSavedUseTime(): Long = MmkvStore.getLong("NEW-USE_READ_AD")
        private fun saveElapsed() {
            val now = System.currentTimeMillis()
            val lastTime = MmkvStore.getLong("NEW-USE_READ_AD_LONG")
            // With no earlier save, nothing is added. Otherwise 12 s since the last save adds 12,
            // while a gap under minUseSeconds adds nothing and leaves the timestamp, so the gap
            // keeps growing.
            if (lastTime > 0L) {
                val elapsed = (now - lastTime) / 1000
                if (elapsed >= minUseSeconds) addUseTime(elapsed)
            }
        }

        fun getUseTime(): Long {
            saveElapsed()
            return getSavedUseTime()
        }

        fun scheduleReset() {
            saveElapsed()
            // After minUseSeconds, adds that many seconds unless cancelReset runs first.
            ResetTimer.Companion.scheduleDelayed(minUseSeconds * 1000) { addUseTime() }
        }

        fun cancelReset() {
            ResetTimer.Companion.cancel()
        }

        // seconds 为 -1 时清零累计时长
        fun addUseTime(seconds: Long = minUseSeconds) {
            val current = getSavedUseTime()
            var newTime = current + seconds
            // -1 clears the total; every call also stamps the current time, so saveElapsed counts
            // from here.
            if (seconds == -1L) newTime = 0
            MmkvStore.put("NEW-USE_READ_AD", newTime)
            MmkvStore.put("NEW-USE_READ_AD_LONG", System.currentTimeMillis())
            Log.d("R-TAG-SaveUseTime：", "+$seconds = $newTime")
        }
    }
}
