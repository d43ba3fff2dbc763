package com.ss.android.ugc.aweme.player.sdk.psmv3

import com.ss.android.ugc.aweme.player.sdk.api.EventListener
import com.ss.android.ugc.aweme.player.sdk.audiofocus.AudioFocusController
import com.ss.android.ugc.aweme.player.sdk.player.BasePlayer
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData

/**
 * Plays one PlayData at a time on a play session that its recycler hands out (a kept one that
 * fits, else a new one) and gives the session back to the recycler when the play stops. The
 * session that plays holds the audio focus while it plays (AudioFocusController).
 */
class PlaySessionManager(private val recycler: SessionRecycler) {
    private val audioFocus = AudioFocusController()

    @Volatile
    private var current: PlaySessionV3? = null

    /** The session playing, null between plays. */
    fun getPlayer(): BasePlayer? = current

    fun play(data: PlayData, listener: EventListener?): PlaySessionV3 {
        stop()
        audioFocus.bindSessionManager(this)
        val session = recycler.obtain(data)
        session.bind(data)
        session.control().setEventListener(listener)
        session.control().setData(data)
        session.control().prepareAsync()
        session.control().start()
        session.onStart()
        current = session
        audioFocus.requestFocus()
        return session
    }

    /** Stops the play and hands its session back to the recycler, which keeps or releases it. */
    fun stop() {
        val session = current ?: return
        current = null
        audioFocus.abandonFocus()
        session.control().stop()
        recycler.save(session)
    }

    fun release() {
        stop()
        recycler.clear()
        audioFocus.release()
    }
}
