/*
 * Refuses reuse when the session or the play data is locked, and also when either one is null.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class NotLockedRule: ReuseRule{

    override fun canReuse(session: PlaySessionV3?): Boolean {
        return session != null && !session.isLocked()
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return playData != null && !playData.locked
    }

}
