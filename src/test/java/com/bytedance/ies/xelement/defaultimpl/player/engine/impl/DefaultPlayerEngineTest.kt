/*
 * Registers a fake 3000 ms media entry for a URL with Robolectric's ShadowMediaPlayer, gives the
 * engine a single-item queue for that URL, and records every playback state a listener hears.
 * After the main looper runs, the only state heard is playing, and the duration comes from the
 * registered media. clear then leaves the engine stopped with a duration of 0.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl

import android.os.Looper
import com.bytedance.ies.xelement.common.AudioErrorReporter
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.listener.BasePlayerListener
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.ErrorCode
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.player.PlaybackState
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.DataSource
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.SingleItemPlayQueue
import com.zenlafen.tasm.behavior.LynxContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource as MediaDataSource

@RunWith(RobolectricTestRunner::class)
class DefaultPlayerEngineTest {

    @Test
    fun aQueuedSourcePlaysAndThePluginsHearItsStateUntilTheEngineIsCleared() {
        val app = RuntimeEnvironment.getApplication()
        val url = "http://localhost/song.mp3"
        // The MediaInfo arguments are the duration in milliseconds and a preparation delay of 0,
        // so the shadow player prepares without waiting.
        ShadowMediaPlayer.addMediaInfo(MediaDataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val engine = DefaultPlayerEngine(app, AudioErrorReporter(LynxContext(app), 1))
        val states = mutableListOf<PlaybackState>()
        // Only state changes are recorded; the stop, pause and error callbacks are given empty
        // bodies.
        engine.addListener(object : BasePlayerListener() {
            override fun onPlaybackStateChanged(state: PlaybackState) {
                states += state
            }

            override fun onStop() {}

            override fun onPause() {}

            override fun onError(code: ErrorCode) {}
        })

        engine.setPlayQueue(SingleItemPlayQueue(DataSource("song", playUrl = url)))
        // Idling the main looper delivers the preparation and the start of playback that the new
        // queue set off.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one state is heard, so no intermediate state reaches the listener on the way to
        // playing.
        assertEquals(listOf(PlaybackState.PLAYBACK_STATE_PLAYING), states)
        assertEquals(3000L, engine.getDuration())

        engine.clear()

        // After clear, the engine reports stopped and a zero duration, even though no further
        // state change was recorded.
        assertEquals(PlaybackState.PLAYBACK_STATE_STOPPED, engine.getPlaybackState())
        assertEquals(0L, engine.getDuration())
    }
}
