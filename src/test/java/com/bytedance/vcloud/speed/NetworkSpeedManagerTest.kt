/*
 * Robolectric tests of NetworkSpeedManager. speed is a weighted average over the ten most recent
 * records. correctedSpeed asks a model, through the SpeedPredictorListener and files it reads and
 * writes, and falls back to that average when the model gives no answer. The predictor, model
 * config and algorithm type are set before correctedSpeed is read.
 */
package com.bytedance.vcloud.speed

import com.bytedance.vcloud.networkpredictor.PredictorModelConfig
import com.bytedance.vcloud.networkpredictor.SpeedPredictorListener
import com.ss.android.ml.InferenceManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NetworkSpeedManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun theSpeedIsTheWeightedAverageOfTheLastTenRecords() {
        val manager = NetworkSpeedManager()
        // With no records, speed is -1.0.
        assertEquals(-1.0, manager.speed, 0.0)

        manager.addRecord(100.0, 1.0, 10)
        manager.addRecord(400.0, 3.0, 10)
        // The weights are the second argument: (100·1 + 400·3) / (1 + 3) = 1300 / 4 = 325.
        assertEquals(325.0, manager.speed, 1e-9)

        repeat(10) { manager.addRecord(50.0, 1.0, 10) }
        // Ten further records push the two earlier ones out of the ten-record window, leaving only
        // 50s, so the average is 50.
        assertEquals(50.0, manager.speed, 1e-9)
    }

    @Test
    fun theModelAnswersWithItsSpeed_andWithoutAnAnswerTheAverageStands() {
        // Clears InferenceManager's initialized flag, so state left by another test does not carry
        // over.
        InferenceManager.initialized = false
        var answer: String? = "880.5"
        val inputs = mutableListOf<JSONObject>()
        val host = object : SpeedPredictorListener {
            override fun getModelPath() = tmp.root.path
            // The host reads the JSON the manager wrote to inputPipe and writes the answer to
            // outputPipe. Returning false while answer is null means the model gave no answer.
            override fun predict(taskKey: String, inputPipe: String, outputPipe: String): Boolean {
                inputs += JSONObject(File(inputPipe).readText())
                val speed = answer ?: return false
                File(outputPipe).writeText(speed)
                return true
            }
            override fun getExecutor(): Any? = null
            override fun getCountry() = "DE"
            override fun getAccess() = "wifi"
            override fun getSignal() = 3
        }
        val manager = NetworkSpeedManager()
        manager.addRecord(200.0, 1.0, 10)
        manager.setPredictor(host)
        manager.setPredictorConfig(PredictorModelConfig("speed", "https://example.org/speed.model", "1", true))
        manager.setAlgorithmType(5)

        // The model's 880.5 comes back as the corrected speed. The input JSON carries the host's
        // access type and the recorded speeds, oldest first.
        assertEquals(880.5, manager.correctedSpeed, 1e-9)
        assertEquals("wifi", inputs.last().getString("access"))
        assertEquals(200.0, inputs.last().getJSONArray("speeds").getDouble(0), 0.0)

        answer = null
        manager.addRecord(400.0, 1.0, 10)
        // (200 + 400) / 2 = 300 with equal weights. With no model answer, correctedSpeed equals
        // that average.
        assertEquals(300.0, manager.speed, 1e-9)
        assertEquals(300.0, manager.correctedSpeed, 1e-9)
    }
}
