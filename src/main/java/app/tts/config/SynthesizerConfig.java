/*
 * Bundles the credentials, online or offline mode, extra synthesis parameters and event listener
 * used to set up the speech synthesizer. The fields are set only by the constructors and read back
 * through getters.
 */
package app.tts.config;

import androidx.annotation.NonNull;

import app.audio.track.TtsDefaults;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * tts初始化配置类
 */

public class SynthesizerConfig {

    private String appId;
    private String appKey;
    private String secretKey;

    /**
     * 在线或离线模式
     */
    private TtsMode mode;

    /**
     * 在线合成 可有自定义参数，以<key, value>的形式设置
     */
    private Map<String, String> params;

    /**
     * 实现SpeechSynthesizerLister可以接收合成引擎的事件
     */
    private SpeechSynthesizerListener listener;

    /**
     * Private no-argument constructor, so instances come only from the two public constructors.
     */
    private SynthesizerConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getMode() {
        return mode;
    }

    @Override
    @NonNull
    public String toString() {
        // params must be non-null here, since its toString is called directly; mode and listener
        // are left out of the text.
        StringBuilder sb = new StringBuilder();
        sb.append("appId:").append(appId).append(",");
        sb.append("appkey:").append(appKey).append(",");
        sb.append("secretKey:").append(secretKey).append(",");
        sb.append("params:").append(params.toString());
        return sb.toString();
    }

    /**
     * @param appId    appid
     * @param appKey   appkey
     * @param secretKey  secretKey
     * @param mode     在线或离线模式
     * @param params   ：合成参数
     * @param listener ：合成状态监听器
     */
    public SynthesizerConfig(String appId, String appKey, String secretKey,
                             TtsMode mode, Map<String, String> params,
                             SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
        this.mode = mode;
        // The map reference is kept as given, so later changes the caller makes to it show up
        // through getParams.
        this.params = params;
        this.listener = listener;
    }

    /**
     * @param appId    appid
     * @param appKey   appkey
     * @param secretKey  secretKey
     * @param sn    sn，不为null时写入params
     * @param mode     在线或离线模式
     * @param params   ：合成参数
     * @param listener ：合成状态监听器
     */
    public SynthesizerConfig(String appId, String appKey, String secretKey, String sn,
                             TtsMode mode, Map<String, String> params,
                             SpeechSynthesizerListener listener) {
        this(appId, appKey, secretKey, mode, params, listener);
        // When sn is non-null it is put into the caller's params map under the SDK's serial-number
        // key. params must then be non-null and mutable, and the caller sees the added entry
        // because the same map is stored.
        if (sn != null) {
            this.params.put(TtsDefaults.authSnParam, sn);
        }
    }

}
