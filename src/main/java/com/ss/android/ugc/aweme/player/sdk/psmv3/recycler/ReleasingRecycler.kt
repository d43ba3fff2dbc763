/*
 * Keeps nothing: each saved session is released at once and save reports false. obtain always asks
 * the provider for a session, and clear has nothing to drop.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.recycler

import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionProvider
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class ReleasingRecycler(private val sessionProvider: SessionProvider) : SessionRecycler {
    override fun clear() {
    }

    override fun save(session: PlaySessionV3?): Boolean {
        session?.release()
        return false
    }

    override val type: Int
        get() = 1

    override fun obtain(data: PlayData?): PlaySessionV3 {
        return sessionProvider.obtain(data)
    }


}
