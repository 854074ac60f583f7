/*
 * Hands a byte array to an external decoder only when it is non-null and exactly the declared
 * length, and returns null on any mismatch or when the decoder throws.
 */
package com.bytedance.sdk.openadsdk.utils;

/**
 * Description byte[]操作工具类
 */
public class ByteArrayUtils {

    public static byte[] decodeBytes(byte[] content, int length) {
        try {
            if (null != content && length > 0 && content.length == length) {
                return component.core.codec.bytes.tool.ByteDecoder.decode(content, length);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }
}
