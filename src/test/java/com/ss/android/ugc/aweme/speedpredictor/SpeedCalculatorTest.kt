package com.ss.android.ugc.aweme.speedpredictor

import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculatorConfig
import com.ss.android.ugc.aweme.speedpredictor.api.PredictorAppInfo
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedAlgorithm
import com.ss.android.ugc.aweme.speedpredictor.api.SpeedSample
import com.ss.android.ugc.aweme.speedpredictor.impl.DTSpeedPredictorServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The network speed that bitrate selection rests on, predicted from the downloads' samples. */
@RunWith(RobolectricTestRunner::class)
class SpeedCalculatorTest {

    private fun config(algorithm: SpeedAlgorithm.Type, defaultSpeed: Double) = object : ISpeedCalculatorConfig {
        override fun getAppInfo(): PredictorAppInfo? = null
        override fun getAlgorithm() = algorithm
        override fun getDefaultSpeed() = defaultSpeed
        override fun getPlanType() = 0
        override fun getSampleCount() = 10
        override fun getServerUrl() = ""
    }

    @Test
    fun thePlanPredictsFromTheRecentDownloads() {
        val calculator = DTSpeedPredictorServiceImpl().build()
        calculator.stop()
        calculator.configure(config(SpeedAlgorithm.Type.DEFAULT, 0.0))
        assertEquals(-1, calculator.getSpeedKbps())
        // 1 MB in 1 s and 1 MB in 3 s (sizes in bits): 16 Mbit over 4 s together.
        calculator.recordSample(SpeedSample(8_000_000.0, 1000.0))
        calculator.recordSample(SpeedSample(8_000_000.0, 3000.0))
        calculator.recordSample(SpeedSample(8_000_000.0, 0.0))
        assertEquals(4_000_000.0, calculator.getSpeed(), 1.0)
        assertEquals(500, calculator.getSpeedKbps())

        // The average plan takes the mean of the two speeds instead.
        calculator.configure(config(SpeedAlgorithm.Type.AVERAGE, 0.0))
        assertEquals((8_000_000.0 + 8_000_000.0 / 3) / 2, calculator.getSpeed(), 1.0)

        // Once stopped, it answers the default speed until new downloads come.
        calculator.stop()
        calculator.configure(config(SpeedAlgorithm.Type.DEFAULT, 2_400_000.0))
        assertEquals(300, calculator.getSpeedKbps())
    }
}
