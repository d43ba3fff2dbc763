/*
 * Links the player kit to its host app for the whole process. init stores the application, the
 * host config, the reporters and the flags in volatile static fields, and each getter reads them
 * back, with a fallback where init has not run or was given null. HostInfo, ExceptionReporter,
 * NetworkProvider and LogConfig are each one shared instance. All of them except NetworkProvider
 * read those same fields on every call, so they follow a later init without being rebuilt. The
 * executor and both handlers are built lazily under the class lock on first request and kept from
 * then on. Many getters are aliases that return the same object.
 */
package com.ss.android.ugc.playerkit.simapicommon;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ss.android.ugc.playerkit.feedback.IFeedbackController;
import com.ss.android.ugc.playerkit.radar.IRadarTransmitter;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IALog;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;


import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the player kit reaches of its host: the application, the host's config and reporters, the
 * kit's executor and handlers. The kit's entry fills it in once, at init.
 */
public final class SimApiCommon {
    /**
     * Volatile so that values written by init on one thread are seen by readers on any other.
     * Readers copy a field into a local before the null check, so a concurrent init cannot change
     * it between the check and the use.
     */
    private static volatile Application application;
    private static volatile IAppConfig appConfig;
    private static volatile IALog logger;
    private static volatile IEvent event;
    private static volatile IMonitor monitor;
    /** The kit's common config (an ICommonConfig), typed where it is read. */
    private static volatile Object commonConfig;
    private static volatile IRadarTransmitter radarTransmitter;
    private static volatile IFeedbackController feedbackController;
    /**
     * These three are built lazily by double-checked locking, and volatile ensures a second thread
     * never sees a half-built object.
     */
    private static volatile ExecutorService executor;
    private static volatile Handler mainHandler;
    private static volatile Handler sensorHandler;
    private static volatile boolean debug;

    private SimApiCommon() {
    }

    /**
     * Nothing is checked for null, and the readers cope: a missing event becomes a no-op, a
     * missing monitor or logger is skipped, and a missing config gives HostInfo's defaults.
     * Calling init again replaces every value but keeps the executor and handlers already made.
     * The cast assumes the application context is an Application.
     */
    public static void init(Context context, IAppConfig appConfig, IALog logger, IEvent event, IMonitor monitor,
                            Object commonConfig, IRadarTransmitter radarTransmitter,
                            IFeedbackController feedbackController, boolean debug) {
        SimApiCommon.application = (Application) context.getApplicationContext();
        SimApiCommon.appConfig = appConfig;
        SimApiCommon.logger = logger;
        SimApiCommon.event = event;
        SimApiCommon.monitor = monitor;
        SimApiCommon.commonConfig = commonConfig;
        SimApiCommon.radarTransmitter = radarTransmitter;
        SimApiCommon.feedbackController = feedbackController;
        SimApiCommon.debug = debug;
    }

    public static Context getContext() {
        return getApplication();
    }

    /** The application: the one init gave, else the one the app handed the kit's holder at start. */
    public static Application getApplication() {
        // Read once into a local so the check and the return see the same value.
        Application app = application;
        return app != null ? app : b_2.b().a();
    }

    /** The application, or null before the app started. */
    public static Application application() {
        return getApplication();
    }

    /**
     * Returns the HostInfo wrapper, not the object given to init, so callers get defaults instead
     * of null when no config was set.
     */
    public static IAppConfig appConfig() {
        return getAppInfo();
    }

    public static HostInfo getAppInfo() {
        return HOST_INFO;
    }

    public static HostInfo getEnvironment() {
        return HOST_INFO;
    }

    public static HostInfo getHostService() {
        return HOST_INFO;
    }

    public static ExceptionReporter getExceptionReporter() {
        return EXCEPTION_REPORTER;
    }

    public static NetworkProvider getNetworkProvider() {
        return NETWORK_PROVIDER;
    }

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static LogConfig getLogUploader() {
        return LOG_CONFIG;
    }

    public static IEvent getEventReporter() {
        IEvent current = event;
        // With no reporter set, callers get a lambda that drops the event, so they can report
        // without a null check.
        return current != null ? current : (name, params) -> { };
    }

    public static IRadarTransmitter getRadarTransmitter() {
        // Null before init or when init was given null; callers must check.
        return radarTransmitter;
    }

    /**
     * Unchecked: a wrong T fails with ClassCastException where the caller uses the result, not
     * here.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getCommonConfig() {
        return (T) commonConfig;
    }

    /** The app's values that go with each player's config. */
    public static Map<String, String> getCommonParams() {
        // A new map on each call, so callers may change it. With no config, "appid" is "0".
        Map<String, String> params = new HashMap<>();
        params.put("appid", String.valueOf(HOST_INFO.getAppId()));
        params.put("appname", HOST_INFO.getAppName());
        params.put("appversion", HOST_INFO.getAppVersion());
        return params;
    }

    public static IFeedbackController getController() {
        // Null before init or when init was given null, as with the two aliases below.
        return feedbackController;
    }

    public static IFeedbackController getFeedbackController() {
        return feedbackController;
    }

    public static IFeedbackController feedbackController() {
        return feedbackController;
    }

    public static ExecutorService executor() {
        return getExecutor();
    }

    public static ExecutorService getApi() {
        return getExecutor();
    }

    public static ExecutorService getCommon() {
        return getExecutor();
    }

