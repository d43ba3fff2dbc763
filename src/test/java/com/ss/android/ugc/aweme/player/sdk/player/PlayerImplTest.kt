/*
 * Drives PlayerImpl through play, progress, pause and release. Its handler is on the main looper,
 * so nothing runs until the test idles that looper. Each player event is flattened into a string
 * of source id, event name and the optional current and code params. GlobalPlayController is
 * queried to see which source it reports as playing. A second test plays a missing local file and
 * expects one error and no answering player.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand.DefaultValueCommand
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand.Setter
import com.ss.android.ugc.aweme.player.sdk.control.GlobalPlayController
import com.ss.android.ugc.playerkit.model.PlayData
import com.ss.android.ugc.playerkit.model.PlayerConfig
import com.ss.ttvideoengine.utils.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The player core: controls go to the player's thread in order, commands to its observers. */
@RunWith(RobolectricTestRunner::class)
class PlayerImplTest {
    private val events = mutableListOf<String>()
    /**
     * The lambda supplies the player's Handler; putting it on the main looper lets the test step
     * the player with Robolectric's looper clock.
     */
    private val player = PlayerImpl(PlayerConfig.Type.TT, PlayerPreRenderConfig()) { Handler(Looper.getMainLooper()) }

    private fun play(id: String, uri: String) {
        // Empty params are dropped, so an event with neither current nor code reads just "v1
        // prepared", while a progress event reads "v1 progress 1000".
        player.setEventListener { sourceId, event, params ->
            events += listOf("$sourceId $event", params.optString("current"), params.optString("code")).filter { it.isNotEmpty() }.joinToString(" ")
        }
        player.setData(PlayData(RuntimeEnvironment.getApplication(), id, null, uri).apply {
            autoPlay = true
            playOnSetData = true
        })
    }

    @Test
    fun playsOnItsThreadAndAnswersWhilePlaying() {
        play("v1", "https://cdn.test/v1.mp4")
        assertTrue("nothing runs before the player's thread does", events.isEmpty())
        idle(Duration.ZERO)
        assertEquals(listOf("v1 prepared", "v1 playing", "v1 render_start"), events.take(3))
        assertTrue(GlobalPlayController.getInfo(DefaultValueCommand.SnapShotPlayCommand("v1")))
        assertFalse(GlobalPlayController.getInfo(DefaultValueCommand.SnapShotPlayCommand("v2")))

        // The interval goes to the progress reporter, which has the engine tell the time.
        player.setCommand(Setter.IntervalSetter(500))
        // With a 500 ms interval and 1.6 s of looper time, the test expects exactly two reports
        // after the first three events, at 1000 and 1500.
        idle(Duration.ofMillis(1_600))
        assertEquals(listOf("v1 progress 1000", "v1 progress 1500"), events.drop(3))

        player.pause()
        idle(Duration.ZERO)
        assertEquals("v1 paused", events.last())
        assertFalse("a paused source is not the one playing", GlobalPlayController.getInfo(DefaultValueCommand.SnapShotPlayCommand("v1")))

        player.release()
        // start() after release() must have no effect: the last event stays "v1 release" even
        // after a second of idling.
        player.start()
        idle(Duration.ofSeconds(1))
        assertEquals("nothing runs after the release", "v1 release", events.last())
        assertTrue(player.isReleased)
        // -1 is what GlobalPlayController gives when no player answers, the same default the other
        // test's message names.
        assertEquals(-1, GlobalPlayController.getInfo(DefaultValueCommand.PlayTimeSyncCommand))
    }

    @Test
    fun aSourceThatCannotBeOpenedFailsAndLeavesNoPlayer() {
        play("v2", File(RuntimeEnvironment.getApplication().cacheDir, "missing.mp4").path)
        idle(Duration.ZERO)
        assertEquals(listOf("v2 error ${Error.CodeSourceNotFound}"), events)
        assertEquals("no player answers: the default", -1, GlobalPlayController.getInfo(DefaultValueCommand.PlayTimeSyncCommand))
    }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)
}
