/*
 * Runs PlaySessionManager over a SingleSessionRecycler whose provider builds PlaySessionV3 objects
 * and records each in made. The test plays "a", stops, plays "b" and releases. It checks that stop
 * hands the session back and that the second play gets that same session with the new data. It
 * also checks that only one session is ever built. Every event check polls with waitFor.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3

import android.os.Looper
import com.ss.android.ugc.aweme.player.sdk.api.EventListener
import com.ss.android.ugc.aweme.player.sdk.player.BasePlayer
import com.ss.android.ugc.aweme.player.sdk.player.PlayerThread
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionProvider
import com.ss.android.ugc.aweme.player.sdk.psmv3.recycler.SingleSessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData
import com.ss.android.ugc.playerkit.model.PlayerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** The session manager plays each data on a session its recycler hands out, and takes it back. */
@RunWith(RobolectricTestRunner::class)
class PlaySessionManagerTest {
    /**
     * Written by the listener and read by waitFor, which can be on different threads.
     */
    private val events = Collections.synchronizedList(mutableListOf<String>())
    private val listener = EventListener { sourceId, event, _ -> events += "$sourceId $event" }
    private val made = mutableListOf<PlaySessionV3>()
    private val manager = PlaySessionManager(SingleSessionRecycler(SessionProvider { data ->
        PlaySessionV3(PlayerConfig.Type.TT, PlayerThread("test"), data, object : BasePlayer.EventCallback {}, null)
            .also { made += it }
    }))

    private fun data(id: String) = PlayData(RuntimeEnvironment.getApplication(), id, null, "https://cdn.test/$id.mp4")

    @Test
    fun playsEachDataOnTheSessionItGetsBack() {
        val first = manager.play(data("a"), listener)
        assertSame(first, manager.getPlayer())
        assertTrue(first.isReady())
        waitFor("a render_start")

        manager.stop()
        assertNull("no session plays between plays", manager.getPlayer())
        assertTrue(first.isRecycled())
        waitFor("a stopped")

        val second = manager.play(data("b"), listener)
        // After stop() the recycler kept the session, so the next play reuses it; made staying at
        // 1 at the end confirms no second session was built.
        assertSame("the kept session plays again", first, second)
        assertFalse(second.isRecycled())
        assertEquals("b", second.getPlayData().sourceId)
        waitFor("b playing")

        manager.release()
        assertTrue(second.isReleased())
        waitFor("b release")
        assertEquals(1, made.size)
    }

    /** The session's thread runs the controls, the engine's events come on the main thread. */
    private fun waitFor(event: String) {
        // Each pass drains the main looper to deliver posted events, then sleeps 10 ms so the
        // session's thread can progress; after 5 s the assertion fails and prints the events seen
        // so far.
        val deadline = System.currentTimeMillis() + 5_000
        while (event !in events) {
            assertTrue("timed out waiting for $event: $events", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
