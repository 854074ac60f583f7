/*
 * Request tag that HeaderInterceptor reads; enabled starts false, so a present tag suppresses
 * reporting.
 */
package app.net.client;

//请求tag：存在且未启用时，接口状态码异常不进行错误上报
public class ReportTag {
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }
}
