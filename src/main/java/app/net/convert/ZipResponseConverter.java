/*
 * Turns a zipped response into an array holding one parsed object per ZipEntry descriptor, in
 * descriptor order. It streams the archive entry by entry and matches each file name to the
 * descriptor paths, ignoring case. It parses that file's JSON with Gson either straight into the
 * descriptor type or as a BaseResponse of that type, keeping only its data. Slots whose file is
 * missing or unreadable stay null, and a parse failure aborts the whole conversion.
 */
package app.net.convert;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lanlatra.basic.bean.BaseResponse;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Converter;

import app.network.ZipEntry;
import app.net.error.EntryParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

final class ZipResponseConverter implements Converter<ResponseBody, Object[]> {
    private final Gson gson;
    private final List<ZipEntry> converters;

    public ZipResponseConverter(Gson gson, ZipEntry[] value) {
        this.gson = gson;
        // The list order fixes each result's index.
        converters = new ArrayList<>(Arrays.asList(value));
    }

    @Override
    public Object[] convert(ResponseBody value) throws IOException {
        ZipArchiveInputStream stream = new ZipArchiveInputStream(value.byteStream());
        ArchiveEntry entry;
        int size = converters.size();
        Object[] result = new Object[size];
        Log.i("ZipConverter", "start:" + System.currentTimeMillis());
        // Counts parsed descriptors; when it reaches size, the descriptor scan for the current
        // entry stops.
        int flag = 0;
        // With no descriptors the loop stops after the first entry and returns an empty array.
        do {
            entry = stream.getNextEntry();
            if (entry != null) {
                // Entries the library cannot decode are logged and skipped, so their slots stay
                // null.
                if (!stream.canReadEntryData(entry)) {
                    Log.e("ZipConverter", "Can't read entry: " + entry);
                } else if (entry.isDirectory()) {
                    // In a do-while, continue jumps to the loop condition, so the next entry is
                    // read.
                    continue;
                } else {
                    for (int i = 0; i < size; ++i) {
                        final ZipEntry converterEntry = converters.get(i);
                        if (!converterEntry.path().equalsIgnoreCase(entry.getName())) {
                            continue;
                        }
                        try {
                            if (converterEntry.baseResult()) {
                                // Builds BaseResponse<T> with T set to the descriptor type; for
                                // example, a type of Book gives BaseResponse<Book>, so Gson parses
                                // the wrapper and getData yields the Book.
                                ParameterizedType baseType = new ParameterizedType() {

                                    @Override
                                    public Type[] getActualTypeArguments() {
                                        return new Type[]{converterEntry.type()};
                                    }

                                    @Override
                                    public Type getRawType() {
                                        return BaseResponse.class;
                                    }

                                    @Override
                                    public Type getOwnerType() {
                                        return null;
                                    }
                                };
                                // The reader is left open because closing it would close the
                                // archive stream; reads stop at the end of the current entry.
                                result[i] = ((BaseResponse<?>) gson.fromJson(new JsonReader(new InputStreamReader(stream)), baseType)).getData();
                            } else {
                                result[i] = gson.fromJson(new JsonReader(new InputStreamReader(stream)), converterEntry.type());
                            }
                            flag++;
                            if (flag == size) {
                                break;
                            }
                        } catch (Throwable e) {
                            // Wraps the failure with the entry name, reports it and throws it;
                            // being unchecked, it leaves convert at once.
                            EntryParseException exception = new EntryParseException("entry:" + entry.getName() + " parse fail ", e);
                            CrashReport.postCatchedException(exception);
                            throw exception;
                        }
                    }
                }
            }
        } while (entry != null && converters.size() > 0);
        try {
            stream.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Log.i("ZipConverter", "end:" + System.currentTimeMillis());
        return result;
    }
}
