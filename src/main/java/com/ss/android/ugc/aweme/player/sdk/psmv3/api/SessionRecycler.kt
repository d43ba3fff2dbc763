package com.ss.android.ugc.aweme.player.sdk.psmv3.api

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/**
 * Keeps the sessions that plays are done with and hands them out again: 1 releases them, 2 keeps
 * the last one, 3 keeps one, 4 keeps a pool.
 */
interface SessionRecycler {
    val type: Int

    /** A session for the data: a kept one when the recycler has a fitting one, else a new one. */
    fun obtain(data: PlayData?): PlaySessionV3

    /** Takes a session back; false when it was not kept (and so released). */
    fun save(session: PlaySessionV3?): Boolean

    /** Releases every kept session. */
    fun clear()
}
