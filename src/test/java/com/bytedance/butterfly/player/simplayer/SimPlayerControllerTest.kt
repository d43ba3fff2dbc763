/*
 * Plays one video model through the controller, from the start task's setup to the engine, with a
 * hand-made lifecycle owner acting as the screen. The controller takes the owner, a host view and
 * a session configured with the model, options and callbacks. It holds playback until the owner
 * resumes, pauses when the owner pauses and plays on after a resume. Main-looper time is advanced
 * by hand, so progress ticks arrive at fixed 500 ms steps and the assertions can list positions
 * exactly. A preload of a second model is checked through the engine's cache size for its file
 * hash.
 */
package com.bytedance.butterfly.player.simplayer

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder
import com.ss.ttvideoengine.TTVideoEngine
import com.valrorel.butterfly.startup.initializers.SimPlayerInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A screen plays a video through the host's controller, from the start task to the engine. */
@RunWith(RobolectricTestRunner::class)
class SimPlayerControllerTest {
    /**
     * A two-second source with a single 540p entry, so progress runs from 0 to 2,000 ms.
     */
    private val model = """{"video_id":"v1","video_duration":2.0,"auto_definition":"540p",
        "video_list":{"video_1":{"definition":"540p","main_url":"https://cdn.test/v1.mp4"}}}"""

    @Test
    fun playsAVideoModelUntilTheScreenStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        SimPlayerInitTask().run()
        assertNotNull("the start task set the kit up", SimKitEntry.getInstance().config)
        val screen = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        val controller = SimPlayerController()
        controller.bindLifecycle(screen)
        // The holder builds a plain FrameLayout as the player's host view.
        assertTrue(controller.attachHost(PlayViewHolder { FrameLayout(app) }))

        val events = mutableListOf<String>()
        val positions = mutableListOf<Long>()
        assertTrue(controller.play { session ->
            session.videoId = "v1"
            session.setVideoModel(model)
            session.configureOptions { muted = true }
            session.withCallbacks {
                it.setOnPrepared { events += "prepared" }
                it.setOnPlaying { _, item -> events += "playing $item" }
                it.setOnFirstFrame { id, _ -> events += "firstFrame $id" }
                it.setOnProgressChange { _, current, _ -> positions += current }
                it.setOnStop { id, info -> events += "stop $id ${info?.optInt("play_time")}" }
            }
        })
        // The source id is set as soon as play returns, before any playback.
        assertEquals("v1", controller.getCurrentSourceId())
        idle(Duration.ofSeconds(1))
        // While the owner is only created, playback is held back, and a whole second passes with
        // no callback.
        assertEquals("nothing plays before the screen resumes", emptyList<String>(), events)

        screen.registry.currentState = Lifecycle.State.RESUMED
        // Three seconds of resumed time give eight ticks 500 ms apart: five up to the end, then
        // three after the loop restarts.
        idle(Duration.ofSeconds(3))
        assertEquals(listOf("prepared", "playing v1::playItem", "firstFrame v1"), events)
        // The player's options loop a source by default: its end is told (its whole length), then it starts over.
        assertEquals(listOf<Long>(0, 500, 1_000, 1_500, 2_000, 0, 500, 1_000), positions)

        // the screen's pause pauses the video, its resume plays it on
        screen.registry.currentState = Lifecycle.State.STARTED
        // The first second lets the pause take effect; the count taken after it must not grow over
        // the next second.
        idle(Duration.ofSeconds(1))
        val paused = positions.size
        idle(Duration.ofSeconds(1))
        assertEquals("no progress while paused", paused, positions.size)
        screen.registry.currentState = Lifecycle.State.RESUMED
        idle(Duration.ofMillis(500))
        assertTrue("progress after resume: $positions", positions.size > paused)

        controller.stop("v1")
        // Runs only what is already due without advancing the clock, so the stop callback fires
        // and nothing else moves on.
        idle(Duration.ZERO)
        // The stop info's play_time is expected to be 1,500.
        assertEquals("stop v1 1500", events.last())
        assertEquals("", controller.getCurrentSourceId())

        // a model the screen will play next is preloaded into the engine's cache
        val file = java.io.File(app.cacheDir, "next.mp4").apply { writeBytes(ByteArray(1024 * 1024)) }
        // The source is a 1 MiB local file with file hash h2.
        controller.preload("""{"video_id":"v2","video_duration":2.0,"video_list":{"video_1":
            {"definition":"540p","file_hash":"h2","main_url":"file://${file.path}"}}}""")
        val deadline = System.currentTimeMillis() + 5_000
        // Preload finishes off the main looper, so the test polls for up to five seconds until 800
        // KiB of the file are cached.
        while (TTVideoEngine.getCacheFileSize("h2") != 800L * 1024 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(800L * 1024, TTVideoEngine.getCacheFileSize("h2"))
    }

    /**
     * idleFor advances the paused main looper's clock by the duration and runs every task that
     * falls due.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)
}
