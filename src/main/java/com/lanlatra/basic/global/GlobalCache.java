/*
 * Persists one object per class as JSON under the app's files directory and keeps recent ones in a
 * ten-entry memory LruCache keyed by the hashed class name. Classes implementing UserScoped are
 * stored in a subdirectory per user id or explicit userKey, and their memory entries are used only
 * when they belong to the current user. put, get and remove run synchronized. Each change is
 * posted to listeners of that class, and a change of login state, detected through User reads and
 * writes, evicts memory and posts every listened UserScoped type again. init must run before
 * getInstance.
 */
package com.lanlatra.basic.global;

import android.app.Application;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.io.IoStreams;
import com.lanlatra.basic.stream.StreamReader;
import com.lanlatra.basic.util.AsyncUtils;
import com.lanlatra.basic.util.CloseUtils;
import com.lanlatra.basic.util.GsonProvider;
import com.lanlatra.basic.util.HashUtils;
import com.lanlatra.basic.util.ObjectUtils;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 全局缓存，把全局数据持久化到文件并缓存在内存中
 *
 * 可以监听某个类型数据的变化，数据改变时会分发给监听者
 *
 * 登录状态改变时，会把和用户相关的数据重新分发给监听者
 */
public final class GlobalCache {

    /**
     * Listeners per exact class. The lists are changed under the instance lock and copied before
     * dispatch.
     */
    @SuppressWarnings("all")
    private ConcurrentMap<Class<?>, List<ValueListener<?>>> listeners =
            new ConcurrentHashMap<>();

    //上次记录的登录状态
    private volatile boolean userLoggedIn = false;

    /**
     * 内存缓存，key为类名的hash
     */
    private LruCache<String, Object> memoryCache;

    private Serializer serializer;

    //只存在内存里的临时数据，取出后即移除
    @SuppressWarnings("all")
    private LruCache<Integer, Object> intCache = new LruCache<>(10);

    /**
     * Root directory: a hashed name inside the app's files directory.
     */
    private final File cacheDir;
    private static GlobalCache instance;

    /**
     * Only the first call creates the instance; later calls are ignored, even with another
     * Application.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new GlobalCache(application);
        }
    }

    /**
     * Throws until init has run.
     */
    public static GlobalCache getInstance() {
        if (instance == null) {
            throw new RuntimeException("init");
        }
        return instance;
    }


    private GlobalCache(Application application) {
        this.cacheDir = new File(application.getFilesDir(),
                HashUtils.hash("global"));
        this.serializer = new GsonSerializer();
    }

    private <T> void notifyListeners(final Class<T> cls, final T t) {
        List<ValueListener<?>> list = listeners.get(cls);
        if (list != null) {
            // The snapshot lets listeners be added or removed during dispatch; values are
            // delivered later through AsyncUtils.post rather than within this call.
            final Object[] snapshot = list.toArray();
            AsyncUtils.post(new Runnable() {
                @Override
                public void run() {
                    for (Object o : snapshot) {
                        @SuppressWarnings("unchecked")
                        ValueListener<T> listener = (ValueListener<T>) o;
                        listener.onChanged(t);
                    }
                }
            });
        }
    }

    /**
     * Per-user data lives in a subdirectory named by userKey; a null userKey places the file
     * directly under cacheDir.
     */
    private File getCacheFile(String key, String userKey) {
        File cacheFile;
        if (userKey == null) {
            cacheFile = new File(cacheDir, key);
        } else {
            cacheFile = new File(cacheDir, userKey + File.separator + key);
        }
        return cacheFile;
    }

    public interface ValueListener<T> {
        void onChanged(@Nullable T value);
    }


    /**
     * Memory entries are keyed by class alone. For UserScoped data asked for with an explicit
     * userKey, the memory copy may serve only the matching current user; calls without a userKey
     * (isUserScoped true here) and non-UserScoped classes always use memory. Example: with user 42
     * logged in, get(cls, "7") reads cacheDir/7 and bypasses memory.
     */
    private boolean isCacheValid(Class<?> cla,
                                 boolean isUserScoped,
                                 String userKey) {
        //是不是用户关联属性，用户id会参与到缓存目录的生成
        if (isUserScoped != true
                && UserScoped.class.isAssignableFrom(cla)) {
            //没有登录用户时，只有不指定userKey才使用内存缓存
            if (User.getInstance() == null) {
                return userKey == null;
            }
            //指定的userKey与当前用户id一致时才使用内存缓存
            boolean match = ObjectUtils.equals(
                    String.valueOf(User.getInstance().getId()), userKey);
            return match;
        }
        return true;
    }

