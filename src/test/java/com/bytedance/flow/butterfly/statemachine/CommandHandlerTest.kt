/*
 * Checks a hierarchical state machine whose three Recording states log enter, exit and handled
 * messages into a synchronized list. Message 1 is handled by first, which asks for a transition to
 * second while handling it; message 2 is refused by second and climbs to root, which opens the
 * latch. The expected log has the exit and enter only after first finished handling 1.
 */
package com.bytedance.flow.butterfly.statemachine

import android.os.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CommandHandlerTest {

    private val log: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val done = CountDownLatch(1)

    /**
     * Each hook appends to log; handleMessage returns onMessage's answer, and false hands the
     * message to the parent state.
     */
    private inner class Recording(sm: CommandHandler, val name: String, val onMessage: (Int) -> Boolean) : BaseState(sm) {
        override fun onEnter() {
            log += "enter $name"
        }

        override fun onExit() {
            log += "exit $name"
        }

        override fun handleMessage(message: Message?): Boolean = onMessage(message!!.what)
    }

    @Test
    fun aMessageLeftUnhandledGoesToTheParentAndATransitionWaitsForTheMessageToEnd() {
        val sm = CommandHandler("test")
        lateinit var second: BaseState
        val root = Recording(sm, "root") { what -> log += "root got $what"; if (what == 2) done.countDown(); true }
        val first = Recording(sm, "first") { what ->
            if (what == 1) {
                sm.transitionTo(second)
                // Logged after transitionTo yet before exit first in the expected list, so the
                // transition waits until this handler returns.
                log += "first handled $what"
                true
            } else false
        }
        second = Recording(sm, "second") { false }
        sm.addState(root, null)
        sm.addState(first, root)
        sm.addState(second, root)
        sm.setInitialState(first)
        sm.start()
        sm.sendMessage(1)
        sm.sendMessage(2)

        assertTrue(done.await(5, TimeUnit.SECONDS))
        sm.release()
        assertEquals(
            listOf("enter root", "enter first", "first handled 1", "exit first", "enter second", "root got 2"),
            log.toList()
        )
    }
}
