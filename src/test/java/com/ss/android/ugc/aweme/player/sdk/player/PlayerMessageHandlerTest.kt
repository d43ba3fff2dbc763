/*
 * Sends numbered messages to PlayerMessageHandler and records each PlayerControl call through a
 * dynamic proxy. Message 1 gives setData plus a state that depends on the data's flags: 2 with
 * playOnSetData, 1 without. Message 4 gives pause with no object and setPath with a path. Messages
 * 7 and 5 together add one setState(3), and 12 gives release and one finished callback.
 */
package com.ss.android.ugc.aweme.player.sdk.player

import android.os.Looper
import com.ss.android.ugc.aweme.player.sdk.api.PlayerControl
import com.ss.android.ugc.playerkit.model.PlayData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The player thread's messages: which control each one runs, and none after release. */
@RunWith(RobolectricTestRunner::class)
class PlayerMessageHandlerTest {
    private val calls = mutableListOf<String>()
    private val control = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerControl::class.java)) { _, method, args ->
        calls += method.name + (args?.joinToString(",", "(", ")") { if (it is PlayData) "data" else "$it" } ?: "")
        null
    } as PlayerControl
    private var finished = 0
    private val handler = PlayerMessageHandler({ finished++ }, Looper.getMainLooper(), control)

    private fun send(what: Int, obj: Any?) {
        handler.obtainMessage(what, obj).sendToTarget()
        // Idling after every send runs the message at once, so calls follows send order.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messagesRunTheirControlsAndNothingRunsAfterRelease() {
        send(1, PlayData().apply { autoPlay = true; playOnSetData = true })
        send(1, PlayData().apply { autoPlay = true })
        send(4, null)
        send(4, "/video.mp4")
        send(7, true)
        send(5, null)
        send(12, null)

        assertEquals(listOf("setData(data)", "setState(2)", "setData(data)", "setState(1)", "pause",
            "setPath(/video.mp4)", "setState(3)", "release"), calls)
        assertEquals(1, finished)
    }
}
