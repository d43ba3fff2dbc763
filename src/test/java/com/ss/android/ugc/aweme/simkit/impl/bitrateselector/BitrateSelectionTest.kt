/*
 * Drives the kit's bitrate selection under Robolectric with a config that wraps the builder's
 * default one. The wrapper overrides only what a test supplies: the dimension curve, the dimension
 * filter, the player's curve-adjust factors and the server's rate settings. Each test first calls
 * init, which rebuilds that config and re-inits the kit's singleton entry. It then selects among
 * the fixed h264 tracks, through either the default url selector or a DynamicCurveSelectorWrapper,
 * and checks the chosen gear and what SessionManager recorded under the source id. Dynamic bitrate
 * and the rate settings provider are process-wide, so tearDown resets both after every test.
 */
package com.ss.android.ugc.aweme.simkit.impl.bitrateselector

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.ss.android.ugc.aweme.playerkit.bitrate.DimensionCurve
import com.ss.android.ugc.aweme.simkit.ISimKitConfig
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.SimKitService2
import com.ss.android.ugc.aweme.simkit.api.ICommonConfig
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateCurveConfig
import com.ss.android.ugc.aweme.simkit.api.IDimensionBitrateFilterConfig
import com.ss.android.ugc.aweme.simkit.api.PlaybackStarter
import com.ss.android.ugc.aweme.simkit.api.PlayerFactory
import com.ss.android.ugc.aweme.simkit.config.DefaultUrlSelectorProvider
import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType
import com.ss.android.ugc.aweme.simkit.config.builder.SimKitConfigBuilder
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.CustomBitrateCurve
import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse
import com.ss.android.ugc.aweme.simkit.model.config.BitrateConfig
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig
import com.ss.android.ugc.playerkit.model.PlayerConfig
import com.ss.android.ugc.playerkit.model.PlayerSettings
import com.ss.android.ugc.playerkit.session.SessionManager
import com.ss.android.ugc.playerkit.simapicommon.model.MediaModel2
import com.ss.android.ugc.playerkit.simapicommon.model.MediaTrack
import com.ss.android.ugc.playerkit.videoview.player.VideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The kit's bitrate selection: the dimension filter before it, and the dimension curve it selects on. */
@RunWith(RobolectricTestRunner::class)
class BitrateSelectionTest {

    /**
     * Each override depends on one constructor argument. A null argument leaves that feature off
     * (isEnabled false, curve null), and everything not overridden comes from base through
     * delegation.
     */
    private class Config(
        base: ISimKitConfig,
        private val curveRules: DimensionCurve? = null,
        private val filterRules: DimensionCurve? = null,
        private val factors: List<Float>? = null,
        private val serverSettings: RateSettingsResponse? = null,
    ) : ISimKitConfig by base {
        /**
         * Read from base once here: writing simPlayerConfig or commonConfig inside the overrides
         * below would resolve to this class's own getters and recurse.
         */
        private val player = base.simPlayerConfig
        private val common = base.commonConfig

        // the server's rate settings, where given (delegation leaves the interface's default methods out: the
        // builder's factory, starter and ladder are handed on here)
        override fun getCommonConfig(): ICommonConfig = if (serverSettings == null) common else object : ICommonConfig by common {
            // Only this getter differs from common when server settings are given; with none,
            // common is returned unwrapped.
            override fun getRateSettings(): RateSettingsResponse? = serverSettings
            override fun getPlayerFactory(): PlayerFactory = common.playerFactory
            override fun getPlaybackStarter(): PlaybackStarter = common.playbackStarter
            override fun getBitrateConfig(): BitrateConfig? = common.bitrateConfig
        }

        /**
         * A new object on each call, enabled exactly when a curve was passed, so an init without a
         * curve leaves the dimension curve off.
         */
        override fun getDimensionBitrateCurveConfig(): IDimensionBitrateCurveConfig = object : IDimensionBitrateCurveConfig {
            override fun isEnabled(): Boolean = curveRules != null
            override fun getCurve(): DimensionCurve? = curveRules
        }

        /**
         * The same pattern for the filter, which the first test uses to drop tracks above a
         * bitrate before the url selector chooses.
         */
        override fun getDimensionBitrateFilterConfig(): IDimensionBitrateFilterConfig = object : IDimensionBitrateFilterConfig {
            override fun isEnabled(): Boolean = filterRules != null
            override fun getCurve(): DimensionCurve? = filterRules
        }

        /**
         * Curve-adjust is switched on only when factors were given; the last case of the second
         * test depends on this to scale the default curve.
         */
        override fun getSimPlayerConfig(): ISimPlayerConfig = object : ISimPlayerConfig by player {
            override fun isCurveAdjustEnabled(): Boolean = factors != null
            override fun getCurveAdjustFactors(): List<Float>? = factors
        }
    }

