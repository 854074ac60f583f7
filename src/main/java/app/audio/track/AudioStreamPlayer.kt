/*
 * Plays raw PCM audio by streaming byte chunks into an AudioTrack that is built on first use. Each
 * write call queues a block through the inherited post; that block starts playback once and then
 * copies the bytes into the track. pause and resume share the paused flag and the lock monitor:
 * the writing block waits on the lock while paused, and resume wakes it. stop tears the track down
 * and clears started, so the next write builds and starts a fresh track.
 */
package app.audio.track

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import com.lanlatra.basic.util.AsyncUtils
import com.lanlatra.basic.view.AudioPlayerBase
import kotlin.math.min

/**
 * 使用[AudioTrack]播放音频数据
 */
class AudioStreamPlayer(name: String) : AudioPlayerBase(name) {
    /**
     * Created on first use by getAudioTrack and set back to null by stop.
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Makes play() run only once per track; stop resets it.
     */
    private var started = false

    @Volatile
    private var paused = false
    private val lock = Object()

    private fun writeMore(bs: ByteArray, start: Int, length: Int) {
        var start = start
        val end = start + length
        do {
            // 暂停时阻塞写入, 直到 resume() 唤醒
            synchronized(lock) {
                // A loop rather than an if, so a wake-up that comes while still paused waits
                // again.
                while (paused) {
                    lock.wait()
                }
            }

            // The chunk is capped by both length and what remains. For example, start 100 and
            // length 50 give end 150 and w 50, so the whole range is written in one pass and the
            // loop ends at start 150.
            val w = min(length, end - start)
            if (w > 0) {
                getAudioTrack().write(bs, start, w)
                start += w
            }
        } while (start < end)
    }

    private fun getAudioTrack(): AudioTrack {
        if (this.audioTrack == null) {
            // Checked again inside the monitor so two callers racing past the first check create
            // only one track.
            synchronized(this) {
                if (this.audioTrack == null) {
                    this.audioTrack = createAudioTrack()
                }
            }
        }
        return this.audioTrack!!
    }

    private fun createAudioTrack(): AudioTrack {
        val sampleRates = 16000
        val channel = AudioFormat.CHANNEL_OUT_MONO
        val encoding = AudioFormat.ENCODING_PCM_16BIT
        // 16 kHz mono 16-bit PCM, with the smallest buffer size AudioTrack reports for that
        // format.
        val bufferSize = AudioTrack.getMinBufferSize(sampleRates, channel, encoding)

        val audioTrack =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioTrack.Builder()
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                    .setAudioFormat(
                        AudioFormat.Builder()
                            .setSampleRate(sampleRates)
                            .setChannelMask(channel)
                            .setEncoding(encoding).build()
                    )
                    .setBufferSizeInBytes(bufferSize)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build()
            } else {
                AudioTrack(
                    AudioManager.STREAM_MUSIC, sampleRates,
                    channel,
                    encoding,
                    bufferSize,
                    AudioTrack.MODE_STREAM
                )
            }
        audioTrack.playbackRate = sampleRates
        ByteArray(bufferSize / 4)
        setTrackVolume(audioTrack)
        return audioTrack
    }

    private fun playTrack() {
        if (!started) {
            getAudioTrack().play()
            started = true
        }
    }

    fun pause() {
        // Only stops new data from being written; the AudioTrack itself keeps its play state.
        paused = true
    }

    fun resume() {
        // notifyAll is called while holding lock, because wait and notify need the monitor held.
        if (paused) {
            paused = false
            synchronized(lock) {
                lock.notifyAll()
            }
        }
    }

    private fun emitError(msg: String?) {
        val l = errorListener
        if (l != null) {
            // The listener is read once into a local, and it is invoked on the main thread.
            AsyncUtils.runOnMain { l(msg) }
        }
    }

    private var errorListener: ((String?) -> Unit)? = null;
    fun setErrorListener(errorListener: ((String?) -> Unit)?) {
        this.errorListener = errorListener
    }

    private fun setTrackVolume(audioTrack: AudioTrack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioTrack.setVolume(1f)
        } else {
            @Suppress("DEPRECATION")
            audioTrack.setStereoVolume(1f, 1f)
        }
    }

    fun write(byteArray: ByteArray) {
        write(byteArray, 0, byteArray.size)
    }

    fun write(byteArray: ByteArray, start: Int, length: Int) {
        // playTrack runs before writeMore so the track is playing when data arrives.
        post {
            playTrack()
            writeMore(byteArray, start, length)
        }
    }

    fun postError(msg: String?) {
        post {
            emitError(msg)
        }
    }

    override fun stop() {
        // stop() is only called on a track that was started, but release runs either way, and
        // clearing the field makes getAudioTrack build a new track.
        if (started) {
            getAudioTrack().stop()
        }
        audioTrack?.release()
        audioTrack = null
        started = false
        super.stop()
    }

}