    /** The kit's one background thread. */
    public static ExecutorService getExecutor() {
        // The single thread runs tasks one at a time in the order they were submitted. Being a
        // daemon thread, it does not keep the process alive.
        if (executor == null) {
            synchronized (SimApiCommon.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(r -> {
                        Thread thread = new Thread(r, "simkit-common");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return executor;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (SimApiCommon.class) {
                if (mainHandler == null) {
                    // Anything posted here runs on the main thread.
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Sensor getLightSensor(SensorManager sensorManager) {
        // Null when the manager is null or the device has no light sensor.
        return sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    /** A handler on a thread of its own for sensor events when asked for one, else the main one. */
    public static Handler getSensorHandler(boolean ownThread) {
        // Without a thread of its own, sensor events share the main handler.
        if (!ownThread) {
            return getMainHandler();
        }
        if (sensorHandler == null) {
            synchronized (SimApiCommon.class) {
                if (sensorHandler == null) {
                    HandlerThread thread = new HandlerThread("simkit-sensor");
                    // The thread must be started before getLooper, which waits for the looper to
                    // exist. Nothing here ever quits the thread.
                    thread.start();
                    sensorHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sensorHandler;
    }

    private static final HostInfo HOST_INFO = new HostInfo();
    private static final ExceptionReporter EXCEPTION_REPORTER = new ExceptionReporter();
    private static final NetworkProvider NETWORK_PROVIDER = new NetworkProvider();
    private static final LogConfig LOG_CONFIG = new LogConfig();

    /** The host app as the kit sees it, from the host's config and the package. */
    public static final class HostInfo implements IAppConfig {
        /**
         * Gives the flag passed to init, not the host config's isDebug.
         */
        public boolean isDebug() {
            return debug;
        }

        @Override
        public int getAppId() {
            IAppConfig config = appConfig;
            // Without a config: id 0, channel and session id null, CDN host, region and user agent
            // "", custom headers false, and a new empty header list.
            return config == null ? 0 : config.getAppId();
        }

        public String getChannel() {
            return getChannel(getApplication());
        }

        @Override
        public String getChannel(Context context) {
            IAppConfig config = appConfig;
            return config == null ? null : config.getChannel(context);
        }

        @Override
        public String getSessionId() {
            IAppConfig config = appConfig;
            return config == null ? null : config.getSessionId();
        }

        @Override
        public String getCdnHost() {
            IAppConfig config = appConfig;
            return config == null ? "" : config.getCdnHost();
        }

        @Override
        public String getRegion() {
            IAppConfig config = appConfig;
            return config == null ? "" : config.getRegion();
        }

        @Override
        public boolean isUseCustomHeaders() {
            IAppConfig config = appConfig;
            return config != null && config.isUseCustomHeaders();
        }

        @Override
        public java.util.List<String> getHeaders() {
            IAppConfig config = appConfig;
            return config == null ? new java.util.ArrayList<>() : config.getHeaders();
        }

        @Override
        public String getUserAgent() {
            IAppConfig config = appConfig;
            return config == null ? "" : config.getUserAgent();
        }

        public String getAppName() {
            Application app = getApplication();
            // The package name serves as the app name; "" without an application.
            return app == null ? "" : app.getPackageName();
        }

        public String getAppVersion() {
            Application app = getApplication();
            if (app == null) {
                return "";
            }
            // Any failure, the package-not-found case included, gives "", as does a missing
            // versionName.
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                return info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                return "";
            }
        }

        /** The network the device is on: "wifi", "mobile" or "none". */
        public String getAccess(Context context) {
            // A null context falls back to the kit's application.
            return NETWORK_PROVIDER.getAccess(context != null ? context : getApplication());
        }
    }

    /** Hands errors on to the host's monitor. */
    public static final class ExceptionReporter {
        public void report(Throwable throwable, String message) {
            // Errors are dropped silently when no monitor is set.
            IMonitor current = monitor;
            if (current != null) {
                current.reportError(throwable, message);
            }
        }

        public void reportException(Throwable throwable, String message) {
            report(throwable, message);
        }
    }

    /** The device's network: its type, and the speed the kit last measured. */
    public static final class NetworkProvider {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_MOBILE = 1;
        public static final int TYPE_WIFI = 2;

        /**
         * -1 means nothing has been measured yet; update replaces both values.
         */
        private volatile double networkSpeed = -1;
        private volatile int networkScore = -1;

        public int getNetworkType(Context context) {
            if (context == null) {
                return TYPE_NONE;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return TYPE_NONE;
            }
            NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (caps == null) {
                return TYPE_NONE;
            }
            // Wi-Fi is tested first, so a network with both transports counts as Wi-Fi. Other
            // transports, such as ethernet, give TYPE_NONE.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return TYPE_WIFI;
            }
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? TYPE_MOBILE : TYPE_NONE;
        }

        /**
         * Package-private; HostInfo.getAccess reaches it.
         */
        String getAccess(Context context) {
            switch (getNetworkType(context)) {
                case TYPE_WIFI:
                    return "wifi";
                case TYPE_MOBILE:
                    return "mobile";
                default:
                    return "none";
            }
        }

        public double getNetworkSpeed() {
            return networkSpeed;
        }

        public int getNetworkScore() {
            return networkScore;
        }

        public void update(double speed, int score) {
            networkSpeed = speed;
            networkScore = score;
        }
    }

    /** The host's log: whether it is on, and where log lines go. */
    public static final class LogConfig {
        public boolean isAlogEnabled() {
            IALog current = logger;
            // False when no logger is set.
            return current != null && current.isEnabled();
        }

        public boolean isEnabled() {
            return isAlogEnabled();
        }

        public void upload(String logType, String log) {
            // The line goes to the host logger's log call, and is dropped when no logger is set.
            IALog current = logger;
            if (current != null) {
                current.log(logType, log);
            }
        }
    }

}
