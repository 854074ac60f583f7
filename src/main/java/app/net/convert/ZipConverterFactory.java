/*
 * Supplies ZipResponseConverter for methods annotated with ZipEntries and returns null for all
 * others. Retrofit uses the first factory that gives a converter, and GsonConverterFactory gives
 * one for any type, so this factory has to come before it.
 */
package app.net.convert;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.network.ZipEntries;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class ZipConverterFactory extends Converter.Factory {

    public static Converter.Factory create(Gson gson) {
        return new ZipConverterFactory(gson);
    }

    private final Gson gson;

    private ZipConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == ZipEntries.class) {
                return new ZipResponseConverter(gson, ((ZipEntries) annotation).value());
            }
        }
        return null;
    }
}
