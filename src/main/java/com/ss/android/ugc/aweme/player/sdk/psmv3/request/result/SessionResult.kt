/*
 * Carries the outcome of a play step; the optional callback runs once with the session as soon as
 * a result is built.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3.request.result

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3

class SessionResult constructor(
    val isSuccess: Boolean,
    val session: PlaySessionV3?,
    private val callback:((PlaySessionV3?)->Unit)? = null,
    val failReason:Int = -1,
    val state:Int = -1
) {
    init {
        callback?.invoke(session)
    }

}
