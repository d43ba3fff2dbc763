/*
 * Blocks reuse of a session flagged force-not-reuse and logs each session check, while play data
 * always passes this rule.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.SessionLog
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class ForceNotReuseRule: ReuseRule{

    override fun canReuse(session: PlaySessionV3?): Boolean {
        // A null session counts as not reusable.
        val reusable = session != null && !session.isForceNotReuse()
        SessionLog.logger.log("ForceNotReuseRule", "isForceNotReuse : ${!reusable}")
        return reusable
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return true
    }

}
