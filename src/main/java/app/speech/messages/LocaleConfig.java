package app.speech.messages;

import java.util.Locale;

/**
 * 语言环境设置
 * A language environment setting
 *
 */
public class LocaleConfig {
    /**
     * 当前语言环境 默认为中文
     * Current language environment default as Chinese
     */
    public static Locale locale = Locale.CHINA;

    /**
     * 根据语言环境获取错误码对应错误内容
     * Obtain error context corresponding error code according to language environment
     */
    public static String getMessage(int code) {
        // Any locale other than US or TRADITIONAL_CHINESE, including Locale.ENGLISH, falls back to
        // the Chinese table, because equals compares both language and country.
        String[] messages = ChineseMessages.messages;
        if (locale.equals(Locale.US)) {
            messages = EnglishMessages.messages;
        } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            messages = TraditionalMessages.messages;
        }

        // Code 0 and codes past the table's end both return header 1, which is "Unexpected error"
        // for US.
        if (code > 0 && code < messages.length) {
            return messages[code];
        }
        return getErrorName(1);
    }

    /**
     * 根据语言环境获错误信息
     * Error information according to the language environment
     */
    public static String getErrorName(int index) {
        String[] headers = ChineseMessages.headers;
        if (locale.equals(Locale.US)) {
            headers = EnglishMessages.headers;
        } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            headers = TraditionalMessages.headers;
        }

        // An out-of-range index gives an empty string rather than an exception.
        if (index < 0 || index >= headers.length)
            return "";
        return headers[index];
    }
}
