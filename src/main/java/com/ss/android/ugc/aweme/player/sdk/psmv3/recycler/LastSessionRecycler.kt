/*
 * Keeps the most recently saved play session and returns that same session from every obtain. It
 * asks the provider for a new one only when none is held or the held one is released. save always
 * returns true, and clear leaves the held session in place.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.recycler

import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionProvider
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class LastSessionRecycler(private val sessionProvider: SessionProvider) : SessionRecycler {

    private var session: PlaySessionV3? = null

    override fun clear() {
    }

    override fun save(session: PlaySessionV3?): Boolean {
        if (session != null) {
            session.onRecycle()
        }
        this.session = session
        return true
    }

    override val type: Int
        get() = 2

    override fun obtain(data: PlayData?): PlaySessionV3 {
        val session = this.session
        if (session != null) {
            if (session.isReleased()) this.session = sessionProvider.obtain(data)
        } else {
            this.session = sessionProvider.obtain(data)
        }
        return this.session!!
    }
}
