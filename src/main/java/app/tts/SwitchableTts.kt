/*
 * Presents an online and an offline TTS player as one BaseTtsPlayer and routes each call to
 * whichever engine is current. Each engine reports through its own listener object, and that
 * object passes events to the caller's listener only while its engine is current, so late
 * callbacks from the other engine are dropped. An online error other than code -10 switches
 * playback to offline and keeps the online progress, so the next speak skips the text already
 * spoken. Playback returns online when offline finishes, or when speak is called with nothing to
 * resume, provided the network is up.
 */
package app.tts

import android.content.Context
import com.baidu.tts.client.SpeechError
import com.lanlatra.basic.network.NetworkMonitor

class SwitchableTts : BaseTtsPlayer() {

    private var onlineEngine: BaseTtsPlayer = OnlineTts()
    private val offlineEngine: BaseTtsPlayer = OfflineTtsEngine()
    /**
     * Chosen once, at construction, from network state; init only initializes this engine, and the
     * other is initialized when a switch happens.
     */
    private var currentEngine = if (NetworkMonitor.isNetworkAvailable()) onlineEngine else offlineEngine

    private var speed: Int = 0
    private var pitch: Int = 0
    private var context: Context? = null
    private var ready: Boolean = false
    private var skipCount: Int = 0
    private var textStarted: Boolean = false
    private var listener: TtsListener? = null
    /**
     * Set whenever speed or speaker changes, so the engine switched to gets the current values
     * before its init; cleared once they have been pushed.
     */
    private var paramsDirty: Boolean = false
    private val engineListener = object : TtsListener {
        override fun onStart(utteranceId: String?) {
            if (currentEngine != offlineEngine) return
            listener?.onStart(utteranceId)
        }

        override fun onProgress(utteranceId: String?) {
            if (currentEngine != offlineEngine) return
            listener?.onProgress(utteranceId)
        }

        override fun onPause(utteranceId: String?) {
            if (currentEngine != offlineEngine) return
            listener?.onPause(utteranceId)
        }

        override fun onFinish(utteranceId: String?) {
            if (currentEngine != offlineEngine) return
            // 离线播放结束时，有网络则切回在线引擎
            applyEngineSwitch()
            listener?.onFinish(utteranceId)
        }

        override fun onError(utteranceId: String?, error: SpeechError) {
            if (currentEngine != offlineEngine) return
            listener?.onError(utteranceId, error)
        }
    }
    private val onlineListener = object : TtsListener {
        override fun onStart(utteranceId: String?) {
            if (currentEngine != onlineEngine) return
            listener?.onStart(utteranceId)
        }

        override fun onProgress(utteranceId: String?) {
            if (currentEngine != onlineEngine) return
            listener?.onProgress(utteranceId)
        }

        override fun onPause(utteranceId: String?) {
            if (currentEngine != onlineEngine) return
            listener?.onPause(utteranceId)
        }

        override fun onFinish(utteranceId: String?) {
            if (currentEngine != onlineEngine) return
            listener?.onFinish(utteranceId)
        }

        override fun onError(utteranceId: String?, error: SpeechError) {
            if (currentEngine != onlineEngine) return
            // 在线引擎出错（错误码 -10 除外）时切换到离线引擎，并记录已播放的进度
            if (error.code != -10) {
                onlineEngine.stop()
                if (paramsDirty) {
                    offlineEngine.setSpeaker(pitch)
                    offlineEngine.setSpeed(speed)
                    paramsDirty = false
                }
                // Uses the context stored by init, so a fallback before init passes null.
                offlineEngine.init(context, engineListener)
                currentEngine = offlineEngine
                textStarted = true
                // The cast holds because onlineEngine is only ever assigned OnlineTts instances.
                skipCount = (onlineEngine as OnlineTts).progress
            }
            listener?.onError(utteranceId, error)
        }
    }

    private fun applyEngineSwitch() {
        if (NetworkMonitor.isNetworkAvailable()) {
            offlineEngine.stop()
            initOnlineEngine(false)
            currentEngine = onlineEngine
        }
    }


    override fun getBufferBytes(): Int {
        return currentEngine.getBufferBytes()
    }

    override fun getPlayBytes(): Int {
        return currentEngine.getPlayBytes()
    }

    override fun stop() {
        currentEngine.stop()
    }


    override fun setSpeed(speed: Int) {
        this.speed = speed
        currentEngine.setSpeed(speed)
        paramsDirty = true
    }

    override fun isInitialized(): Boolean {
        return ready
    }

    override fun setSpeaker(speaker: Int) {
        pitch = speaker
        currentEngine.setSpeaker(speaker)
        paramsDirty = true
        // 在线引擎已初始化时重新创建，旧引擎释放后再初始化新引擎
        if (onlineEngine.isInitialized()) {
            val oldEngine = onlineEngine
            onlineEngine = OnlineTts()
            currentEngine = onlineEngine
            oldEngine.releaseAndRun(Runnable {
                if (currentEngine is OnlineTts) {
                    initOnlineEngine(true)
                }
            })
        }
    }

    override fun runImmediately(runnable: Runnable?) {
        currentEngine.runImmediately(runnable)
    }


    override fun init(context: Context?, listener: TtsListener?) {
        this.listener = listener
        this.context = context
        when (currentEngine) {
            is OnlineTts -> (currentEngine as OnlineTts).init(context, onlineListener)
            else -> currentEngine.init(context, engineListener)
        }
        ready = true
    }

    private fun initOnlineEngine(automatic: Boolean) {
        // The automatic path always pushes the parameters but leaves paramsDirty set, so a later
        // fallback to offline still receives them.
        if (paramsDirty || automatic) {
            onlineEngine.setSpeaker(pitch)
            onlineEngine.setSpeed(speed)
            if (!automatic) {
                paramsDirty = false
            }
        }
        onlineEngine.init(context, onlineListener)
    }


    override fun speak(text: String?) {
        if (currentEngine == offlineEngine && !textStarted) {
            applyEngineSwitch()
        }
        var text = text
        // 切换到离线引擎后跳过在线引擎已播放的部分
        if (currentEngine is OfflineTtsEngine && textStarted && skipCount > 0 && (text?.length ?: 0) >= skipCount) {
            text = text?.substring(skipCount)
            if (text.isNullOrEmpty()) {
                text = " "
            }
        }
        // Reset here, so skipping applies only to the first speak after a fallback.
        skipCount = 0
        textStarted = false
        currentEngine.speak(text)
    }

    override fun releaseAndRun(runnable: Runnable?) {
        // Only the online release receives the runnable; the offline engine is released with no
        // callback.
        offlineEngine.releaseAndRun(null)
        onlineEngine.releaseAndRun(runnable)
    }
}
