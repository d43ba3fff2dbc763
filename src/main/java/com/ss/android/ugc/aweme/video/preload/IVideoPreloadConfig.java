package com.ss.android.ugc.aweme.video.preload;

import com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.api.NetworkSpeedHandler;
import com.ss.android.ugc.aweme.video.preload.api.PreloadCallback;
import com.ss.android.ugc.aweme.video.preload.api.PreloadChecker;
import com.ss.android.ugc.aweme.video.preload.api.PreloadListener;
import com.ss.android.ugc.aweme.video.preload.api.PreloadStrategyConfig;
import com.ss.android.ugc.aweme.video.preload.api.PreloadTask;

/** How the kit preloads. */
public interface IVideoPreloadConfig {

    /** The selector of what to preload of a video; null where the config names none. */
    default com.ss.android.ugc.playerkit.videoview.urlselector.UrlSelector2 getUrlSelector() {
        return null;
    }
    PreloadStrategyConfig getStrategyConfig();
    PreloadTask getPreloadTask();
    PreloadListener getPreloadListener();
    boolean isCacheCheckEnabled();
    boolean isLogEnabled();
    boolean isPreloadEnabled();
    NetworkSpeedHandler getNetworkSpeedHandler();
    IPreloaderExperiment getExperiment();
    PreloadChecker getPreloadChecker();
    PreloadCallback getPreloadCallback();
    PreloadStrategy getPreloadStrategy();

    /** The strategy that the preloader follows: the strategy config by default. */
    default PreloadStrategyConfig getPreloadStrategyConfig() {
        return getStrategyConfig();
    }

    /** The preloads' download speed. */
    default PreloadSpeedCalculator getSpeedCalculator() {
        return PreloadSpeedCalculator.getInstance();
    }

    /** The headers to fetch a url with: the preload strategy's. */
    default java.util.Map<String, String> getRequestHeaders(String url) {
        PreloadStrategy strategy = getPreloadStrategy();
        return strategy == null ? null : strategy.getHeaders(url);
    }

    /** Loads the media loader's native libraries. */
    default LibraryLoader getLibraryLoader() {
        return LibraryLoader.SYSTEM;
    }

    /** The app log the media loader's logs and session go to. */
    default AppLog getAppLog() {
        return AppLog.EVENTS;
    }

    /** The scene the engine keeps out of its logs; null for none. */
    default SensitiveSceneProvider getSensitiveSceneProvider() {
        return null;
    }

    /** Where the engine keeps what it learns across runs. */
    default android.content.SharedPreferences getKVStorage() {
        return com.ss.android.ugc.playerkit.simapicommon.SimApiCommon.getContext()
                .getSharedPreferences("video_preload_kv", android.content.Context.MODE_PRIVATE);
    }

    default boolean isSpeedPredictorEnabled() {
        return false;
    }

    /** Whether the engine's preload strategy (v3) drives the preloads. */
    default boolean isPreloadV3() {
        return false;
    }

    /** The loader's option 1117. */
    default boolean isOption1117Enabled() {
        return false;
    }

    /** The network's round trip time in ms; -1 when unknown. */
    default int getNetworkRttMs() {
        return -1;
    }

    /** The network's level, as the speed handler tells it (0 when there is none). */
    default int getNetworkLevel() {
        NetworkSpeedHandler handler = getNetworkSpeedHandler();
        return handler == null ? 0 : handler.getNetworkLevel();
    }

    /** Loads a native library of the media loader. */
    interface LibraryLoader {
        /** The system's loader; the loader's p2p library is never applied with it. */
        LibraryLoader SYSTEM = new LibraryLoader() {
            @Override
            public boolean isApplied() {
                return false;
            }

            @Override
            public boolean loadLibrary(String name) {
                try {
                    System.loadLibrary(name);
                    return true;
                } catch (UnsatisfiedLinkError e) {
                    return false;
                }
            }
        };

        /** Whether the loader's p2p library is applied. */
        boolean isApplied();

        boolean loadLibrary(String name);
    }

    /** The app log: its session and device, its params and the media loader's logs. */
    interface AppLog {
        /** The kit's: the host's session, its events for the loader's logs. */
        AppLog EVENTS = new AppLog() {
            private final java.util.Map<String, String> params = new java.util.concurrent.ConcurrentHashMap<>();

            @Override
            public String getSessionId() {
                return com.ss.android.ugc.playerkit.simapicommon.SimApiCommon.getAppInfo().getSessionId();
            }

            @Override
            public String getDeviceId() {
                return params.get("device_id");
            }

            @Override
            public void putParam(String key, String value) {
                if (key != null && value != null) {
                    params.put(key, value);
                }
            }

            @Override
            public void onLogInfo(android.content.Context context, String logType, org.json.JSONObject log) {
                if (log != null) {
                    com.ss.android.ugc.playerkit.simapicommon.SimApiCommon.getEventReporter().onEvent(logType, log);
                }
            }
        };

        String getSessionId();

        String getDeviceId();

        void putParam(String key, String value);

        void onLogInfo(android.content.Context context, String logType, org.json.JSONObject log);
    }

    /** The scene the engine keeps out of its logs. */
    interface SensitiveSceneProvider {
        int getSensitiveScene();
    }
}
