/*
 * Parses a response body with a Gson adapter and rejects trailing content. It starts re-login when
 * a parsed BaseResponse carries code 401, even though the HTTP status was fine. Any failure is
 * reported with the body text and then rethrown, and the body is closed in every case.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.httplib.ex.ResponseParseException;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Converter;

import app.net.client.HttpClients;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Reader reader = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // Extra data after the first JSON value fails the call instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            if (result instanceof BaseResponse && ((BaseResponse<?>) result).getCode() == 401) {
                HttpClients.relogin();
            }
            return result;
        } catch (Throwable e) {
            try {
                // Errors while reporting are swallowed so the original exception is the one
                // rethrown.
                CrashReport.postCatchedException(new ResponseParseException(value.string(), e));
            } catch (Throwable ignore) {
            }
            throw e;
        } finally {
            value.close();
        }
    }
}
