package com.ss.android.ugc.aweme.simreporter.service;

import com.ss.android.ugc.aweme.simreporter.BufferingReport;
import com.ss.android.ugc.aweme.simreporter.RenderReport;
import com.ss.android.ugc.aweme.simreporter.VideoPlayFailInfo;
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo;
import com.ss.android.ugc.aweme.simreporter.VideoPlayStopInfo;
import com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig;

import java.util.HashMap;
import java.util.concurrent.Callable;
import com.ss.android.ugc.aweme.simreporterdt.SimDtReportService;

/** The service that playback events are reported to. */
public interface IPlayerEventReportService {

    /** Which reporter serves: DT keeps each play's state in SimDtReportManager. */
    enum ReporterType {
        DT
    }

    /** Takes the reporter's config before the first report. */
    void initConfig(ISimReporterConfig config);

    /*
     * Each report comes as a provider, built when the service takes it; the extras and their
     * provider are the caller's and the host's entries for the report.
     */
    void reportVideoPlayStart(String key, Callable<VideoPlayStartInfo> provider);

    void reportRenderFirstFrame(String key, Callable<RenderReport> provider, HashMap<String, Object> extras,
            Callable<HashMap<String, Object>> extrasProvider, boolean merge);

    void reportVideoBuffering(String key, boolean effective, boolean start, Callable<BufferingReport> provider);

    void reportVideoPause(String key, Callable<HashMap<String, Object>> extrasProvider);

    /** A pause with its report (the sim player's). */
    void reportVideoPause(String key, Callable<BufferingReport> provider, Callable<HashMap<String, Object>> extrasProvider);

    void reportVideoOnResume(String key, Callable<HashMap<String, Object>> extrasProvider);

    /** A seek of the play begins (to seekTime, ms) and ends. */
    void reportSeekStart(String key, int seekTime);

    void reportSeekEnd(String key);

    /** The engine's summary of one play of the source. */
    void reportEngineOnePlay(String key, org.json.JSONObject summary);

    void reportVideoPlaying(String key);

    void reportVideoStop(String key, Callable<VideoPlayStopInfo> provider, HashMap<String, Object> extras,
            Callable<HashMap<String, Object>> extrasProvider, boolean merge);

    void reportPlayFailed(String key, Callable<VideoPlayFailInfo> provider, HashMap<String, Object> extras,
            Callable<HashMap<String, Object>> extrasProvider, boolean merge);

    final class Factory {
        private Factory() {
        }

        public static IPlayerEventReportService create(ReporterType type) {
            return new SimDtReportService();
        }
    }
}
