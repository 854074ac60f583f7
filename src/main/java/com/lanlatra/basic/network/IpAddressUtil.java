package com.lanlatra.basic.network;

import java.util.regex.Pattern;

final class IpAddressUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private IpAddressUtil() {
    }

    static boolean isIPv4Address(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /**
     * WifiInfo 的 int 地址（小端）转为点分十进制
     */
    static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
