/*
 * Keeps the latest ambient light value from sensor events, starting at -1. A failed read is
 * printed and leaves the previous value in place.
 */
package com.ss.android.ugc.playerkit.e

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

internal class LightSensorListener : SensorEventListener {

    var lux: Float = -1f
        private set
    private var accuracy: Float = -1f

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        try {
            accuracy = event.accuracy.toFloat()
            lux = event.values[0]
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
