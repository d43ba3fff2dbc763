// Stand-in for the settings SDK's SettingsManager under its obfuscated name (outside code, no
// registry serves it). The app's SettingsConfigProvider (from the service manager) gives the
// config. a(type) is the generated implementation X$$Impl of a settings interface, made once on the
// storage of its key and fed the local settings data; a(force) fetches the settings through the
// config's request service when forced or when the update interval has passed (main process only),
// stores them as the local settings data and hands them to every implementation made so far.
package com.bytedance.news.common.settings;

import android.content.Context;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.SettingsKey;
import com.bytedance.news.common.settings.api.c_2;
import com.bytedance.news.common.settings.api.i;
import com.bytedance.news.common.settings.internal.f;
import com.ss.android.agilelogger.ALog;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class e {
    private static final String TAG = "SettingsManager";
    /** The id of the app's settings data in the local store. */
    static final String LOCAL_ID = "";
    private static final Map<Class<?>, Object> settings = new ConcurrentHashMap<>();
    private static final AtomicBoolean fetching = new AtomicBoolean();
    private static volatile b_2 config;
    private static volatile long lastUpdateTime;
    private static volatile boolean updated;

    private e() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(Class<T> type) {
        Object instance = settings.get(type);
        if (instance != null) {
            return (T) instance;
        }
        synchronized (settings) {
            instance = settings.get(type);
            if (instance == null) {
                instance = create(type);
                settings.put(type, instance);
            }
        }
        return (T) instance;
    }

    public static void a(boolean force) {
        b_2 config = config();
        if (config == null || config.requestService == null || !config.isMainProcess) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!force && lastUpdateTime != 0 && now - lastUpdateTime < config.updateInterval) {
            return;
        }
        if (!fetching.compareAndSet(false, true)) {
            return;
        }
        Runnable fetch = () -> {
            try {
                fetch(config);
            } finally {
                fetching.set(false);
            }
        };
        if (config.executor != null) {
            config.executor.execute(fetch);
        } else {
            fetch.run();
        }
    }

    /** The context of the config, or null before one is given. */
    public static Context c() {
        b_2 config = config();
        return config == null ? null : config.context;
    }

    /** The local settings data: the last update fetched, or null. */
    public static com.bytedance.news.common.settings.api.e d(Context context) {
        return context == null ? null : f.a(context).a(LOCAL_ID);
    }

    public static boolean useOneSp() {
        b_2 config = config();
        return config != null && config.useOneSp;
    }

    /** Whether a read is reported: the config asks for reads before the first update, none came. */
    public static boolean reportsEarlyRead() {
        b_2 config = config();
        return config != null && config.reportEarlyReads && !updated;
    }

    private static b_2 config() {
        if (config == null) {
            synchronized (e.class) {
                if (config == null) {
                    SettingsConfigProvider provider = ServiceManager.getService(SettingsConfigProvider.class);
                    config = provider == null ? null : provider.getConfig();
                }
            }
        }
        return config;
    }

    private static void fetch(b_2 config) {
        c_2 response;
        try {
            response = config.requestService.a();
        } catch (RuntimeException ex) {
            ALog.e(TAG, "fetch failed", ex);
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        if (response == null || !response.a || response.b == null) {
            return;
        }
        com.bytedance.news.common.settings.api.e update = response.b;
        if (update.getEtag() == null) {
            update.setEtag(String.valueOf(lastUpdateTime));
        }
        if (config.context != null) {
            f.a(config.context).a(LOCAL_ID, update);
        }
        updated = true;
        if (config.vidReporter != null && response.c != null) {
            config.vidReporter.a(response.c.toString());
        }
        for (Object instance : settings.values()) {
            if (instance instanceof ISettings) {
                ((ISettings) instance).updateSettings(update);
            }
        }
    }

    private static Object create(Class<?> type) {
        Class<?> implementation;
        try {
            implementation = Class.forName(type.getName() + "$$Impl", true, type.getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("no implementation of " + type.getName(), ex);
        }
        i storage = storage(type);
        Object instance = null;
        try {
            for (Constructor<?> constructor : implementation.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && (storage == null || parameters[0].isInstance(storage))) {
                    constructor.setAccessible(true);
                    instance = constructor.newInstance(storage);
                    break;
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("can not create " + implementation.getName(), ex);
        }
        if (instance == null) {
            throw new IllegalStateException("no storage constructor in " + implementation.getName());
        }
        if (instance instanceof ISettings && c() != null) {
            // Null makes the implementation read the local settings data when it has not yet.
            ((ISettings) instance).updateSettings((com.bytedance.news.common.settings.api.e) null);
        }
        return instance;
    }

    private static i storage(Class<?> type) {
        b_2 config = config();
        if (config == null || config.storageFactory == null) {
            return null;
        }
        String key = null;
        com.bytedance.news.common.settings.api.annotation.a_2 named =
                type.getAnnotation(com.bytedance.news.common.settings.api.annotation.a_2.class);
        if (named != null) {
            key = named.a();
        }
        SettingsKey settingsKey = type.getAnnotation(SettingsKey.class);
        if (settingsKey != null) {
            key = settingsKey.value().isEmpty() ? settingsKey.key() : settingsKey.value();
        }
        if (key == null || key.isEmpty()) {
            key = type.getName();
        }
        return config.storageFactory.a(key, true, config.isMainProcess);
    }
}
