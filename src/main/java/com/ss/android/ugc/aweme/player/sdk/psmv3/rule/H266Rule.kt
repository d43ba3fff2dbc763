package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/** Keeps a ByteVC2 (H.266) play (codec 2) out of the session pool: such a session is neither kept nor handed out. */
class H266Rule : ReuseRule {

    override fun canReuse(session: PlaySessionV3?): Boolean {
        return session != null && !(session.getCodecType() == 2)
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return playData != null && !(playData.codecType == 2)
    }
}
