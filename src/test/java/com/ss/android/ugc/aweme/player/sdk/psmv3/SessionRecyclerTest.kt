/*
 * Checks three recyclers and the reuse rules against real PlaySessionV3 objects, which the
 * provider records in made. ReleasingRecycler releases what it is given, and SingleSessionRecycler
 * keeps one session and hands it back. LastSessionRecycler hands out its session until that
 * session is released. The rule classes are tried on PlayData, sessions and null, and isReusable
 * is traced through start and error. A pool of capacity 2 is then filled to see what it hands out,
 * keeps and releases.
 */
package com.ss.android.ugc.aweme.player.sdk.psmv3

import com.ss.android.ugc.aweme.player.sdk.player.BasePlayer
import com.ss.android.ugc.aweme.player.sdk.player.PlayerThread
import com.ss.android.ugc.aweme.player.sdk.player.canReuseSession
import com.ss.android.ugc.aweme.player.sdk.player.isReusable
import com.ss.android.ugc.aweme.player.sdk.psmv3.api.SessionProvider
import com.ss.android.ugc.aweme.player.sdk.player.PlayerPreRenderConfig
import com.ss.android.ugc.aweme.player.sdk.psmv3.recycler.LastSessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.recycler.MultipleSessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.recycler.ReleasingRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.recycler.SingleSessionRecycler
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.NotLockedRule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.NotType2Rule
import com.ss.android.ugc.aweme.player.sdk.psmv3.rule.Type1Rule
import com.ss.android.ugc.aweme.player.sdk.psmv3.session.PlaySessionV3
import com.ss.android.ugc.playerkit.model.PlayData
import com.ss.android.ugc.playerkit.model.PlayerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session manager's recyclers and reuse rules: which session a play gets. */
@RunWith(RobolectricTestRunner::class)
class SessionRecyclerTest {

    private val made = mutableListOf<PlaySessionV3>()
    private val provider = SessionProvider { data ->
        PlaySessionV3(PlayerConfig.Type.TT, PlayerThread("test"), data, object : BasePlayer.EventCallback {}, null)
            .also { made.add(it) }
    }

    /**
     * Defaults give 720x1280 data with play type 0 and codec 0; each test changes one field to
     * make data of another kind.
     */
    private fun data(playType: Int = 0, codec: Int = 0, width: Int = 720, height: Int = 1280) = PlayData().apply {
        this.playType = playType
        this.codecType = codec
        this.width = width
        this.height = height
    }

    @Test
    fun eachRecyclerKeepsOrReleasesWhatItIsGiven() {
        val releasing = ReleasingRecycler(provider)
        val first = releasing.obtain(data())
        assertFalse(releasing.save(first))
        assertTrue(first.isReleased())
        assertNotSame(first, releasing.obtain(data()))

        val single = SingleSessionRecycler(provider)
        val kept = single.obtain(data())
        assertTrue(single.save(kept))
        assertTrue(kept.isRecycled())
        assertSame(kept, single.obtain(data()))
        single.clear()
        assertTrue(kept.isReleased())

        // The last recycler hands out its session until that one is released.
        val last = LastSessionRecycler(provider)
        val a = last.obtain(data())
        assertSame(a, last.obtain(data()))
        a.release()
        assertNotSame(a, last.obtain(data()))
        // Five sessions were built: two by the releasing recycler, one by the single recycler,
        // which hands back its kept session, and two by the last recycler, whose second comes
        // after the release.
        assertEquals(5, made.size)
    }

    @Test
    fun rulesAndReuseFollowThePlayedData() {
        val locked = data().apply { locked = true }
        assertFalse(NotLockedRule().canReuse(locked))
        // Null data is refused by NotLockedRule but accepted by NotType2Rule, so the rules do not
        // treat null alike.
        assertFalse(NotLockedRule().canReuse(null as PlayData?))
        assertTrue(NotType2Rule().canReuse(null as PlayData?))
        assertFalse(NotType2Rule().canReuse(data(playType = 2)))
        assertTrue(Type1Rule().canReuse(provider.obtain(data(playType = 1))))
        assertFalse(Type1Rule().canReuse(null as PlaySessionV3?))

        // This session's codec 1 and 720x1280 size are what canReuseSession compares against
        // below; isReusable is false until onStart and false again after onError.
        val session = provider.obtain(data(codec = 1, width = 720, height = 1280))
        assertFalse(session.isReusable())
        session.onStart()
        assertTrue(session.isReusable())
        // Same codec and size: the session may be reused precisely; another codec may not.
        assertTrue(canReuseSession(data(codec = 1), session))
        assertFalse(canReuseSession(data(codec = 0), session))
        session.onError()
        assertFalse(session.isReusable())
    }

    @Test
    fun thePoolHandsOutAReadySessionAndKeepsOneOfEachKind() {
        // Trace of this pool: ready is saved and taken back out, then idle is saved, then a
        // started 1080x1920 session fills the second slot, then a started 720x1280 one is refused.
        val recycler = MultipleSessionRecycler(PlayerPreRenderConfig().apply { poolCapacity = 2 }, provider)
        val ready = recycler.obtain(data()).apply { onStart() }
        assertTrue(recycler.save(ready))
        assertSame(ready, recycler.obtain(data()))
        // A session that never started is kept but not handed out.
        val idle = recycler.obtain(data())
        assertNotSame(ready, idle)
        assertTrue(recycler.save(idle))
        // idle stays in the pool while this obtain builds a fresh session, so idle still occupies
        // a slot when the pool reaches its capacity.
        assertNotSame(idle, recycler.obtain(data()))
        assertTrue(recycler.save(provider.obtain(data(width = 1080, height = 1920)).apply { onStart() }))
        // The pool is full and already holds a session of this kind: the new one is released.
        val another = provider.obtain(data()).apply { onStart() }
        // The pool holds idle at 720x1280 and the 1080x1920 session, two of 2; another is 720x1280
        // like idle.
        assertFalse(recycler.save(another))
        assertTrue(another.isReleased())
        recycler.clear()
        // clear() releases what the pool still holds, shown by idle, which was saved but never
        // handed out.
        assertTrue(idle.isReleased())
    }
}
