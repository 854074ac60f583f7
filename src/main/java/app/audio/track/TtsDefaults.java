/*
 * Shared constants: online synthesis as the default mode, plus the SDK's auth serial-number
 * parameter key.
 */
package app.audio.track;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

public interface TtsDefaults {
    TtsMode defaultMode = TtsMode.ONLINE;
    String authSnParam = SpeechSynthesizer.PARAM_AUTH_SN;
}
