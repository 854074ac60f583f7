/*
 * Holds the credentials for the synthesis service as a process-wide singleton. The constructor
 * fills appId, appKey and secretKey once through readAuthValue. Each getter then lets the app
 * config override the stored value when remote TTS config is enabled and the remote value is
 * non-empty.
 */
package app.audio.track;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.lanlatra.baidu_tts_lib.R;
import com.lanlatra.repository.bean.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TtsEngineConfig {

    /**
     * Unchecked, so a key missing from the auth properties propagates out of getInstance to its
     * caller.
     */
    public static class TtsConfigException extends RuntimeException {

        public TtsConfigException(String message) {
            super(message);
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    private static volatile TtsEngineConfig instance;
    private String appId;
    private String appKey;
    private String secretKey;
    private Context context;
    private Properties authProperties;

    private String serialNumber;

    // Prefer the value from the app config when it is enabled and set
    private static String resolveValue(String sourceValue, String defaultValue) {
        // With remote config on and an app-config id of "abc", getAppId returns "abc"; with it
        // off, or with the remote value null or empty, the value stored by the constructor is
        // returned.
        if (AppConfig.getInstance().useRemoteTtsConfig() && !TextUtils.isEmpty(sourceValue)) {
            return sourceValue;
        }
        return defaultValue;
    }

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored.
     */
    public static TtsEngineConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (TtsEngineConfig.class) {
                if (instance == null) {
                    instance = new TtsEngineConfig(context);
                }
            }
        }

        return instance;
    }

    private TtsEngineConfig(Context context) {
        this.context = context;
        appId = this.readAuthValue("YOUR_APP_ID", "appId");
        appKey = this.readAuthValue("YOUR_APP_KEY", "appKey");
        secretKey = this.readAuthValue("YOUR_SECRET_KEY", "secretKey");
        // Clearing these after the three reads drops the loaded properties and the Context, so the
        // long-lived singleton holds neither.
        this.authProperties = null;
        this.context = null;
    }

    // Falls back to the bundled auth properties when no value is given
    private String readAuthValue(String initAuthValue, String key) {
        // A non-null first argument is returned as is; only a null one makes this read the raw
        // auth properties.
        if (initAuthValue != null) {
            return initAuthValue;
        } else {
            // The raw auth resource is loaded at most once and reused for later keys. A load
            // failure is only logged, leaving the properties empty so that getProperty below
            // yields null.
            if (this.authProperties == null) {
                this.authProperties = new Properties();
                InputStream stream = this.context.getResources().openRawResource(R.raw.auth);

                try {
                    this.authProperties.load(stream);
                } catch (IOException loadError) {
                    loadError.printStackTrace();
                } finally {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }

                }
            }

            String value = this.authProperties.getProperty(key);
            // A key missing from the properties throws TtsConfigException instead of returning
            // null.
            if (value == null) {
                throw new TtsConfigException("请配置tts " + key);
            } else {
                return value;
            }
        }
    }

    public String getAppId() {
        return resolveValue(AppConfig.getInstance().getTtsAppId(), appId);
    }

    public String getAppKey() {
        return resolveValue(AppConfig.getInstance().getTtsAppKey(), appKey);
    }

    public String getSecretKey() {
        return resolveValue(AppConfig.getInstance().getTtsSecretKey(), secretKey);
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
