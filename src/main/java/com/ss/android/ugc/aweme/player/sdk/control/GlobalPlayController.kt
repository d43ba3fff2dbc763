/*
 * Holds the one player currently marked as playing and answers queries against it, falling back to
 * the command's default when none is held. setPlaying replaces the held player, while clearPlaying
 * drops it only if that same player is still held.
 */
package com.ss.android.ugc.aweme.player.sdk.control

import android.util.Log
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl

object GlobalPlayController {

    private var player: PlayerControl? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getInfo(command: PlayerCommand.DefaultValueCommand<T>): T {
        Log.i("GlobalPlayController", "getInfo: $player -> $command")
        return (player?.query(command) ?: command.getDefResult("curPlayer is null")) as T
    }

    fun setPlaying(player: PlayerControl) {
        Log.i("GlobalPlayController", "updatePlaying: $player")
        this.player = player
    }

    fun clearPlaying(player: PlayerControl) {
        Log.i("GlobalPlayController", "clearPlaying: $player")
        // The equality check stops a late clear from an old player wiping out a newer player set
        // after it.
        if (this.player == player) this.player = null
    }

}
