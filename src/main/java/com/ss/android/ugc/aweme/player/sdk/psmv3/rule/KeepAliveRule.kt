/*
 * Allows reuse only of a session that reports keep-alive, while play data always passes.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class KeepAliveRule: ReuseRule {

    override fun canReuse(session: PlaySessionV3?): Boolean {
        // A null session gives false.
        return session?.isKeepAlive() == true
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return true
    }

}
