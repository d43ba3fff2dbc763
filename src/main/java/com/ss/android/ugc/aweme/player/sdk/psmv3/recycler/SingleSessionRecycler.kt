/*
 * Holds one saved session, replacing any earlier one, and returns it from obtain without removing
 * it. Repeated obtains therefore give the same session until clear releases and drops it. Only
 * when no session is held does the provider supply one.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.recycler

import com.ss.android.ugc.aweme.player.sdk.psmv3.SessionReleaseHelper
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionProvider
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class SingleSessionRecycler(private val sessionProvider: SessionProvider) : SessionRecycler {

    private var session: PlaySessionV3? = null

    override fun clear() {
        session?.release()
        session = null
    }

    override fun save(session:PlaySessionV3?):Boolean {
        if(session != null){
            session.onRecycle()
            this.session = session
            return true
        }
        SessionReleaseHelper.release(session)
        return false
    }

    override val type: Int
        get() = 3

    override fun obtain(data:PlayData?):PlaySessionV3 {
        return session ?: sessionProvider.obtain(data)
    }
}
