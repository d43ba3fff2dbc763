/*
 * Skips a null or already released session; otherwise logs it under the helper's tag and then
 * releases it.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3

import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3

/** Releases a session that no recycler kept. */
object SessionReleaseHelper {
    @JvmStatic
    fun release(session: PlaySessionV3?) {
        if (session != null && !session.isReleased()) {
            SessionLog.info("SessionReleaseHelper", "release | $session")
            session.release()
        }
    }
}
