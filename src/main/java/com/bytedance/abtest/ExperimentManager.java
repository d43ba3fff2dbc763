/*
 * Resolves experiment values for callers and owns the one-time setup of the shared
 * ExperimentClient. The first init submits a background task that builds the client and stores the
 * settings provider. getValue, getSourceName and refresh each block on that task through
 * ensureInitialized, and they throw if init never submitted it. getValue then asks the sources in
 * turn and passes the winner through recordValue, which fills the sticky cache, notes the source
 * name and informs the debug callback.
 */
package com.bytedance.abtest;

import android.app.Application;

import com.bytedance.abtest.config.ConfigApplier;
import com.bytedance.abtest.config.ConfigSnapshot;
import com.bytedance.abtest.fallback.Fallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.Future;

/*
 ExperimentManager resolves a value from several sources, in this order:

         valueCache  -->  cached result of an earlier sticky lookup
              |
         ExperimentBridge -->  debug panel value, if any
              |
            libra -->  asked here only when libra comes first
              |
         setting service -->  SettingsProvider, if one is set
              |
            libra -->  asked here otherwise
              |
           client -->  client-side experiment from the fallback
              |
        default value

*/
public class ExperimentManager {

    /**
     * Holds sticky results keyed by experiment key. Only recordValue writes here, and only
     * non-null values, which are handed out before any other source is asked.
     */
    final static Map<String, Object> valueCache = new ConcurrentHashMap<String, Object>();

    private static SettingsProvider settingsProvider;

    /**
     * Set together with initStarted right after the setup task is submitted, whether or not that
     * task has run yet. initCompleted is only set by the task itself, once the client exists.
     */
    private static volatile boolean initialized = false;
    private static volatile boolean initStarted = false;
    private static volatile boolean initCompleted = false;
    private static Object initLock = new Object();
    private static volatile Future initFuture;
    private static volatile ExperimentClient client;

    private static Map<String, String> userProperties = new ConcurrentHashMap<>();
    private static Set<String> userTags = new ConcurrentSkipListSet<>();

    /**
     * When true, ensureInitialized waits up to 10 seconds for init before failing. When false, it
     * fails at once if init was never called.
     */
    private static boolean waitForInit = false;
    /**
     * Decides whether libra is asked before or after the settings provider in getValue.
     */
    private static boolean libraFirst = false;
    private static String pendingKey;

    private static DebugCallback debugCallback;

    private static volatile EventListener eventListener;
    private static volatile boolean exposureEvents;
    private static volatile boolean stickyExposureEvents;

    private final static Map<String, String> debugValues = new ConcurrentHashMap<String, String>();

    public static <T> T getValue(
            String key,
            Type type,
            T defaultValue,
            boolean enable,
            boolean sticky,
            boolean async,
            boolean triggerExposure,
            Fallback<T> fallback
    ) {
        ensureInitialized();

        // The cache is read before the enable flag, so a value cached earlier is still returned
        // after the experiment is disabled.
        if (sticky && valueCache.containsKey(key)) {
            @SuppressWarnings("unchecked")
            T value = (T) valueCache.get(key);
            // Matches only when type is a plain Class equal to the cached value's runtime class. A
            // cached Boolean with Boolean.class matches, but a generic type such as List<String>
            // is never that Class, so such keys always re-resolve.
            if (value.getClass() == type) {
                try {
                    if (async) {
                        client.onStickyValue(key);
                    }
                    return recordValue(key, value, sticky, "sticky", fallback);
                } catch (Exception e) {
                    // ignored: the other sources are asked instead
                }
            }
        }

        // Going through recordValue lets a non-null default be cached when sticky, so later sticky
        // lookups return it even after enable becomes true.
        if (!enable) {
            return recordValue(key, defaultValue, sticky, "enable", fallback);
        }

        T rst = ExperimentBridge.getValue(key, type);
        if (rst != null) {
            return recordValue(key, rst, sticky, "panel", fallback);
        }

        if (libraFirst) {
            // Passing null as the default makes a null result mean that libra has no value, so the
            // search goes on.
            rst = client.getLibraValue(key, type, null, async, triggerExposure);
            if (rst != null) {
                return recordValue(key, rst, sticky, "libra", fallback);
            }
        }

        // Read once into a local so that a concurrent init replacing the provider cannot change it
        // between the null check and the call.
        SettingsProvider provider = settingsProvider;
        if (provider != null) {
            rst = provider.getValue(key, type, null);
            if (rst != null) {
                return recordValue(key, rst, sticky, "setting", fallback);
            }
        }

        if (!libraFirst) {
            rst = client.getLibraValue(key, type, null, async, triggerExposure);
            if (rst != null) {
                return recordValue(key, rst, sticky, "libra", fallback);
            }
        }

        rst = client.getClientValue(key, fallback, async);
        if (rst != null) {
            return recordValue(key, rst, sticky, "client", fallback);
        }

        // A null default is returned but not cached, so a sticky lookup of that key is resolved
        // again on the next call.
        return recordValue(key, defaultValue, sticky, "default", fallback);
    }