    /**
     * Must run before any selection in a test. The second test calls it three times and expects
     * each later config to replace the earlier one, with a new wrapper built from the tracker
     * after each call.
     */
    private fun init(curve: DimensionCurve? = null, filter: DimensionCurve? = null, factors: List<Float>? = null,
                     rateSettings: RateSettingsResponse? = null) {
        val base = SimKitConfigBuilder().setPlayerType(PlayerType.TTPlayer).getPlayerBuilder().build().createSimKitConfig()
        SimKitEntry.getInstance().init(RuntimeEnvironment.getApplication(), Config(base, curve, filter, factors, rateSettings))
    }

    /**
     * Turns a JSON literal into the JsonArray of conditions that DimensionCurve takes; the cast
     * fails if the text is not an array.
     */
    private fun conditions(json: String) = JsonParser.parseString(json) as JsonArray

    /**
     * The tracks differ only in gear name and bitrate. The url key is derived from the gear, so a
     * selection's urlKey shows which track won (normal_720_0 gives key_normal_720_0).
     */
    private fun track(gear: String, bitRate: Int) = MediaTrack().apply {
        gearName = gear
        codecType = "h264"
        setBitRate(bitRate)
        urlKey = "key_$gear"
        urlList = listOf("https://cdn.test/$gear.mp4")
    }

    /**
     * Bitrates ascend 600k, 1.0M and 1.2M; every expected gear in these tests rests on these
     * values.
     */
    private fun tracks() = listOf(track("normal_540_0", 600_000), track("normal_720_0", 1_000_000), track("high_720_0", 1_200_000))

    /**
     * Positional builder for the five curve values. The session record strings them together in
     * this order, so curve(1,2,3,4,300) is recorded as 1.02.03.04.0300.0.
     */
    private fun curve(a: Double, b: Double, c: Double, d: Double, min: Double) = CustomBitrateCurve().apply {
        firstParam = a; secondParam = b; thirdParam = c; fourthParam = d; minBitrate = min
    }

    @After
    fun tearDown() {
        // Dynamic bitrate is a global switch, and leaving it on would change selection in later
        // tests.
        PlayerSettings.getInstance().setDynamicBitrateEnabled(false)
        // the provider keeps the server's rate settings once it has them
        RateSettingsProvider::class.java.getDeclaredField("settings").apply { isAccessible = true }
            .set(RateSettingsProvider.getInstance(), null)
    }

    @Test
    fun theDimensionFilterLimitsTheEncodingsTheUrlSelectorPlays() {
        // the first rule keeps up to 1.1 Mbps; the second would keep none, so it is ignored
        init(filter = DimensionCurve(conditions("""[{"value": [{"maxBitrate": 1100000}, {"minBitrate": 5000000}]}]"""), null, null))
        // Switched on before the selector runs; tearDown switches it off again.
        PlayerSettings.getInstance().setDynamicBitrateEnabled(true)
        val model = MediaModel2().apply {
            sourceId = "v1"
            urlKey = "key_v1"
            urlList = listOf("https://cdn.test/v1.mp4")
            tracks = tracks()
        }

        // The result carries both the chosen bitrate item and its url key, and both are checked
        // below.
        val selected = DefaultUrlSelectorProvider.createUrlSelector().selectSource(model, PlayerConfig.Type.TT, false)

        assertEquals("normal_720_0", selected.bitRateItem.gearName)
        assertEquals("key_normal_720_0", selected.urlKey)
        assertTrue(selected.bitRateItem is VideoPlayer)
        // The record lists only the gears the filter kept, 600k and 1.0M, in ascending order; the
        // selector then plays the higher of the two.
        assertEquals(listOf("normal_540_0", "normal_720_0"), SessionManager.getInstance().getSelectRecord("v1").bitrates.map { it.gearName })
    }

