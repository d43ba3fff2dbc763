/*
 * Answers preload and playback queries by looking up shared singletons. Player type comes from
 * SimKitEntry and playback speed from SessionManager keyed by the media uri. Preload speed and
 * session presence come from PreloadSessionManager keyed by preloadKey. Cache state, progress and
 * CDN info come from IVideoPreloadManager. Speed and status methods return negative sentinels when
 * no session or data exists.
 */
package com.ss.android.ugc.aweme.simkit.impl.preload

import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.video.config.PreloadConfig
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadManager
import com.ss.android.ugc.aweme.video.preload.PreloadSessionManager
import com.ss.android.ugc.playerkit.model.CdnRequestInfo
import com.ss.android.ugc.playerkit.session.SessionManager
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2

class PreloadConfigImpl : PreloadConfig {

    override fun getPlayerType(): Int {
        return SimKitEntry.getInstance().playerType
    }

    override fun getSessionSpeed(urlModel: MediaModel2): Int {
        val session = SessionManager.getInstance().getSession(urlModel.uri)
        // A null session or null speed yields -1; otherwise speed is divided by 8 and then by
        // 1000, so 16000 gives 2.
        return (session?.speed?.div(8)?.div(1000))?.toInt() ?: -1
    }

    override fun getPreloadSpeed(urlModel: MediaModel2, cancelPreload: Int): Int {
        val session = PreloadSessionManager.getInstance().getSession(urlModel.preloadKey)
        // An existing session still yields -1 unless cancelPreload is positive.
        return if (session != null && cancelPreload > 0) session.speed.toInt() else -1
    }

    override fun getPreloadStatus(urlModel: MediaModel2): Int {
        // -2 when there is no preload session, -1 when a session exists but nothing is cached
        return when {
            // The cache check runs first, so cached media reports the manager's status even
            // without a preload session.
            IVideoPreloadManager.getInstance().isCached(urlModel) -> IVideoPreloadManager.getInstance().getPreloadStatus(urlModel)
            PreloadSessionManager.getInstance().getSession(urlModel.preloadKey) == null -> -2
            else -> -1
        }
    }

    override fun getPreloadProgress(urlModel: MediaModel2?): Int {
        // The manager's progress is truncated to an Int.
        return IVideoPreloadManager.getInstance().getPreloadProgress(urlModel).toInt()
    }

    override fun isPreloaded(urlModel: MediaModel2?): Boolean {
        return IVideoPreloadManager.getInstance().isCached(urlModel)
    }

    override fun getCdnRequestInfos(urlModel: MediaModel2?): List<CdnRequestInfo>? {
        return IVideoPreloadManager.getInstance().getCdnRequestInfos(urlModel)
    }
}