    /**
     * Every getValue exit passes through here. With a callback set, it also calls getSourceName,
     * which asks the client for its own source label.
     */
    static <T> T recordValue(String key, T value, boolean sticky, String source, Fallback<T> fallback) {
        if (sticky && value != null) {
            valueCache.put(key, value);
        }
        debugValues.put(key, source);
        DebugCallback callback = debugCallback;
        if (callback != null) {
            callback.debugCallback(key, value, source, getSourceName(key), fallback == null ? null : fallback.getDebugInfo());
        }
        return value;
    }

    public static String getSourceName(String key) {
        ensureInitialized();
        return client.getSourceName(key);
    }

    public static void refresh() {
        ensureInitialized();
        client.refresh((Map<String, String>) null);
    }

    /**
     * Only the first call schedules setup. Later calls just swap in a non-null settings provider
     * and run the bridge setup again, while CommandHandler is initialised on every call.
     */
    public static void init(Application application, String appId,
                            boolean debug,
                            SettingsProvider settingsProvider,
                            ExperimentListener ExperimentListener,
                            ExposureListener exposureListener,
                            ErrorListener errorListener
    ) {
        CommandHandler.INSTANCE.init(application);
        if (!initialized) {
            synchronized (initLock) {
                if (!initialized) {
                    // The client is built on the executor and shares the userProperties and
                    // userTags collections held here.
                    initFuture = TaskExecutor.submit(new Runnable() {
                        public void run() {
                            client = new ExperimentClient(application, appId, debug, ExperimentListener, exposureListener, errorListener, userProperties, userTags);

                            ExperimentManager.settingsProvider = settingsProvider;
                            ExperimentBridge.init(application, settingsProvider, ExperimentListener, client);

                            initCompleted = true;
                            if (pendingKey != null) {
                                client.applyPendingKey(pendingKey);
                            }
                        }
                    });
                    initialized = true;
                    initStarted = true;
                }
                initLock.notifyAll();
            }
        } else {
            if (settingsProvider != null) {
                ExperimentManager.settingsProvider = settingsProvider;
                ExperimentBridge.init(application, settingsProvider, ExperimentListener, client);
            }
        }
    }

    public static void applyConfig(ConfigSnapshot configSnapshot, boolean persistIfExists, boolean overwriteExisting) {
        ConfigApplier.apply(configSnapshot, persistIfExists, overwriteExisting);
    }

    /**
     * The listener is told of each exposure as an "abtest_exposure" event with its vid: of a server value when
     * exposureEvents is set, of a sticky value handed out again when stickyExposureEvents is set.
     */
    public static void setEventListener(EventListener listener, boolean exposureEvents, boolean stickyExposureEvents) {
        ExperimentManager.exposureEvents = exposureEvents;
        ExperimentManager.stickyExposureEvents = stickyExposureEvents;
        eventListener = listener;
    }

    /**
     * The sticky flag chooses which switch applies: a reused sticky value with
     * stickyExposureEvents off sends nothing, even if exposureEvents is on.
     */
    static void reportExposure(String vid, boolean sticky) {
        EventListener listener = eventListener;
        if (listener == null || !(sticky ? stickyExposureEvents : exposureEvents)) {
            return;
        }
        try {
            listener.onEventV3("abtest_exposure", new org.json.JSONObject().put("vid", vid));
        } catch (org.json.JSONException e) {
            // a string value is always accepted
        }
    }

    public static void setDebugCallback(DebugCallback callback) {
        debugCallback = callback;
    }

    private static void ensureInitialized() {
        // optionally wait up to 10 seconds for init() to be called
        if (!(initialized | initStarted)) {
            if (waitForInit) {
                synchronized (initLock) {
                    // Checked again under the lock, since init may have run while this thread was
                    // waiting to enter it.
                    if (!(initialized | initStarted)) {
                        try {
                            initLock.wait(10000);
                        } catch (InterruptedException e) {

                        }
                    }
                }
            }
        }
        if (initFuture == null) {
            throw new RuntimeException("ExperimentManager has not been init");
        } else {
            try {
                // Blocks until the setup task finishes. A failure inside it, or an interrupt,
                // surfaces as a RuntimeException.
                initFuture.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
