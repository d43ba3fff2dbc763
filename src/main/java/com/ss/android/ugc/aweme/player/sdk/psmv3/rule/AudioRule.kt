package com.ss.android.ugc.aweme.player.sdk.psmv3.rule

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/** Keeps an audio play (one with no video size) out of the session pool: such a session is neither kept nor handed out. */
class AudioRule : ReuseRule {

    override fun canReuse(session: PlaySessionV3?): Boolean {
        return session != null && !(isAudio(session.getVideoWidth(), session.getVideoHeight()))
    }

    override fun canReuse(playData: PlayData?): Boolean {
        return playData != null && !(isAudio(playData.width, playData.height))
    }

    private fun isAudio(width: Int, height: Int) = width <= 0 && height <= 0
}
