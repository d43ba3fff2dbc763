package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/**
 * Decides whether a play session, or the data about to be played, allows reuse.
 */
interface ReuseRule {

    /**
     * Null handling differs by rule: some let a null session or null data pass, others refuse it.
     */
    fun canReuse(session: PlaySessionV3?): Boolean

    fun canReuse(playData: PlayData?): Boolean
}
