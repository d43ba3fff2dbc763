/*
 * Refuses reuse of a session whose isSr() is true, and also of a null session, while play data
 * always passes.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.SessionLog
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class SrRule: ReuseRule {

    override fun canReuse(session: PlaySessionV3?): Boolean {
        val reusable = session != null && !session.isSr()
        // The logged value is the inverse of the result, so true means reuse is refused.
        SessionLog.logger.log("SRRule", "sr : ${!reusable}")
        return reusable
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return true
    }

}
