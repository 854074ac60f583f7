/*
 * Defines the text-to-speech player contract (init, speak, speaker, speed, stop, release, byte
 * counts) and owns a lazily created AudioStreamPlayer. The player comes from a supplier when one
 * is set, otherwise a default named one; releasePlayerThread releases it and clears the field so
 * the next getPlayerThread creates another.
 */
package app.tts;

import android.content.Context;

import androidx.core.util.Supplier;

import app.audio.track.AudioStreamPlayer;

public abstract class BaseTtsPlayer {

    private AudioStreamPlayer playerThread;

    private Supplier<AudioStreamPlayer> threadSupplier;

    public abstract void init(Context context, TtsListener listener);

    public abstract boolean isInitialized();

    protected boolean hasPlayerThread() {
        return playerThread != null;
    }

    /**
     * Default runs on the caller's thread with no deferral; subclasses override it to wait for
     * their engine.
     */
    public void runImmediately(Runnable runnable) {
        runnable.run();
    }

    protected void releasePlayerThread() {
        if (hasPlayerThread()) {
            playerThread.release();
            playerThread = null;
        }
    }

    /**
     * 播放tts
     *
     * @param text 文字
     */
    public abstract void speak(String text);

    /**
     * 设置音色
     *
     * @param speaker 音色id
     */
    public abstract void setSpeaker(int speaker);

    protected AudioStreamPlayer getPlayerThread() {
        if (playerThread == null) {
            synchronized (this) {
                // Checked again under the lock so two threads passing the first check together
                // create only one player.
                if (playerThread == null) {
                    if (threadSupplier != null) {
                        playerThread = threadSupplier.get();
                    } else {
                        playerThread = new AudioStreamPlayer("audio-track-player");
                    }
                }
            }
        }
        return playerThread;
    }

    public abstract int getPlayBytes();

    public abstract int getBufferBytes();

    public abstract void setSpeed(int speed);

    public abstract void releaseAndRun(Runnable runnable);

    public abstract void stop();
}
