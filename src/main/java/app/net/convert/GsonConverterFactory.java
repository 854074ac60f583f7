/*
 * Retrofit converter factory backed by one Gson instance. Response bodies declared as a
 * CharSequence class come back as raw text, every other type is parsed by a Gson adapter, and
 * every request body is written as JSON. For string conversion it handles only parameters
 * annotated with SkipAuth, turning an image File into a PNG base64 data URL; for the rest it
 * returns null, so Retrofit tries its other string converters.
 */
package app.net.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.lanlatra.basic.annotation.SkipAuth;
import com.lanlatra.basic.reflect.AnnotationUtils;

public final class GsonConverterFactory extends Converter.Factory {

    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] parameterAnnotations, Retrofit retrofit) {
        SkipAuth skipAuth = AnnotationUtils.findAnnotation(parameterAnnotations, SkipAuth.class);
        if (skipAuth != null) {
            return new FileBase64Converter(skipAuth);
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only a plain Class counts: String matches, while a parameterised type such as
        // List<String> goes to Gson.
        if (type instanceof Class<?> && CharSequence.class.isAssignableFrom((Class<?>) type)) {
            return new StringResponseBodyConverter();
        }
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                        Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    //将图片文件转为PNG的base64 data url，其他参数返回null
    private static class FileBase64Converter implements Converter<Object, String> {

        public FileBase64Converter(SkipAuth skipAuth) {

        }


        /**
         * Decodes the file to a bitmap and re-encodes it as PNG; any failure, including an
         * undecodable file whose null bitmap throws on compress, is swallowed and gives null, as
         * does a non-File value.
         */
        @Override
        public String convert(Object value) throws IOException {
            if (value instanceof File) {
                try {
                    String filePath = ((File) value).getAbsolutePath();
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    bitmap.recycle();
                    byte[] bty = stream.toByteArray();
                    // Base64.DEFAULT inserts line breaks into long output, and they stay inside
                    // the data URL.
                    return "data:image/png;base64," + Base64.encodeToString(bty, 0, bty.length, Base64.DEFAULT);
                } catch (Throwable ignored) {
                }
            }
            return null;
        }
    }
}
