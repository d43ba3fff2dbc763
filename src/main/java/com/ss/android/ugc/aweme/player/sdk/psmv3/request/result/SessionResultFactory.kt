/*
 * Top-level builders that Java sees as SessionResultFactory: of makes a successful result, and
 * ofFailed makes a failed one with no session. Each passes the callback on.
 */
@file:JvmName("SessionResultFactory")

package com.ss.android.ugc.aweme.player.sdk.psmv3.request.result

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3

fun of(session: PlaySessionV3?, callback:((PlaySessionV3?)->Unit)? = null): SessionResult {
    return SessionResult(true, session = session, callback)
}

fun ofFailed(callback:((PlaySessionV3?)->Unit)? = null, failReason:Int, state:Int = -1): SessionResult {
    return SessionResult(false, session = null, callback, failReason, state)
}
