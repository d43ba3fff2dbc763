/*
 * Tracks brightness per id. startTracking stores a start reading, and recordEnd adds an end
 * reading, then drops the entry unless the two are comparable. finishTracking removes the entry
 * and writes both readings into the JSON object. An id with no stored entry writes nothing.
 */
package com.ss.android.ugc.playerkit.e

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object BrightnessTracker {

    /**
     * ConcurrentHashMap rejects null keys, which the id null checks avoid.
     */
    private val records: MutableMap<String, BrightnessSnapshot> = ConcurrentHashMap()

    @JvmStatic
    fun startTracking(id: String?) {
        if (!BrightnessSensor.isEnabled) return
        if (id == null) return
        records.remove(id)
        val start = readBrightness()
        records[id] = BrightnessSnapshot(start, null)
    }

    @JvmStatic
    fun recordEnd(id: String?) {
        if (!BrightnessSensor.isEnabled) return
        if (id == null) return
        val snapshot = records[id] ?: return
        val brightInfo: BrightInfo = readBrightness()
        snapshot.end = brightInfo
        if (!snapshot.isComparable) records.remove(id)
    }

    @JvmStatic
    fun finishTracking(id: String?, data: JSONObject?) {
        // Unlike the other two calls, this one also needs the ENABLE_BRIGHTNESS_INFO setting.
        if (!isEnabled) return
        if (id == null || data == null) return
        val snapshot = records.remove(id) ?: return
        val start = snapshot.start
        // A missing reading is written as 0, while a stored -1 value is written unchanged.
        data.put("is_auto_brightness", start?.autoBrightness ?: 0)
        data.put("screen_brightness_start", start?.brightness ?: 0)
        data.put("envr_brightness_start", start?.lux ?: 0)
        val end = snapshot.end
        data.put("screen_brightness_end", end?.brightness ?: 0)
        data.put("envr_brightness_end", end?.lux ?: 0)
    }

    private fun readBrightness(): BrightInfo {
        return BrightInfo(BrightnessSensor.lux, BrightnessSensor.screenBrightness, BrightnessSensor.brightnessMode)
    }

    private val isEnabled: Boolean
        get() = PlayerSettingCenter.ENABLE_BRIGHTNESS_INFO && BrightnessSensor.isEnabled
}