    @Test
    fun theCurveOfThePlaysPlayerTypeIsPickedScaledOrLeftToTheDefault() {
        // Only the type-2 condition matches the TT engine, so the curve made of 9s must never be
        // picked.
        val byPlayerType = conditions(
            """[{"player_type": 1, "value": {"firstParam": 9, "secondParam": 9, "thirdParam": 9, "fourthParam": 9, "minBitrate": 9}},
                {"player_type": 2, "value": {"firstParam": 1, "secondParam": 2, "thirdParam": 3, "fourthParam": 4, "minBitrate": 300}}]"""
        )
        val defaultCurve = curve(5.0, 6.0, 7.0, 8.0, 100.0)
        init(curve = DimensionCurve(byPlayerType, null, null))
        // The wrapper uses defaultCurve when no condition matches the player type; it is built
        // after init so it takes that init's tracker.
        val wrapper = DynamicCurveSelectorWrapper(SimKitService2.getService().tracker, defaultCurve)

        // the TT engine is player type 2; the delegate (the kit's tracker) selects on that curve, which allows 300 bits/s
        val result = wrapper.select(tracks(), mutableMapOf<String, Any>("speed" to 2_000_000, "source_id" to "v2"))
        assertEquals("normal_540_0", result.gearName)
        assertTrue(result is VideoPlayer)
        // currentCurve exposes the curve used by the last select call on this wrapper.
        assertEquals(curve(1.0, 2.0, 3.0, 4.0, 300.0), wrapper.currentCurve)
        assertEquals("1.02.03.04.0300.0", SessionManager.getInstance().getSelectRecord("v2").pickedCurve)

        // a caller's curve is selected on as it is
        wrapper.select(tracks(), mutableMapOf<String, Any>("source_id" to "v2", "bitrate_curve" to curve(1.5, 1.5, 1.5, 1.5, 1.5)))
        // The map's bitrate_curve entry wins over the player-type condition that matched in the
        // previous call.
        assertEquals(curve(1.5, 1.5, 1.5, 1.5, 1.5), wrapper.currentCurve)

        // no condition for this player type: the default curve, and no picked curve
        init(curve = DimensionCurve(conditions("""[{"player_type": 1, "value": {"firstParam": 9}}]"""), null, null))
        val noMatch = DynamicCurveSelectorWrapper(SimKitService2.getService().tracker, defaultCurve)
        noMatch.select(tracks(), mutableMapOf<String, Any>("source_id" to "v3"))
        assertEquals(defaultCurve, noMatch.currentCurve)
        // Falling back to the default records no picked curve, unlike the scaled default below,
        // which does record one.
        assertNull(SessionManager.getInstance().getSelectRecord("v3").pickedCurve)

        // with the player config's factors, each of the default curve's five values is scaled
        init(curve = DimensionCurve(conditions("""[{"player_type": 1, "value": {"firstParam": 9}}]"""), null, null),
            factors = listOf(2f, 1f, 1f, 1f, 0.5f))
        val scaled = DynamicCurveSelectorWrapper(SimKitService2.getService().tracker, defaultCurve)
        scaled.select(tracks(), mutableMapOf<String, Any>("source_id" to "v4"))
        // Factors (2, 1, 1, 1, 0.5) applied to (5, 6, 7, 8, 100) give (10, 6, 7, 8, 50), and that
        // scaled curve is also recorded as picked.
        assertEquals(curve(10.0, 6.0, 7.0, 8.0, 50.0), scaled.currentCurve)
        assertEquals("10.06.07.08.050.0", SessionManager.getInstance().getSelectRecord("v4").pickedCurve)
    }

    @Test
    fun aPlaySelectsOnTheHostsRateSettingsGearSetAndCurve() {
        // the server's rate settings: a gear set without normal_720_0, and a curve allowing 1.1 Mbps (its floor) at any speed
        init(rateSettings = Gson().fromJson("""{"gearSet": ["normal_540_0", "high_720_0"], "autoBitrateSet": {"minBitrate": 1100000}}""",
            RateSettingsResponse::class.java))
        PlayerSettings.getInstance().setDynamicBitrateEnabled(true)
        val model = MediaModel2().apply {
            sourceId = "v5"
            urlKey = "key_v5"
            urlList = listOf("https://cdn.test/v5.mp4")
            // low_360_0 (400k) lies outside the gear set, which leaves normal_540_0 and
            // high_720_0; only the first fits under 1.1 Mbps.
            tracks = tracks() + track("low_360_0", 400_000)
        }

        val selected = DefaultUrlSelectorProvider.createUrlSelector().selectSource(model, PlayerConfig.Type.TT, false)

        // the set's highest within the curve (high_720_0 is above it)
        assertEquals("normal_540_0", selected.bitRateItem.gearName)
    }
}
