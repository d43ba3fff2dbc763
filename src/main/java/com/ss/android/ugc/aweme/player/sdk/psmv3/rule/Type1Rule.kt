/*
 * Allows reuse only when a non-null session or non-null play data has play type 1, and refuses any
 * other type or null.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

class Type1Rule: ReuseRule{

    override fun canReuse(session: PlaySessionV3?): Boolean {
        return session != null && session.playType() == 1
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return playData != null && playData.playType == 1
    }

}
