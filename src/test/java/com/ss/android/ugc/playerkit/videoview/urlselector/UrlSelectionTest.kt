/*
 * Checks which track the default url selector picks for a MediaModel2 with five tracks split
 * between h264 and bytevc1. setUp first initialises SimKit with a TTPlayer config. A cold-boot
 * model follows the coldBootSelectConfig attribute and has its url key and uri rewritten to the
 * chosen track. A model that is not cold-boot keeps its own urls unless dynamic bitrate is on, and
 * then the highest-bitrate track wins. tearDown turns dynamic bitrate off because the
 * PlayerSettings instance is shared across tests.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector

import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.config.DefaultUrlSelectorProvider
import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType
import com.ss.android.ugc.aweme.simkit.config.builder.SimKitConfigBuilder
import com.ss.android.ugc.playerkit.exp.Attrs
import com.ss.android.ugc.playerkit.model.PlayerConfig
import com.ss.android.ugc.playerkit.model.PlayerSettings
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which encoding of a video the kit's url selector plays: at cold boot, and by the bitrate selector. */
@RunWith(RobolectricTestRunner::class)
class UrlSelectionTest {

    @Before
    fun setUp() {
        val config = SimKitConfigBuilder().setPlayerType(PlayerType.TTPlayer)
            .getPlayerBuilder().build()
            .createSimKitConfig()
        SimKitEntry.getInstance().init(RuntimeEnvironment.getApplication(), config)
    }

    @After
    fun tearDown() {
        PlayerSettings.getInstance().setDynamicBitrateEnabled(false)
    }

    /**
     * Key, checksum and url are all derived from the gear name, so each check can tell which track
     * was chosen.
     */
    private fun track(gear: String, codec: String, bitRate: Int) = MediaTrack().apply {
        gearName = gear
        codecType = codec
        setBitRate(bitRate)
        urlKey = "key_$gear"
        checksum = "sum_$gear"
        urlList = listOf("https://cdn.test/$gear.mp4")
    }

    private fun model(coldBoot: Boolean) = MediaModel2().apply {
        sourceId = "v1"
        urlKey = "key_v1"
        urlList = listOf("https://cdn.test/v1.mp4")
        // isColdBoot decides whether the cold-boot rule applies at all.
        isColdBoot = coldBoot
        tracks = listOf(
            track("normal_540_0", "h264", 600_000),
            track("normal_720_0", "h264", 1_000_000),
            track("high_720_0", "h264", 1_200_000),
            track("normal_720_1", "bytevc1", 1_500_000),
            track("normal_1080_1", "bytevc1", 2_500_000),
        )
    }

    @Test
    fun coldBootPlaysTheHighestH264EncodingAt720p() {
        // resolution 02 (720p), encoding 01 (h264), bitrate mode 01 (highest)
        Attrs.values["coldBootSelectConfig"] = 20101
        val model = model(coldBoot = true)

        val selected = DefaultUrlSelectorProvider.createUrlSelector().selectSource(model, PlayerConfig.Type.TT, false)

        // Of the three 720p tracks, high_720_0 is the h264 one with the highest bitrate, 1.2 Mbps
        // against 1 Mbps; normal_720_1 is bytevc1 and is skipped.
        assertEquals("high_720_0", selected.bitRateItem.gearName)
        assertEquals("key_high_720_0", selected.urlKey)
        assertEquals("sum_high_720_0", selected.checksum)
        assertArrayEquals(arrayOf("https://cdn.test/high_720_0.mp4"), selected.urls)
        // Codec type 0 stands for h264 here and 1 for bytevc1, as the other test's bytevc1 pick
        // shows.
        assertEquals(0, selected.codecType)
        // the model now plays the chosen encoding
        assertEquals("key_high_720_0", model.urlKey)
        assertEquals("https://cdn.test/high_720_0.mp4", model.uri)
    }

    @Test
    fun dynamicBitratePlaysTheHighestEncodingWithoutARateCurveElseTheVideosOwnUrls() {
        val selector = DefaultUrlSelectorProvider.createUrlSelector()

        val own = selector.selectSource(model(coldBoot = false), PlayerConfig.Type.TT, false)
        // With dynamic bitrate off and no cold boot, no track is chosen and the model's own url
        // list plays.
        assertEquals(null, own.bitRateItem)
        assertArrayEquals(arrayOf("https://cdn.test/v1.mp4"), own.urls)

        PlayerSettings.getInstance().setDynamicBitrateEnabled(true)
        // the rate settings (the assets' `{}`) hold no curve, so nothing caps the bitrate
        val chosen = selector.selectSource(model(coldBoot = false), PlayerConfig.Type.TT, false)
        // normal_1080_1 has the highest bitrate of all five tracks, 2.5 Mbps, whatever its codec.
        assertEquals("normal_1080_1", chosen.bitRateItem.gearName)
        assertEquals("key_normal_1080_1", chosen.urlKey)
        assertArrayEquals(arrayOf("https://cdn.test/normal_1080_1.mp4"), chosen.urls)
        assertEquals(1, chosen.codecType)
    }
}
