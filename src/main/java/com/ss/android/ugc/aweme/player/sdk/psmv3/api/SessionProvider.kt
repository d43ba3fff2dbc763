package com.ss.android.ugc.aweme.player.sdk.psmv3.api

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/** Makes a new play session for the data to play. */
fun interface SessionProvider {
    fun obtain(data: PlayData?): PlaySessionV3
}
