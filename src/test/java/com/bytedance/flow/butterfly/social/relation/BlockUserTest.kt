/*
 * Drives BlockUserHelper against a MockWebServer whose PathDispatcher holds the replies for the
 * block-commit path, and records every BlockUserStatus the helper publishes. setUp installs the
 * dispatcher and registers the listener with no lifecycle owner, and tearDown removes it again.
 * The first test queues a reply, blocks a user, reads back the request body and waits for the
 * status. The second attaches the same listener to two activities and dispatches a status
 * directly, with no network.
 */
package com.bytedance.flow.butterfly.social.relation

import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Blocking another user (their page's "..." sheet): the block request reaches the server and the
 * listeners learn the server's answer, a refusal with its code.
 */
@RunWith(RobolectricTestRunner::class)
class BlockUserTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    /**
     * Replies are queued on this dispatcher and the recorded requests are read back from it.
     */
    private val block = PathDispatcher("/butterfly/community/v1/relation/block/commit")
    /**
     * A copy-on-write list lets the test scan it in await while the listener adds to it.
     */
    private val heard = CopyOnWriteArrayList<BlockUserStatus>()
    private val listener = Observer<BlockUserStatus> { heard.add(it) }

    @Before
    fun setUp() {
        server.dispatcher = block
        // observeForever has no lifecycle to end the registration, so tearDown must remove the
        // listener by hand.
        BlockUserHelper.observeForever(listener)
    }

    @After
    fun tearDown() {
        BlockUserHelper.statusListeners.removeListener(listener)
    }

    @Test
    fun aBlockIsSentAndItsAnswerReachesTheListeners() {
        block.enqueue(MockResponse().setBody("{${status(0)}}"))
        BlockUserHelper.doBlock(BlockUserStatus(userId = 7, isBlock = true))
        // The block request's JSON body names the target user as to_id.
        val body = block.takeRequest()!!.body.readUtf8()
        assertTrue(body, body.contains("\"to_id\":7"))
        // The answer arrives asynchronously, so wait until a status for user 7 is heard before
        // comparing it.
        await { heard.any { it.userId == 7L } }
        // The third value is the reply's status_code, here 0.
        assertEquals(BlockUserStatus(7, true, 0), heard.first { it.userId == 7L })

        // A refusal: the reply's status_code 1001 must reach the listener unchanged on user 8's
        // status.
        block.enqueue(MockResponse().setBody("{${status(1001)}}"))
        BlockUserHelper.doBlock(BlockUserStatus(userId = 8, isBlock = true))
        await { heard.any { it.userId == 8L } }
        assertEquals(1001, heard.first { it.userId == 8L }.networkStatusCode)
    }

    @Test
    fun aListenerAddedAgainForANewPageStillHearsAfterTheOldPageCloses() {
        val oldPage = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val newPage = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        BlockUserHelper.observe(oldPage.get(), listener)
        BlockUserHelper.observe(newPage.get(), listener)
        // Destroying the old page must not drop the listener the new page also holds; one dispatch
        // then gives exactly one entry, for user 9.
        oldPage.destroy()

        BlockUserHelper.statusListeners.dispatch(BlockUserStatus(userId = 9, isBlock = true))
        assertEquals(listOf(9L), heard.map { it.userId })
    }

    /**
     * Builds only the status_info member; callers wrap it in braces, so status(0) yields a whole
     * JSON object.
     */
    private fun status(code: Int) =
        """"status_info":{"status_code":$code,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
}
