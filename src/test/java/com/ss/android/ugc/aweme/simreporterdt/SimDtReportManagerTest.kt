package com.ss.android.ugc.aweme.simreporterdt

import com.ss.android.ugc.aweme.simreporter.RenderReport
import com.ss.android.ugc.aweme.simreporter.VideoPlayStartInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The playback reporter's sessions: each play's info is kept under its key until it stops. */
@RunWith(RobolectricTestRunner::class)
class SimDtReportManagerTest {

    private fun start(session: String, video: String) = VideoPlayStartInfo().apply {
        playSess = session
        groupId = video
        videoDuration = 15_000
    }

    @Test
    fun aPlaysInfoGathersFromItsStartAndFirstFrameAndOutlivesTheNextPlay() {
        val manager = SimDtReportManager()
        manager.setVideoInfo("k1", start("s1", "v1"))
        assertEquals("v1", manager.getCurrentVideoInfo("k1")!!.aid)
        assertEquals(15_000, manager.getCurrentVideoInfo("k1")!!.duration)
        manager.reportRenderFirstFrame("k1", RenderReport().apply { playSess = "s1"; aid = "v1"; viewWidth = 720; viewHeight = 1280 })
        assertEquals(720, manager.getCurrentVideoInfo("k1")!!.viewWidth)
        assertEquals(PlayerStateManager.STATE_PLAYING, manager.getSession("k1")!!.stateManager.state)

        // The next play becomes current; the first is still found by its key.
        manager.setVideoInfo("k2", start("s2", "v2"))
        assertEquals("v2", manager.getCurrentVideoInfo("k2")!!.aid)
        assertEquals("v1", manager.getCurrentVideoInfo("k1")!!.aid)
        manager.reportVideoPause("k1")
        assertEquals(PlayerStateManager.STATE_PAUSED, manager.getSession("k1")!!.stateManager.state)
        assertNull(manager.getCurrentVideoInfo("k3"))

        // Stopping the current play ends its session.
        manager.reportVideoStop("k2")
        assertNull(manager.getSession("k2"))
    }
}
