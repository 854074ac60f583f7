/*
 * Interceptor for the plain client that passes each request on untouched, adding no common headers
 * or token.
 */
package app.net.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//直通拦截，不添加公共请求头
public class PassthroughInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
