package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/** Keeps an H.264 play (codec 0) out of the session pool: such a session is neither kept nor handed out. */
class H264Rule : ReuseRule {

    override fun canReuse(session: PlaySessionV3?): Boolean {
        return session != null && !(session.getCodecType() == 0)
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return playData != null && !(playData.codecType == 0)
    }
}
