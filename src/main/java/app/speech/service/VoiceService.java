/*
 * Defines a Binder-backed voice service that acts as its own IInterface, together with an inner
 * class implementing RecognizerListener. Because that callback class is non-static, each instance
 * is created through, and tied to, one enclosing VoiceService.
 */
package app.speech.service;

import app.speech.log.ErrorLog;
import app.speech.recognizer.MscException;
import app.speech.recognizer.RecognizerListener;
import app.speech.ipc.SpeechBinder;

import android.os.IBinder;
import android.os.SystemClock;

/**
 *
 * 基于 Binder 的语音服务
 *
 */
public class VoiceService extends SpeechBinder {

    public static final int STATE_IDLE = 0;

    /**
     * Returns this same object because the service is both the Binder and the IInterface, so
     * callers holding the interface reach the Binder without a wrapper.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     *
     * 识别回调的实现
     */
    public class RecognizerListenerStub implements RecognizerListener {

        @Override
        public void onVolumeChanged(int volume, int low, int high) {
            throw new NullPointerException();
        }

        public void handleError(int error) {
            try {
                throw new NullPointerException();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBeginOfSpeech() {
            SystemClock.elapsedRealtime();
            throw new NullPointerException();
        }

        @Override
        public void onEndOfSpeech() {
            throw new NullPointerException();
        }

        /**
         * 识别结果回调；结果为空时记录错误
         */
        @Override
        public void onResult(MscException results) {
            // A null result is logged through ErrorLog first, while a non-null result skips the
            // report.
            if (results == null) {
                ErrorLog.report();
            }
            throw new NullPointerException();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2,String message) {
            throw new NullPointerException();
        }

        @Override
        public void onCancel() {
            throw new NullPointerException();
        }
    }
}
