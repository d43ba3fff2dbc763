package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/** Keeps a play decoded in software (decode type 4 or 6) out of the session pool: such a session is neither kept nor handed out. */
class SoftwareDecodeRule : ReuseRule {

    override fun canReuse(session: PlaySessionV3?): Boolean {
        return session != null && !(isSoftware(session.getPlayData()?.decodeType))
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return playData != null && !(isSoftware(playData.decodeType))
    }

    private fun isSoftware(decodeType: Int?) = decodeType == 4 || decodeType == 6
}
