/*
 * Prepares each outgoing API request and inspects its reply. It adds shared headers, built once
 * from channel and app version data, plus a device id, and a bearer token when a user is logged
 * in. It turns non-empty form bodies from Retrofit calls into JSON bodies that keep each
 * argument's own value. After the call it starts re-login on 401 for a logged-in user, reports
 * other error statuses, and syncs the server clock from the main host's Date header. The header
 * map is static state shared by every instance.
 */
package app.net.client;

import android.text.TextUtils;

import com.lanlatra.basic.app.App;
import com.lanlatra.basic.url.AppPaths;
import com.lanlatra.basic.util.AppInfoUtils;
import com.lanlatra.basic.util.ObjectUtils;
import com.lanlatra.basic.util.GsonProvider;
import com.lanlatra.basic.util.SystemTimeUtils;
import com.lanlatra.httplib.ex.HttpServerException;
import com.lanlatra.novel.sharebean.ChannelInfo;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Invocation;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built once by getCommonHeaders; the device entry is put into this same map later by
     * addDeviceHeader.
     */
    private static volatile Map<String, String> commonHeaders;
    /**
     * Becomes true only after a non-empty device id has been stored, so an empty id is retried on
     * later calls.
     */
    private static volatile boolean deviceAdded = false;
    private static volatile String cachedHost = null;

    /**
     * Double-checked locking builds the map once, and volatile makes the finished map visible to
     * other threads; the device header is attempted on every call because the id may still be
     * empty at first.
     */
    public static Map<String, String> getCommonHeaders() {
        if (commonHeaders == null) {
            synchronized (HeaderInterceptor.class) {
                if (commonHeaders == null) {
                    Map<String, String> map = new HashMap<>();
                    ChannelInfo channelInfo = ChannelInfo.getInstance();
                    map.put("channelId", channelInfo.getChannelId());
                    map.put("appId", channelInfo.getAppId());
                    map.put("platformId", channelInfo.getPlatformId());
                    map.put("versionNumber", String.valueOf(AppInfoUtils.getVersionCode(App.getInstance())));
                    map.put("versionName", AppInfoUtils.getVersionName(App.getInstance()));
                    commonHeaders = map;
                }
            }
        }
        addDeviceHeader();
        return commonHeaders;
    }

    private static void addDeviceHeader() {
        if (commonHeaders == null || deviceAdded) {
            return;
        }
        String androidId = AppInfoUtils.getDeviceId(App.getInstance());
        if (!TextUtils.isEmpty(androidId)) {
            commonHeaders.put("device", androidId);
            deviceAdded = true;
        } else {
            deviceAdded = false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean logged = com.lanlatra.basic.bean.User.isLogin();
        Request.Builder builder = request.newBuilder();
        Map<String, String> headers = getCommonHeaders();
        if (TextUtils.isEmpty(cachedHost) || !cachedHost.equals(request.url().host())) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            // The login state was read once before the call, and the same value decides the 401
            // handling after it.
            if (logged) {
                builder.addHeader("Authorization", "Bearer " + com.lanlatra.basic.bean.User.getInstance().getToken());
            }
        }
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = ((FormBody) body);
            int size = formBody.size();
            if (size > 0) {
                Annotation[][] parameterAnnotationsArray;
                // Retrofit attaches the Invocation tag, which gives the called method and its
                // arguments; a request without it keeps its form body.
                Invocation invocation = request.tag(Invocation.class);
                if (invocation != null && (parameterAnnotationsArray = invocation.method().getParameterAnnotations()) != null) {
                    Map<String, Object> params = new LinkedHashMap<>(size);
                    String key;
                    String value;
                    List<?> arguments = invocation.arguments();
                    // fieldIndex only grows, so it counts the null arguments passed so far, which
                    // have no form field. Example: arguments [a, null, b] and two fields: field 0
                    // takes a, then field 1 skips the null, so fieldIndex becomes 1 and it takes b
                    // at index 2.
                    for (int i = 0, fieldIndex = 0; i < size; ++i) {
                        key = formBody.encodedName(i);
                        Object argument;
                        //跳过为null的参数，取下一个非null参数
                        while (i + fieldIndex < arguments.size() && arguments.get(i + fieldIndex) == null) {
                            fieldIndex++;
                        }
                        int argIndex = i + fieldIndex;
                        // A plain parameter keeps its Java object, so numbers and nested objects
                        // stay typed in the JSON; a SkipAuth parameter, or a field with no
                        // matching argument, uses the URL-decoded form text instead.
                        if (arguments.size() > argIndex && parameterAnnotationsArray.length > argIndex && !HttpClients.hasSkipAuthAnnotation(parameterAnnotationsArray[argIndex])) {
                            argument = arguments.get(argIndex);
                        } else {
                            value = formBody.encodedValue(i);
                            argument = URLDecoder.decode(value, "utf-8");
                        }
                        // A repeated field name keeps only its last value, and key order follows
                        // the form order.
                        params.put(key, argument);
                    }
                    String json = GsonProvider.getDefaultGson().toJson(params);
                    RequestBody newBody = RequestBody.create(JSON_TYPE, json);
                    // Keeps the HTTP method but swaps the form body for the JSON one.
                    builder.method(request.method(), newBody);
                }
            }
        }
        request = builder.build();
        Response response = chain.proceed(request);
        int code = response.code();
        // A 401 while logged out does not trigger relogin and falls into the reporting branch
        // instead.
        if (logged && code == 401) {
            HttpClients.relogin();
        } else if (code >= 300 && code != 408) {
            //408不上报
            ReportTag reportTag = request.tag(ReportTag.class);
            // Reports unless the request carries a ReportTag whose flag is false; errors while
            // reporting are swallowed so they never fail the call.
            if (reportTag == null || reportTag.getEnabled()) {
                try {
                    CrashReport.postCatchedException(new HttpServerException(code, request.url().toString()));
                } catch (Throwable ignore) {
                }
            }
        }
        String host = request.url().host();
        // Only the main host's Date header sets server time; a missing or unparsable header gives
        // null and is ignored.
        if (ObjectUtils.equals(AppPaths.HOST, host)) {
            try {
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    SystemTimeUtils.setServerTime(date.getTime());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return response;
    }
}