    private synchronized <T> T getInternal(Class<T> cls,
                                           @Nullable String userKey,
                                           final boolean nullUserKey) {
        //key和类型的绑定
        String key = HashUtils.hash(cls.getName());
        T t = null;
        boolean isCacheValid = isCacheValid(cls, nullUserKey, userKey);

        if (isCacheValid && memoryCache != null) {
            t = cls.cast(memoryCache.get(key));
        }

        // On a memory miss or bypass the file is read; serializer errors yield null instead of
        // throwing.
        if (t == null) {
            File cacheFile = getCacheFile(key, getUserKey(cls, userKey, nullUserKey));
            if (cacheFile.exists()) {
                try {
                    FileInputStream fileInputStream =
                            new FileInputStream(cacheFile);
                    t = serializer.read(cls, fileInputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Only values for the current user go into memory, and null is never stored.
            if (isCacheValid && t != null) {
                if (memoryCache == null) {
                    memoryCache = new LruCache<>(10);
                }
                memoryCache.put(key, t);
            }
        }

        // Reading User updates the login flag without notifying anyone; this flag is the baseline
        // that updateUserState compares against.
        if (cls == User.class) {
            //记录当前是否有登录用户
            userLoggedIn = t != null;
        }
        return t;
    }


    /**
     * 获取缓存文件所在的子目录（用户id或userKey），非用户关联数据返回null
     */
    private String getUserKey(Class<?> cls, String userKey, boolean nullUserKey) {
        // Without an explicit key, the logged-in user's id picks the directory; with an explicit
        // key, or when nobody is logged in, userKey is used as given, possibly null.
        if (UserScoped.class.isAssignableFrom(cls)) {
            return !nullUserKey || !User.isLogin()
                    ? userKey
                    : String.valueOf(User.getInstance().getId());
        }
        return null;
    }

    /**
     * isNewUserKey means the same as nullUserKey elsewhere: it is true for calls without an
     * explicit userKey.
     */
    private synchronized <T> void putInternal(Class<T> cls, T t,
                                              String userKey,
                                              final boolean isNewUserKey) {

        // Putting null is a removal, which also notifies listeners with null.
        if (t == null) {
            removeInternal(cls, userKey, isNewUserKey);
            return;
        }

        String key = HashUtils.hash(cls.getName());

        boolean isCacheValid = isCacheValid(cls, isNewUserKey, userKey);
        if (isCacheValid) {
            if (memoryCache == null) {
                memoryCache = new LruCache<>(10);
            }
            memoryCache.put(key, t);
        }

        try {
            File cacheFile = getCacheFile(key, getUserKey(cls, userKey, isNewUserKey));
            File parentFile = cacheFile.getParentFile();
            // Clears whatever blocks the path: a plain file where the directory should be, or a
            // directory where the cache file should be.
            if (!parentFile.exists() || parentFile.isFile()) {
                if (parentFile.isFile()) {
                    parentFile.delete();
                }
                parentFile.mkdirs();
            } else {
                if (cacheFile.isDirectory()) {
                    cacheFile.delete();
                }
            }

            //先写入临时文件，写完后再改名成缓存文件
            File tempFile = getTempFile(cacheFile);

            // The value is serialized into the .tp file first and then renamed to the cache file
            // name; the serializer closes the stream.
            serializer.write(new FileOutputStream(tempFile), t);
            tempFile.renameTo(cacheFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Storing a User runs the login-state check before listeners of User itself are notified.
        if (isCacheValid && cls == User.class) {
            updateUserState(t);
        }

        if (isCacheValid) {
            notifyListeners(cls, t);
        }
    }

    private File getTempFile(File orig) {
        File tempFile = new File(orig.getAbsolutePath() + ".tp");
        try {
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }


    /**
     * Logging in or out evicts every memory entry, since they may belong to the previous user. It
     * then reads every listened UserScoped class again for the new user and posts the result,
     * possibly null.
     */
    private <T> void updateUserState(T t) {
        boolean isLoggedIn = t != null;
        boolean changed = this.userLoggedIn != isLoggedIn;
        this.userLoggedIn = isLoggedIn;
        if (changed) {
            //登录状态变了，清空内存缓存，并把用户相关的数据重新分发给监听者
            memoryCache.evictAll();
            for (Object dependent : CollectionsKt.filter(
                    listeners.keySet(), UserScoped.class::isAssignableFrom)) {
                Class loginDependent = (Class) dependent;
                Object o = get(loginDependent);
                notifyListeners(loginDependent, o);
            }
        }
    }


    public <T> boolean removeListener(Class<T> cls, ValueListener<T> valueListener) {
        List<ValueListener<?>> list = listeners.get(cls);
        if (list != null) {
            synchronized (this) {
                return list.remove(valueListener);
            }
        }
        return false;
    }

    public <T> void addListener(Class<T> cls, ValueListener<T> valueListener) {
        addListener(cls, valueListener, true);
    }

    /**
     * The first value is delivered synchronously on the calling thread, while later changes arrive
     * through notifyListeners.
     */
    public <T> void addListener(Class<T> cls, ValueListener<T> valueListener, boolean callOnce) {
        List<ValueListener<?>> list = listeners.get(cls);
        synchronized (this) {
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(cls, list);
            }
            list.add(valueListener);
        }

        if (callOnce) {
            T value = get(cls);
            valueListener.onChanged(value);
        }
    }

    public <T> void put(Class<T> cls, T t) {
        putInternal(cls, t, null, true);
    }

    public <T> T get(Class<T> cls) {
        return getInternal(cls, null, true);
    }

    public <T> T get(Class<T> cls, @Nullable String userKey) {
        return getInternal(cls, userKey, false);
    }

    public <T> T remove(Class<T> cls) {
        return removeInternal(cls, null, true);
    }

    public <T> T remove(Class<T> cls, String userKey) {
        return removeInternal(cls, userKey, false);
    }

    /**
     * Deletes the file, resets the login state when User is removed, and returns the memory copy
     * if there was one; a value found only on disk gives null.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> T removeInternal(Class<T> cls, String userKey, boolean nullUserKey) {
        String key = HashUtils.hash(cls.getName());

        try {
            File file = getCacheFile(key, getUserKey(cls, userKey, nullUserKey));
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (cls == User.class) {
            updateUserState(null);
        }

        boolean isCacheValid = isCacheValid(cls, nullUserKey, userKey);
        if (isCacheValid && memoryCache != null) {
            notifyListeners(cls, null);
            return (T) memoryCache.remove(key);
        }
        if (isCacheValid) {
            notifyListeners(cls, null);
        }
        return null;
    }

    /**
     * Short-lived hand-off slots: at most ten are kept, the least recently used is dropped, and
     * taking a value removes it.
     */
    public void putIntCache(int position, Object o) {
        intCache.put(position, o);
    }

    public <T> T takeIntCache(int position) {
        @SuppressWarnings("unchecked")
        T remove = (T) intCache.remove(position);
        return remove;
    }

    /**
     * 实现这个接口的数据与用户关联，缓存文件按用户id分目录存放
     */
    public interface UserScoped {}


    public interface Serializer {
        <T> T read(Class<T> cls, InputStream inputStream);
        <T> void write(OutputStream outputStream, T t);
    }


    /**
     * Uses the shared Gson from GsonProvider; every failure is printed and swallowed, so read
     * returns null.
     */
    final static class GsonSerializer implements Serializer {

        private Gson gson = GsonProvider.getDefaultGson();

        @Override
        public <T> T read(Class<T> cacheClass, InputStream inputStream) {
            inputStream = IoStreams.buffered(inputStream);
            T value = null;
            try {
                String s = StreamReader.read(inputStream);
                // For @GlobalVersion classes the JSON is an envelope; the hand-built
                // ParameterizedType GlobalData<cacheClass> lets Gson read the inner data as its
                // real type.
                GlobalVersion version = cacheClass.getAnnotation(GlobalVersion.class);
                if (version == null) {
                    value = gson.fromJson(s, cacheClass);
                } else {
                    ParameterizedType type = new ParameterizedType() {
                        @Override
                        public Type[] getActualTypeArguments() {
                            return new Type[] {
                                    cacheClass,
                            };
                        }

                        @Override
                        public Type getRawType() {
                            return GlobalData.class;
                        }

                        @Override
                        public Type getOwnerType() {
                            return null;
                        }
                    };
                    GlobalData<T> t = gson.fromJson(s, type);
                    if (t != null) {
                        // A version mismatch discards the stored data, so the read returns null.
                        if (t.getVersion() == version.value()) {
                            value = t.getData();
                        }
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();

            } finally {
                CloseUtils.close(inputStream);
            }
            return value;
        }


        @Override
        public <T> void write(OutputStream outputStream, T t) {
            if (t == null) {
                return;
            }
            Class<?> cla = t.getClass();
            GlobalVersion version = cla.getAnnotation(GlobalVersion.class);
            String s;
            // Versioned classes are wrapped together with their annotation value so that read can
            // compare it.
            if (version == null) {
                s = gson.toJson(t);
            } else {
                //带版本的
                GlobalData data = new GlobalData();
                data.setVersion(version.value());
                data.setData(t);
                s = gson.toJson(data);
            }
            outputStream = IoStreams.buffered(outputStream);
            OutputStreamWriter outputStreamWriter = null;
            try {
                outputStreamWriter = new OutputStreamWriter(outputStream);
                outputStreamWriter.write(s);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                CloseUtils.close(outputStreamWriter);
            }
        }
    }
}
