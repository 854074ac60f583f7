package app.speech.messages;

/**
 * 英文错误信息表
 *
 */
public class EnglishMessages {
    /**
     * 英文错误码内容表
     */
    public static String[] messages = {
            "",// 0
            "Network failure",// 1
            "Connect timeout",// 2
            "Invalid network connection", // 3
            "Permission denied", // 4
            "Invalid result", // 5
            "Connect to server failed", // 6
            "Invalid parameter", // 7
            "Unexpected error", // 8
            "Recording failed", // 9
            "No match", // 10
            "No speech detected", // 11
            "Coding error", // 12
            "Invalid text", // 13
            "Open file failed", // 14
            "Audioplayer error", // 15
            "Out of memory", // 16
            "Text overflow", // 17
            "Login check failed", // 18
            "Network is busy", // 19
            "Invalid data", //20
            "Invalid grammar", //21
            "Local resource failed", //22
            "invalid user",//23
            "invalid password",//24
            "Permission denied VoiceApp",//25
            "Browser not installed", //26
            "Play interrupt"//27
    };

    /**
     * 错误码帮助头
     * VoiceApp Error Code helpName
     */
    public static String[] headers = {
            "Error code", "Unexpected error"
    };
}
