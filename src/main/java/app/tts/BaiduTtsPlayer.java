/*
 * Drives a Baidu speech synthesizer as a BaseTtsPlayer: it builds engine settings from an app
 * config plus speaker, speed, volume and pitch parameters, creates a TtsSynthesizer with a
 * main-looper Handler, and forwards engine callbacks to a TtsListener. Work that needs the engine
 * goes through runImmediately, which runs it at once when the synthesizer is ready, queues it on
 * the synthesizer while it starts, or holds it in a local list until init hands that list over.
 * Speaker and speed are stored first and pushed to the engine only once ready; releaseAndRun
 * stops, releases and clears the ready flag so init can run again.
 */
package app.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import app.audio.track.TtsDefaults;
import app.audio.track.TtsEngineConfig;
import app.tts.synth.SynthesizerConfig;
import app.tts.synth.TtsSynthesizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BaiduTtsPlayer extends BaseTtsPlayer {

    private TtsSynthesizer synthesizer;

    /**
     * Runnables queued while no synthesizer exists; init passes them to the synthesizer and drops
     * the list.
     */
    private List<Runnable> pendingTasks;

    private Context appContext;

    /**
     * Engine speaker id sent as PARAM_SPEAKER, derived from the index in setSpeaker.
     */
    private int speakerId = 0;

    /**
     * Starts at -1 so the first setSpeaker call, even with 0, is not skipped as a repeat.
     */
    private int speakerIndex = -1;

    private int speed = 5;

    /**
     * Set at the end of init and cleared after a release; setSpeed and setSpeaker only touch the
     * synthesizer while it is true.
     */
    private boolean ready = false;

    /**
     * Static, so generated utterance ids stay unique across all players in the process.
     */
    private final static AtomicInteger utteranceCounter = new AtomicInteger(0);

    /**
     * Text length per utterance id, filled by each speak and emptied by stop.
     */
    private final LinkedHashMap<String, Integer> utteranceLengths = new LinkedHashMap<>();
    private SynthesizerListener synthesizerListener;

    private void clearUtteranceLengths() {
        utteranceLengths.clear();
    }

    /**
     * Last progress the engine reported, reset to 0 when speech finishes.
     */
    private int currentProgress = 0;

    private TtsMode ttsMode = TtsDefaults.DEFAULT_MODE;
    /**
     * Volume and pitch are fixed at 5; speaker and speed come from the fields, so values set
     * before init take effect here.
     */
    private Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(speakerId));
        map.put(SpeechSynthesizer.PARAM_VOLUME, "5");
        map.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
        map.put(SpeechSynthesizer.PARAM_PITCH, "5");
        map.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        return map;
    }

    @Override
    public int getPlayBytes() {
        // Requires init first, since the synthesizer is null before then.
        return getSynthesizer().getPlayBytes();
    }

    @Override
    public void stop() {
        // Routed through runImmediately so a stop issued while the engine starts is queued rather
        // than run on a null or unready synthesizer.
        runImmediately(new Runnable() {
            @Override
            public void run() {
                getSynthesizer().stop();
                clearUtteranceLengths();
            }
        });
    }

    public int getProgress() {
        return currentProgress;
    }

    public int getSpeaker() {
        return speakerIndex;
    }

    public TtsSynthesizer getSynthesizer() {
        return synthesizer;
    }

    @Override
    public void setSpeed(int speed) {
        this.speed = speed;
        // Before init the new speed reaches the engine only through buildParams.
        if (ready) {
            runImmediately(new Runnable() {
                @Override
                public void run() {
                    synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
                }
            });
        }
    }

    @Override
    public boolean isInitialized() {
        return this.ready;
    }

    @Override
    public int getBufferBytes() {
        return getSynthesizer().getBufferBytes();
    }

    @Override
    public void setSpeaker(int speaker) {
        if (speakerIndex == speaker) {
            return;
        }
        this.speakerIndex = speaker;
        // Fallback for indexes outside 0 to 3, which pass through unchanged: 7 sends id 7, while
        // the switch below turns 0 into 3 and 3 into 4.
        this.speakerId = speaker;
        // maps the speaker index to the engine's speaker id
        switch (speaker) {
            case 0:
                this.speakerId = 3;
                break;
            case 1:
                this.speakerId = 1;
                break;
            case 2:
                this.speakerId = 0;
                break;
            case 3:
                this.speakerId = 4;
                break;
        }
        // As with speed, a change before init is picked up by buildParams instead.
        if (this.ready) {
            this.runImmediately(new Runnable() {
                @Override
                public void run() {
                    synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(speakerId));
                }
            });
        }
    }

    @Override
    public void runImmediately(Runnable runnable) {
        // Three cases: engine ready runs now, engine starting defers to it, no engine yet queues
        // locally for init.
        if (synthesizer != null && synthesizer.isReady()) {
            runnable.run();
        } else if (synthesizer != null) {
            synthesizer.runWhenReady(runnable);
        } else {
            if (pendingTasks == null) {
                pendingTasks = new ArrayList<>();
            }
            pendingTasks.add(runnable);
        }
    }

    @Override
    public void init(Context context, TtsListener callback) {
        // A no-op while ready; after releaseAndRun clears the flag, a call builds a new
        // synthesizer.
        if (this.ready) {
            return;
        }
        this.appContext = context;
        LoggerProxy.printable(true);
        synthesizerListener = new SynthesizerListener(callback);
        SynthesizerConfig synthesizerConfig = this.createSynthesizerConfig(synthesizerListener);
        this.synthesizer = new TtsSynthesizer(this.appContext, synthesizerConfig, new Handler(Looper.getMainLooper()));
        // Handed over before init so earlier calls run once the engine is ready; nulling the list
        // sends later calls to the synthesizer.
        if (pendingTasks != null) {
            synthesizer.addPendingTasks(pendingTasks);
            pendingTasks = null;
        }
        this.synthesizer.init();
        // Marked ready as soon as init returns; runImmediately still checks synthesizer.isReady
        // separately.
        this.ready = true;
    }

    @Override
    public void speak(String text) {
        speakWithId(text, null);
    }

    private void speakWithId(String text, String uid) {
        runImmediately(new Runnable() {
            @Override
            public void run() {
                // Without a caller id a counter id is made: the first utterance in the process
                // gets "1", the next "2".
                String utteranceId = uid;
                if (utteranceId == null) {
                    utteranceId = String.valueOf(utteranceCounter.addAndGet(1));
                }
                utteranceLengths.put(utteranceId, text.length());
                getSynthesizer().speak(text, utteranceId);
            }
        });
    }

    private SynthesizerConfig createSynthesizerConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = this.buildParams();
        TtsEngineConfig engineConfig;
        // A config error is rethrown unchanged, so init fails with it and ready stays false.
        try {
            engineConfig = TtsEngineConfig.from(this.appContext);
        } catch (TtsEngineConfig.TtsConfigException e) {
            throw e;
        }
        SynthesizerConfig synthesizerConfig;
        // Without an sn the shorter constructor is used; otherwise the sn is passed too.
        if (engineConfig.getSn() == null) {
            synthesizerConfig = new SynthesizerConfig(engineConfig.getAppId(), engineConfig.getAppKey(), engineConfig.getSecretKey(), this.ttsMode, params, listener);
        } else {
            synthesizerConfig = new SynthesizerConfig(engineConfig.getAppId(), engineConfig.getAppKey(), engineConfig.getSecretKey(), engineConfig.getSn(), this.ttsMode, params, listener);
        }

        return synthesizerConfig;
    }

    @Override
    public void releaseAndRun(Runnable runnable) {
        // When nothing can be released the runnable still runs at once, so the continuation
        // happens either way; null is skipped.
        if (synthesizer != null && synthesizer.canRelease()) {
            this.stop();
            synthesizer.release(runnable);
            // Cleared so a later init builds a fresh synthesizer.
            ready = false;
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Adapts engine callbacks to the TtsListener and records progress for getProgress.
     */
    private final class SynthesizerListener implements SpeechSynthesizerListener {

        private final TtsListener callback;

        public SynthesizerListener(TtsListener callback) {
            this.callback = callback;
        }

        @Override
        public void onError(String v, SpeechError error) {
            callback.onError(v, error);
        }

        @Override
        public void onSpeechFinish(String v) {
            // Reset before notifying, so getProgress reads 0 inside the finish callback.
            currentProgress = 0;
            callback.onSpeechFinish(v);
        }

        @Override
        public void onSpeechProgressChanged(String v, int i) {
            // Progress is only stored, not forwarded to the callback.
            currentProgress = i;
        }

        @Override
        public void onSpeechStart(String v) {
            callback.onSpeechStart(v);
        }

        @Override
        public void onSynthesizeDataArrived(String v, byte[] bytes, int i, int i1) {
        }

        @Override
        public void onSynthesizeFinish(String v) {
            callback.onSynthesizeFinish(v);
        }

        @Override
        public void onSynthesizeStart(String v) {
            callback.onSynthesizeStart(v);
        }
    }

}
