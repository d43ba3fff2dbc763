/*
 * Reads the screen brightness and its mode from system settings, and the ambient light level from
 * a sensor listener. The listener gets past the registration checks at most once. Both settings
 * getters return -1 when there is no context or the read throws. Reading lux triggers registration
 * when the sensor is enabled.
 */
package com.ss.android.ugc.playerkit.e

import android.content.Context
import android.hardware.SensorManager
import android.provider.Settings
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon

object BrightnessSensor {

    /**
     * The listener is shared across all reads, and its lux stays -1 until the first sensor event.
     */
    private val listener = LightSensorListener()
    private var pending = true
    private var enabled = false
    val isEnabled get() = enabled
    private var registered = false

    private fun registerListener() {
        if (!enabled || pending) return
        if (registered) return
        // The flag is set before the context and sensor checks, so an attempt that returns early
        // is not repeated.
        registered = true
        val manager = context ?: return
        try {
            val sensorManager = manager.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Returns without registering when no light sensor is available.
            val sensor = SimApiCommon.getLightSensor(sensorManager) ?: return
            com.bytedance.bpea.entry.a.b.SensorEntry.a.a(
                sensorManager,
                listener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                SimApiCommon.getSensorHandler(true)
            )
        } catch (e: com.bytedance.bpea.basics.BpeaException) {
            //pass
        }
    }

    val brightnessMode: Int
        get() {
            val appContext = context ?: return -1
            return try {
                val mode =
                    Settings.System.getInt(appContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                // The automatic setting maps to 1 and any other mode to 0.
                if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) 1 else 0
            } catch (e: Throwable) {
                e.printStackTrace()
                -1
            }
        }

    val screenBrightness: Int
        get() {
            val appContext = context ?: return -1
            return try {
                Settings.System.getInt(appContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (e: Throwable) {
                e.printStackTrace()
                -1
            }
        }

    val lux: Float
        get() {
            // The listener is registered lazily on the first read, and the value is -1 until an
            // event arrives.
            if (enabled && !registered) registerListener()
            return listener.lux
        }

    private val context: Context?
        get() = SimApiCommon.getContext() as Context?
}
