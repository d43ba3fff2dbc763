package com.ss.android.ugc.aweme.simkit.impl.factory

import com.ss.android.ugc.aweme.simkit.ISimKitConfig
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import android.os.Looper
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.simkit.api.ICommonConfig
import com.ss.android.ugc.aweme.simkit.api.MediaSource
import com.ss.android.ugc.aweme.simkit.api.PlaySource
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory
import com.ss.android.ugc.aweme.simkit.config.DefaultUrlSelectorProvider
import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType
import com.ss.android.ugc.aweme.simkit.config.builder.SimKitConfigBuilder
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve
import com.ss.android.ugc.aweme.simkit.model.config.BitrateConfig
import com.ss.android.ugc.aweme.simkit.model.config.SrConfigV2
import com.ss.android.ugc.playerkit.model.PlayerConfig
import com.ss.android.ugc.playerkit.model.PlayerSettings
import com.ss.android.ugc.playerkit.simapicommon.model.MediaInfo
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The kit's player factory: super resolution by the SR strategy's rules, on the bitrate the url selector plays. */
@RunWith(RobolectricTestRunner::class)
class SuperResolutionStrategyTest {

    private class Config(base: ISimKitConfig, private val sr: SrConfigV2) : ISimKitConfig by base {
        private val common = base.commonConfig

        // (delegation leaves the interface's default methods out: the builder's factory and ladder are handed on here)
        override fun getCommonConfig(): ICommonConfig = object : ICommonConfig by common {
            override fun getSrConfigV2(): SrConfigV2 = sr
            override fun getPlayerFactory(): PlayerFactory = common.playerFactory
            override fun getBitrateConfig(): BitrateConfig? = common.bitrateConfig
        }
    }

    private fun init(srPercent: Float) {
        val sr = SrConfigV2().apply {
            this.srPercent = srPercent
            enableSrBitrateCurve = true
            lowerBitrateSrRatio = 0.5f
            // the SR curve allows 2.4 Mbps (its floor) at any speed
            srCurves.add(SrConfigV2.SrCurve().apply { minScore = 0.5f; curve = CustomBitrateCurve().apply { minBitrate = 2_400_000.0 } })
        }
        val base = SimKitConfigBuilder().setPlayerType(PlayerType.TTPlayer).getPlayerBuilder().build().createSimKitConfig()
        SimKitEntry.getInstance().init(RuntimeEnvironment.getApplication(), Config(base, sr))
        PlayerSettings.getInstance().setDynamicBitrateEnabled(true)
    }

    @After
    fun tearDown() {
        PlayerSettings.getInstance().setDynamicBitrateEnabled(false)
    }

    private fun track(gear: String, qualityType: Int, bitRate: Int) = MediaTrack().apply {
        gearName = gear
        this.qualityType = qualityType
        fps = 30
        codecType = "h264"
        setBitRate(bitRate)
        urlKey = "key_$gear"
        urlList = listOf("https://cdn.test/$gear.mp4")
    }

    private fun select(id: String): String {
        val model = MediaModel2().apply {
            sourceId = id
            urlKey = "key_$id"
            urlList = listOf("https://cdn.test/$id.mp4")
            mediaInfo = MediaInfo().apply { videoMeta = """{"sr_score": "0.8"}""" }
            tracks = listOf(track("normal_540_0", 20, 600_000), track("normal_720_0", 10, 1_200_000), track("normal_1080_0", 1, 2_000_000))
        }
        // the play asks for super resolution; without a rate curve the selection keeps the highest bitrate
        return DefaultUrlSelectorProvider.createUrlSelector().selectSource(model, PlayerConfig.Type.TT, false, true, false).bitRateItem.gearName
    }

    /** Plays the video through the kit's controller and lets it go (the kit's play listeners hear it stop). */
    private fun playAndStop(id: String) {
        val media = object : MediaSource {
            override fun getId() = id
            override fun getUrl() = "https://cdn.test/$id.mp4"
            override fun getBitrate() = 1_000_000
            override fun getUrlList() = listOf("https://cdn.test/$id.mp4")
            override fun getDuration() = 2_000L
        }
        val player = SimKitEntry.getInstance().playerController
        player.setPlayView { FrameLayout(RuntimeEnvironment.getApplication()) }
        player.setPlaySource(object : PlaySource {
            override fun getKey() = id
            override fun getSources() = listOf<MediaSource>(media)
        })
        player.play()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        player.release()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun srOpensOnALowerDefinitionOnlyWhileTheShareOfSrPlaysAllowsIt() {
        // every play may use SR: the SR curve's 1080p is played as the next 30 fps definition below it, upscaled
        init(srPercent = 1f)
        assertEquals("normal_720_0", select("v1"))

        // once that play has stopped, every recent play kept SR at a lower bitrate (above the ratio 0.5): the next does not
        playAndStop("v1")
        assertEquals("normal_1080_0", select("v3"))

        // no play may (the default settings): the selection's own choice plays
        init(srPercent = 0f)
        assertEquals("normal_1080_0", select("v2"))
    }
}
