/*
 * Drives a TT sim player from a video config to the events its listener reports on the main
 * looper. setUp initialises SimKit with a TTPlayer config before the test asks the service for a
 * player. source builds a PlayerSource whose model is parsed from JSON with three tracks, with or
 * without a dash_json string. The test sets a model without the dash string and then with it, then
 * pauses, restarts and releases the player. It checks the events, the prepare data, the chosen
 * bitrate and url, and the global play state.
 */
package com.ss.android.ugc.aweme.video.simplayer

import android.os.Looper
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand.DefaultValueCommand.SnapShotPlayCommand
import com.ss.android.ugc.aweme.player.sdk.control.GlobalPlayController
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType
import com.ss.android.ugc.aweme.simkit.config.builder.SimKitConfigBuilder
import com.ss.android.ugc.aweme.video.VideoPlayerConfig
import com.ss.android.ugc.aweme.video.simplayer.tt.TTSimPlayer
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.PlayerSource
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The sim player chain: a video model through the kit's sim player to the engine, and the source it plays. */
@RunWith(RobolectricTestRunner::class)
class SimPlayerChainTest {
    /**
     * Filled with "sourceId event" strings by the listener and cleared between phases, so each
     * check sees only the events since then.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        val config = SimKitConfigBuilder().setPlayerType(PlayerType.TTPlayer)
            .getAppConfigBuilder().setPriority(1233).build()
            .getPlayerBuilder().build()
            .createSimKitConfig()
        SimKitEntry.getInstance().init(RuntimeEnvironment.getApplication(), config)
    }

    private fun track(definition: String, bitrate: Int, codec: String) = JSONObject()
        .put("definition", definition).put("bitrate", bitrate).put("codec_type", codec)
        .put("file_hash", "h$bitrate").put("main_url", "https://cdn.test/$definition.mp4")

    private fun source(withDash: Boolean): PlayerSource {
        val json = JSONObject().put("video_id", "a1").put("video_duration", 2.0).put("auto_definition", "540p")
            .put("video_list", JSONObject()
                .put("video_1", track("540p", 800_000, "h264"))
                .put("video_2", track("720p", 2_000_000, "bytevc1"))
                .put("video_3", track("1080p", 3_000_000, "bytevc1")))
        if (withDash) {
            // The dash model goes in as a JSON string, not a nested object; its streams reach 2
            // Mbps while video_list reaches 3 Mbps.
            json.put("dash_json", JSONObject().put("video_id", "vd1").put("video_duration", 2)
                .put("dynamic_video", JSONObject().put("dynamic_video_list", JSONArray()
                    .put(JSONObject().put("definition", "540p").put("bitrate", 800_000).put("codec_type", "h264"))
                    .put(JSONObject().put("definition", "720p").put("bitrate", 2_000_000).put("codec_type", "bytevc1"))))
                .toString())
        }
        val model = MediaModel2().apply {
            sourceId = "a1"
            mediaInfo = MediaInfo.parse(json)
        }
        return PlayerSource().apply { defaultModel = model }
    }

    private fun config(source: PlayerSource) = VideoPlayerConfig.Builder().setVideoModel(source).setLooping(false).build()

    @Test
    fun aVideoModelPlaysThroughTheSimPlayerOnItsChosenEncoding() {
        val player = ISimPlayerService.get().createSimPlayer(false, false) as TTSimPlayer
        player.setEventListener { sourceId, event, _ -> events += "$sourceId $event" }

        // A model without the engine's dash model gives no prepare data: nothing plays.
        player.setVideoModel(config(source(withDash = false)))
        // A full second of looper time lets delayed work run, so an empty list means nothing was
        // posted at all.
        idle(Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), events)
        assertNull(player.prepareData)

        val source = source(withDash = true)
        player.setVideoModel(config(source))
        idle(Duration.ZERO)
        // Progress and video_size events are dropped because how many arrive depends on timing;
        // the rest must come in this order.
        assertEquals(listOf("a1 prepared", "a1 playing", "a1 render_start"), events.filter { !it.endsWith("progress") && !it.endsWith("video_size") })
        val data = player.prepareData!!
        assertEquals("the dash model's id goes back onto the model", "vd1", source.mediaModel.videoId)
        assertEquals("a bytevc1 stream: codec index 1", 1, data.codecType)
        assertEquals("no rate curve: the highest bitrate", 3_000_000, data.mediaSource.bitrateSelection.selectedBitRate)
        assertEquals("the chosen encoding plays", "https://cdn.test/1080p.mp4", player.playInfo.url)
        // The snapshot command reads whether a1 is playing: true here, false after the pause.
        assertTrue(GlobalPlayController.getInfo(SnapShotPlayCommand("a1")))

        events.clear()
        player.pause()
        idle(Duration.ofSeconds(1))
        assertEquals(listOf("a1 paused"), events)
        assertFalse(GlobalPlayController.getInfo(SnapShotPlayCommand("a1")))

        player.start2()
        // video_duration is 2 seconds, so two seconds of looper time after start2 are enough to
        // reach completion.
        idle(Duration.ofSeconds(2))
        assertTrue("the video ends: $events", events.contains("a1 completion"))

        player.release()
        idle(Duration.ZERO)
        // release must be the last event and must clear the prepare data.
        assertEquals("a1 release", events.last())
        assertNull(player.prepareData)
    }

    /**
     * idleFor moves the main looper's clock forward and runs the tasks due within the duration;
     * Duration.ZERO runs only those due now.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)
}
