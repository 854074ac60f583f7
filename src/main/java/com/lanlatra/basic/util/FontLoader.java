/*
 * Turns a font resource id into a Typeface with the requested style, and keeps results in a shared
 * 20-entry LRU cache keyed by package name, id and style. XML font families are parsed: provider
 * entries are fetched synchronously through FontsContractCompat, and file families pick the
 * closest weight and italic file, then recurse through loadFont. Other fonts use one of three
 * loaders. Resources.getFont handles "res/" paths on API 26+. A reflective hidden
 * Typeface.createFromResources is used when the app or the device is below SDK 28. Otherwise the
 * bytes are copied to a temp file and loaded with createFromFile. The static flags, the reflected
 * method and the cache are shared by all calls, and the lookups that fill them run under
 * cacheLock.
 */
package com.lanlatra.basic.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Process;
import android.util.TypedValue;

import androidx.collection.LruCache;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import com.lanlatra.basic.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import static android.os.Build.VERSION.SDK_INT;

public final class FontLoader {

    /**
     * context可能是app也可能是activity
     */
    public static Typeface loadFont(Context context, int id) {
        // Typeface.NORMAL is 0, so entries loaded here get cache keys ending in "-0".
        return loadFontWithStyle(context, id, Typeface.NORMAL);
    }

