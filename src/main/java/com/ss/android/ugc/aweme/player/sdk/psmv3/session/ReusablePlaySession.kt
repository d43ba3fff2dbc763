/*
 * A play session that always reports itself reusable and keeps its own released and finished
 * flags. The released flag changes only through setReleased, and isReleased returns that flag. The
 * finished flag becomes true once release() has run the base release.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.session

import com.ss.android.ugc.aweme.player.sdk.api.PlayerCallbackHub
import com.ss.android.ugc.aweme.player.sdk.player.BasePlayer
import com.ss.android.ugc.aweme.player.sdk.player.PlayerThread
import com.ss.android.ugc.playerkit.model.PlayerConfig

class ReusablePlaySession(
    playerType: PlayerConfig.Type,
    playThread: PlayerThread,
    sessionCallback: BasePlayer.EventCallback,
    callbackHub: PlayerCallbackHub?
) : PlaySessionV3(
    playerType, playThread, null, sessionCallback, callbackHub
) {

    /**
     * Volatile, so a write on one thread is seen by readers on other threads.
     */
    @Volatile
    private var released: Boolean = false

    @Volatile
    private var finished: Boolean = false

    fun setReleased(value: Boolean) {
        released = value
    }

    override fun isReleased(): Boolean {
        return released
    }

    fun isFinished(): Boolean {
        return finished
    }

    override fun release() {
        super.release()
        // Set after super.release() returns, so finished stays false if the base release throws.
        finished = true
    }

    override fun canReuse(): Boolean {
        return true
    }

}
