/*
 * Runs one play end to end under Robolectric. The startup init task runs first, then a
 * SimPlayerController is bound to a hand-made lifecycle owner and a FrameLayout host, and the
 * play's session gets a video id and a JSON video model. Each step then moves the lifecycle to
 * RESUMED or STARTED, or stops the controller, and idles the main looper. The test reads the
 * resulting reports back from the SimDtReportService's manager under the key r1.
 */
package com.ss.android.ugc.aweme.simkit.impl.preload

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder
import com.ss.android.ugc.aweme.simreporter.api.SimReporterServiceProvider
import com.ss.android.ugc.aweme.simreporterdt.PlayerStateManager
import com.ss.android.ugc.aweme.simreporterdt.SimDtReportService
import com.valrorel.butterfly.startup.initializers.SimPlayerInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A played video's start, first frame (with its model's fields), pause and stop reach the kit's report service. */
@RunWith(RobolectricTestRunner::class)
class PlaybackReporterTest {

    @Test
    fun aPlayIsReportedFromStartToStop() {
        // Runs before anything else; the report service is later fetched through
        // SimReporterServiceProvider and cast to SimDtReportService.
        SimPlayerInitTask().run()
        val screen = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        val controller = SimPlayerController()
        controller.bindLifecycle(screen)
        controller.attachHost(PlayViewHolder { FrameLayout(RuntimeEnvironment.getApplication()) })
        controller.play { session ->
            session.videoId = "r1"
            session.setVideoModel("""{"video_id":"r1","video_duration":2.0,"video_list":{"video_1":
                {"definition":"540p","bitrate":800000,"main_url":"https://cdn.test/r1.mp4"}}}""")
        }
        // Playback is expected only once the owner is resumed; the one-second idle gives time for
        // the first frame to be reported.
        screen.registry.currentState = Lifecycle.State.RESUMED
        idle(Duration.ofSeconds(1))

        val manager = (SimReporterServiceProvider.getService() as SimDtReportService).manager
        val info = manager.getCurrentVideoInfo("r1")!!
        assertEquals("r1", info.aid)
        assertEquals("the first frame's report tells the length", 2000, info.duration)
        assertEquals("and the video model's format and bitrate", "mp4", info.format)
        assertEquals(800000L, info.videoBitrate)
        assertEquals(PlayerStateManager.STATE_PLAYING, manager.getSession("r1")!!.stateManager.state)

        // STARTED is below RESUMED, and the assertion expects that drop to show up as a pause.
        screen.registry.currentState = Lifecycle.State.STARTED
        idle(Duration.ZERO)
        assertEquals(PlayerStateManager.STATE_PAUSED, manager.getSession("r1")!!.stateManager.state)

        controller.stop("r1")
        idle(Duration.ZERO)
        assertNull("the stop ends the play's report session", manager.getCurrentVideoInfo("r1"))
    }

    /**
     * Runs the main-looper tasks due within the duration; Duration.ZERO runs only what is already
     * due.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)
}
