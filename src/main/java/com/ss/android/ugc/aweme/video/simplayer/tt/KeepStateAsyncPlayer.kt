/*
 * Posts prepareAsync and releaseAsync onto the given worker handler, so the inherited logic runs
 * on that thread in post order and each call returns before its work runs.
 */
package com.ss.android.ugc.aweme.video.simplayer.tt

import android.os.Handler
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl
import com.ss.android.ugc.aweme.video.simplayer.KeepState

class KeepStateAsyncPlayer(
    player: PlayerControl, simPlayer: AsyncSimPlayer, keepState: KeepState,
    private val workHandler: Handler
) : TTSimPlayerEventListener(player, simPlayer, keepState) {
    override fun prepareAsync() {
        workHandler.post(Runnable { super.prepareAsync() })
    }

    override fun releaseAsync() {
        workHandler.post(Runnable { super.releaseAsync() })
    }
}
