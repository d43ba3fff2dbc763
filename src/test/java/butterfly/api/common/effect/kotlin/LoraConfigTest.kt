package butterfly.api.common.effect.kotlin

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A LoRA's strengths are numbers on the wire, as in Img2Img's lora_map.
 */
class LoraConfigTest {

    @Test
    fun bothStrengthsAreWrittenAsNumbers() {
        val json = """{"strength_model":0.8,"strength_clip":0.6}"""
        assertEquals(json, Gson().toJson(Gson().fromJson(json, LoraConfig::class.java)))
    }
}
