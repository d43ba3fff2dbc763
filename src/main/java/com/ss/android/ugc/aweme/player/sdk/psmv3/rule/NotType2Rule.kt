/*
 * Refuses reuse only when the play type equals 2, so a null session or null play data passes this
 * rule.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class NotType2Rule: ReuseRule {

    override fun canReuse(session: PlaySessionV3?): Boolean {
        return session == null || session.playType() != 2
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return playData == null || playData.playType != 2
    }

}
