package base.app.arch.service;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanlatra.basic.app.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块间服务的注册表：服务实现登记在清单的 application meta-data 中，
 * name 为服务接口类名（具名服务为 "接口类名#名称"），value 为实现类名；首次获取时创建，之后复用。
 */
public final class ServiceManager {
    private static final ServiceManager instance = new ServiceManager();

    private final Map<String, Object> services = new HashMap<>();

    public interface ServiceListener<T> {
        void onAvailable(T service);

        void onLost(Class<T> type, @Nullable String name);
    }

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return instance;
    }

    @Nullable
    public <T> T getService(Class<T> type) {
        return getService(type, null);
    }

    @Nullable
    public synchronized <T> T getService(Class<T> type, @Nullable String name) {
        String key = TextUtils.isEmpty(name) ? type.getName() : type.getName() + "#" + name;
        Object service = services.get(key);
        if (service == null) {
            String implementation = findImplementation(key);
            if (implementation == null) {
                return null;
            }
            try {
                service = Class.forName(implementation).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            services.put(key, service);
        }
        return type.cast(service);
    }

    public <T> void observe(Class<T> type, ServiceListener<T> listener) {
        T service = getService(type);
        if (service != null) {
            listener.onAvailable(service);
        } else {
            listener.onLost(type, null);
        }
    }

    @Nullable
    private static String findImplementation(String key) {
        Application app = App.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value instanceof String ? (String) value : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
