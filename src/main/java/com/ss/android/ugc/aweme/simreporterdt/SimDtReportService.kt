/*
 * Adapts the report service interface onto one SimDtReportManager held for the life of the
 * service. initConfig stores the config and initializes the manager with the application and a
 * fresh InitInfo. Each report method calls its provider at once on the calling thread, then passes
 * the result or just the key to the manager. A provider that throws ends the call before the
 * manager sees the event.
 */
package com.ss.android.ugc.aweme.simreporterdt

import com.ss.android.ugc.aweme.simreporter.BufferingReport
import com.ss.android.ugc.aweme.simreporter.InitInfo
import com.ss.android.ugc.aweme.simreporter.RenderReport
import com.ss.android.ugc.aweme.simreporter.VideoPlayFailInfo
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo
import com.ss.android.ugc.aweme.simreporter.VideoPlayStopInfo
import com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig
import com.ss.android.ugc.aweme.simreporter.service.IPlayerEventReportService
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon
import java.util.concurrent.Callable

/**
 * The DT reporter: playback events go to a SimDtReportManager, one session a play. Each report is
 * built when it comes in; the start opens the play's session, the stop or failure ends it.
 */
class SimDtReportService : IPlayerEventReportService {

    val manager = SimDtReportManager()

    var config: ISimReporterConfig? = null
        private set

    override fun initConfig(config: ISimReporterConfig) {
        this.config = config
        manager.init(SimApiCommon.getApplication(), InitInfo())
    }

    override fun reportVideoPlayStart(key: String?, provider: Callable<VideoPlayStartInfo>) {
        // The provider is called here, so the start info is built on the caller's thread at report
        // time.
        manager.setVideoInfo(key, provider.call())
    }

    override fun reportRenderFirstFrame(
        key: String?, provider: Callable<RenderReport>, extras: HashMap<String, Any>?,
        extrasProvider: Callable<HashMap<String, Any>>?, merge: Boolean
    ) {
        manager.reportRenderFirstFrame(key, provider.call())
    }

    override fun reportVideoBuffering(key: String?, effective: Boolean, start: Boolean, provider: Callable<BufferingReport>) {
        manager.reportVideoBuffering(key, provider.call(), effective, start)
    }

    override fun reportVideoPause(key: String?, extrasProvider: Callable<HashMap<String, Any>>?) {
        manager.reportVideoPause(key)
    }

    /**
     * Calls its buffering provider first, then records the pause the same way as the overload
     * above.
     */
    override fun reportVideoPause(
        key: String?, provider: Callable<BufferingReport>, extrasProvider: Callable<HashMap<String, Any>>?
    ) {
        provider.call()
        manager.reportVideoPause(key)
    }

    /* The DT reporter keeps each play's state only: a seek and the engine's summary leave it as it is. */
    override fun reportSeekStart(key: String?, seekTime: Int) {
    }

    override fun reportSeekEnd(key: String?) {
    }

    override fun reportEngineOnePlay(key: String?, summary: org.json.JSONObject?) {
    }

    override fun reportVideoOnResume(key: String?, extrasProvider: Callable<HashMap<String, Any>>?) {
        // A resume is recorded exactly like playing, so the manager sees no separate resume event.
        manager.reportVideoPlaying(key)
    }

    override fun reportVideoPlaying(key: String?) {
        manager.reportVideoPlaying(key)
    }

    override fun reportVideoStop(
        key: String?, provider: Callable<VideoPlayStopInfo>, extras: HashMap<String, Any>?,
        extrasProvider: Callable<HashMap<String, Any>>?, merge: Boolean
    ) {
        // The stop info is built before the manager records the stop, so a provider that throws
        // leaves the state as it was.
        provider.call()
        manager.reportVideoStop(key)
    }

    override fun reportPlayFailed(
        key: String?, provider: Callable<VideoPlayFailInfo>, extras: HashMap<String, Any>?,
        extrasProvider: Callable<HashMap<String, Any>>?, merge: Boolean
    ) {
        // A failure ends the play just as a stop does: the manager receives the same
        // reportVideoStop call.
        provider.call()
        manager.reportVideoStop(key)
    }
}
