/*
 * Supplies three shared OkHttp clients, each built on first use inside its own holder class, so
 * class initialisation makes each build happen once. Two of them run HeaderInterceptor and differ
 * only in timeouts; the third forwards requests unchanged. Each logs full bodies from a network
 * interceptor, which runs after application interceptors, so the log shows the headers
 * HeaderInterceptor added. The class also holds the re-login flow that HeaderInterceptor and
 * GsonResponseBodyConverter call on 401, and the SkipAuth check used when form bodies become JSON.
 */
package app.net.client;

import android.app.Activity;
import android.content.Context;

import android.util.Log;

import com.lanlatra.basic.app.App;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.global.GlobalCache;
import com.lanlatra.basic.annotation.SkipAuth;
import com.lanlatra.basic.util.AsyncUtils;
import com.lanlatra.basic.util.LoginNavKt;

import kotlin.Unit;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClients {

    private static class LoggingClientHolder {
        private static final OkHttpClient CLIENT;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

                @Override
                public void log(String message) {
                    Log.d("HttpUtils", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Read, write and connect each allow 60 seconds.
            CLIENT = builder.addNetworkInterceptor(logging).addInterceptor(new HeaderInterceptor())
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
        }
    }

    public static OkHttpClient getShortTimeoutClient() {
        return ShortTimeoutClientHolder.CLIENT;
    }

    private static class ShortTimeoutClientHolder {
        private static final OkHttpClient CLIENT;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

                @Override
                public void log(String message) {
                    Log.d("HttpUtils", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Same set-up as the logging client but with 10 second timeouts.
            CLIENT = builder.addNetworkInterceptor(logging).addInterceptor(new HeaderInterceptor())
                    .readTimeout(10000, TimeUnit.MILLISECONDS).writeTimeout(10000, TimeUnit.MILLISECONDS).connectTimeout(10000, TimeUnit.MILLISECONDS).build();
        }
    }


    public static OkHttpClient getLoggingClient() {
        return LoggingClientHolder.CLIENT;
    }

    public static OkHttpClient getPlainClient() {
        return PlainClientHolder.CLIENT;
    }

    //不添加公共请求头的客户端
    private static class PlainClientHolder {
        private static final OkHttpClient CLIENT;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

                @Override
                public void log(String message) {
                    Log.d("HttpUtils", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // No timeouts are set here, so OkHttp's defaults apply.
            CLIENT = builder.addNetworkInterceptor(logging).addInterceptor(new PassthroughInterceptor()).build();
        }
    }

    //已登录时清除用户信息并跳转登录页
    public static void relogin() {
        // Does nothing when no user is logged in; otherwise the work is posted through AsyncUtils.
        if (!User.isLogin()) return;
        AsyncUtils.post(new Runnable() {
            @Override
            public void run() {
                // Drops the cached User, then opens login from the resumed activity, or from the
                // application context when none is resumed or it is finishing.
                GlobalCache.getInstance().remove(User.class);
                Activity currentActivity = App.getResumedActivity();
                Context context = currentActivity == null || currentActivity.isFinishing() ? App.getInstance() : currentActivity;
                LoginNavKt.goLogin(context, -1, params -> {
                    // The login screen receives login_over set to true.
                    params.withBoolean("login_over", true);
                    return Unit.INSTANCE;
                });
            }
        });
    }

    /**
     * Marks parameters whose form text, not their raw argument, is written into the JSON body.
     */
    private static final List<Class<? extends Annotation>> IGNORE_ANNOTATIONS = Collections.singletonList(SkipAuth.class);

    /**
     * True when any annotation's type is in the list; an empty array gives false.
     */
    public static boolean hasSkipAuthAnnotation(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (IGNORE_ANNOTATIONS.contains(annotation.annotationType())) {
                return true;
            }
        }
        return false;
    }

}
