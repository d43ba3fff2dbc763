/*
 * Splits a play request into stages, each interface extending the next: a listener setter is also
 * a preparer, and a preparer is also a starter. prepare and start report their outcome as a
 * SessionResult. start takes the session, the data, a UI listener and a URL-check callback.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.request.api

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCallbackHub
import com.ss.android.ugc.aweme.player.sdk.psmv3.request.result.SessionResult
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/**
 * Description : 处理播放请求相关
 */
sealed interface PlayRequest {
    /**
     * 设置PlayerCallbackHub
     */
    interface PlayRequestListenerSetter : PlayRequestPreparer {
        fun setListener(callbackHub: PlayerCallbackHub)
    }

    interface PlayRequestPreparer:PlayRequestStarter {
        /**
         * 准备好播放
         */
        fun prepare(data: PlayData): SessionResult

        fun release()
    }

    interface PlayRequestStarter {
        fun start(
            session: PlaySessionV3,
            data: PlayData,
            listener: OnUIPlayListener,
            urlChecker: () -> Unit
        ): SessionResult

        fun stop()
    }
}
