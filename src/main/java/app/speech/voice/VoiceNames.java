/*
 * Holds one shared static map from numeric-string voice ids to voice names, filled on demand by
 * getVoices, plus a key name for a resource position setting.
 */
package app.speech.voice;

import java.util.HashMap;

/**
 * 获取发音人的类
 *
 */
public class VoiceNames {
    /**
     * 发音人列表
     */
    public static final HashMap<String, String> voices = new HashMap<>();
    /**
     * 资源位置的键名
     */
    public static String resourcePosition = "resource_position";

    /**
     * 填充并返回发音人列表
     */
    public static HashMap<String, String> getVoices() {
        // Repeat calls put the same keys with the same values, so they overwrite entries instead
        // of adding any. The shared map itself is returned, so a caller's changes are seen by
        // every later caller.
        voices.put("3", "xiaoyan");
        voices.put("4", "xiaofeng");
        voices.put("15", "xiaomei");
        voices.put("11", "xiaoqian");
        voices.put("25", "xiaokun");
        voices.put("24", "xiaoqiang");
        voices.put("7", "nannan");
        voices.put("14", "xiaorong");
        voices.put("22", "xiaolin");
        voices.put("8", "xiaojing");
        voices.put("9", "jiajia");

        return voices;
    }



}