    @SuppressLint({"PrivateApi", "RestrictedApi"})
    public static Typeface loadFontWithStyle(Context context, int id, int style) {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Decided once, from the first context ever passed in, and reused for every later
            // context. It is true only when no Activity can be unwrapped, the context class is
            // named BridgeContext and App has no instance.
            if (isBridgeContext == null) {
                isBridgeContext = ActivityUnwrapper.getActivity(context) == null
                        && "BridgeContext".equals(context.getClass().getSimpleName()) && App.getInstance() == null;
            }
            if (isBridgeContext) {
                // This path returns before the cache, so nothing loaded here is stored.
                return applyStyle(context.getResources().getFont(id), style);
            }
        }
        Resources resources = context.getResources();
        // For package p, id 42 and style BOLD (1), the key is "p:42-1", so each style of the same
        // font is cached separately.
        String key = resources.getResourcePackageName(id) + ':' + id + '-' + style;
        synchronized (cacheLock) {
            // The cache stays null until the first successful cacheTypeface call, so the first
            // lookups always miss.
            if (typefaceCache != null) {
                Typeface typeface = typefaceCache.get(key);
                if (typeface != null) {
                    return typeface;
                }
            }
        }
        final TypedValue value = new TypedValue();
        // resolveRefs is true, so value.string holds the final file path and value.assetCookie
        // identifies its asset source; both are used by the loaders below.
        resources.getValue(id, value, true);
        String file = value.string.toString();
        if (file.toLowerCase().endsWith(".xml")) {
            try {
                XmlResourceParser parser = resources.getXml(id);
                FontResourcesParserCompat.FamilyResourceEntry entry = FontResourcesParserCompat
                        .parse(parser, resources);
                // A family that fails to parse gives null and is not cached, so it is parsed again
                // on the next call.
                if (entry == null) {
                    return null;
                }
                if (entry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
                    Typeface typeface = FontsContractCompat.getFontSync(context, ((FontResourcesParserCompat.ProviderResourceEntry) entry).getRequest(),
                            null, null, true, -1, style);
                    return cacheTypeface(key, typeface, style);
                } else if (entry instanceof FontResourcesParserCompat.FontFamilyFilesResourceEntry) {
                    FontResourcesParserCompat.FontFamilyFilesResourceEntry familyResourceEntry = (FontResourcesParserCompat.FontFamilyFilesResourceEntry) entry;
                    // An empty family yields null here, and the getResourceId call then throws;
                    // the catch below turns that into a null result.
                    FontResourcesParserCompat.FontFileResourceEntry fileEntry = findBestFontFile(familyResourceEntry, style);
                    // Recursing with NORMAL caches the file font under its own key. cacheTypeface
                    // then applies the requested style and also stores the result under the family
                    // key.
                    Typeface typeface = loadFont(context, fileEntry.getResourceId());
                    return cacheTypeface(key, typeface, style);
                } else {
                    return null;
                }
            } catch (Throwable ignore) {

            }
            // Any exception during family parsing or loading ends in null, with nothing cached.
            return null;
        }
        if (SDK_INT >= Build.VERSION_CODES.O) {
            if (file.startsWith("res/")) {
                return cacheTypeface(key, resources.getFont(id), style);
            }
            // Double-checked lookup under cacheLock. If reflection is off or getDeclaredMethod
            // throws, the field stays null, and later calls fall through to the temp-file copy.
            if (createFromResourcesMethod == null) {
                synchronized (cacheLock) {
                    if (createFromResourcesMethod == null) {
                        try {
                            if (useReflection == null) {
                                // Reflection is enabled only if the app targets below 28 or the
                                // device runs below 28; the answer is computed once.
                                useReflection = context.getApplicationInfo().targetSdkVersion < 28 || SDK_INT < 28;
                            }
                            if (useReflection) {
                                //隐藏API反射
                                createFromResourcesMethod = Typeface.class.getDeclaredMethod(
                                        "createFromResources", AssetManager.class, String.class, int.class);
                                createFromResourcesMethod.setAccessible(true);
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
        }
        if (createFromResourcesMethod != null) {
            try {
                // Static invoke with the asset manager, the file path and the cookie from the
                // resolved TypedValue. A failure here falls through to the temp-file copy.
                Typeface typeface = (Typeface) createFromResourcesMethod.invoke(null, resources.getAssets(), file, value.assetCookie);
                return cacheTypeface(key, typeface, style);
            } catch (Throwable ignore) {
            }
        }
        // Left null until opened, so the finally block cleans up only what was created.
        File tmp = null;
        OutputStream tmpOutputStream = null;
        InputStream tmpInputStream = null;
        try {
            //copy
            tmp = createTempFontFile(context);
            // Null means all 100 candidate temp names already exist or could not be created.
            if (null == tmp) {
                return null;
            }
            tmpOutputStream = new FileOutputStream(tmp);
            tmpInputStream = resources.openRawResource(id, value);
            byte[] buffer = new byte[10240];
            int size;
            // Copies in 10 KB chunks until read returns 0 or -1.
            while ((size = tmpInputStream.read(buffer)) > 0) {
                tmpOutputStream.write(buffer, 0, size);
            }
            // The output is closed before createFromFile so the file is complete, and nulled so
            // the finally block does not close it again.
            tmpOutputStream.close();
            tmpOutputStream = null;
            tmpInputStream.close();
            Typeface typeface = Typeface.createFromFile(tmp);
            return cacheTypeface(key, typeface, style);
        } catch (Throwable e) {
            return null;
        } finally {
            // The temp file is deleted on every exit, after the Typeface has been built from it.
            if (tmp != null) {
                try {
                    tmp.delete();
                } catch (Throwable ignore) {
                }
            }
            if (tmpOutputStream != null) {
                try {
                    tmpOutputStream.close();
                } catch (Throwable ignore) {
                }
            }
            if (tmpInputStream != null) {
                try {
                    tmpInputStream.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Returns the same instance when the style already matches; otherwise it returns a derived
     * Typeface from Typeface.create.
     */
    private static Typeface applyStyle(Typeface typeface, int style) {
        if (typeface.getStyle() == style) {
            return typeface;
        } else {
            return Typeface.create(typeface, style);
        }
    }

    /**
     * Null results are never cached. The cache is created lazily with double-checked locking, and
     * put runs outside cacheLock because LruCache synchronizes its own get and put.
     */
    private static Typeface cacheTypeface(String key, Typeface typeface, int style) {
        if (typeface == null) {
            return null;
        }
        if (typefaceCache == null) {
            synchronized (cacheLock) {
                if (typefaceCache == null) {
                    typefaceCache = new LruCache<>(20);
                }
            }
        }
        typeface = applyStyle(typeface, style);
        typefaceCache.put(key, typeface);
        return typeface;
    }

    /**
     * Target weight is 400, or 700 when BOLD is set. Distance is 1 for an italic mismatch plus
     * twice the weight gap. For BOLD with files (400, upright) and (700, italic), the distances
     * are 400 and 1, so the italic 700 file wins. Ties keep the earlier entry, and an empty list
     * returns null.
     */
    private static FontResourcesParserCompat.FontFileResourceEntry findBestFontFile(FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, int style) {
        int weight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontResourcesParserCompat.FontFileResourceEntry target = null;
        int min = Integer.MAX_VALUE;
        for (FontResourcesParserCompat.FontFileResourceEntry fileEntry : entry.getEntries()) {
            int distance = italic == fileEntry.isItalic() ? 0 : 1;
            distance += 2 * Math.abs(fileEntry.getWeight() - weight);
            if (target == null || min > distance) {
                target = fileEntry;
                min = distance;
            }
        }
        return target;
    }

    /**
     * Tries cache-dir names ".font_compat<pid>-<tid>-0" through "-99". createNewFile returns false
     * if the name already exists, so the first free name is claimed.
     */
    private static File createTempFontFile(Context context) {
        final String prefix = ".font_compat"
                + Process.myPid() + '-' + Process.myTid() + '-';
        for (int i = 0; i < 100; i++) {
            File file = new File(context.getCacheDir(), prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Null until the first call on API 26+ computes it.
     */
    private static Boolean isBridgeContext;
    private static Boolean useReflection;
    private static Method createFromResourcesMethod;
    private static LruCache<String, Typeface> typefaceCache;
    private static final Object cacheLock = new Object();
}
