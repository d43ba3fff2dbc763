package com.bytedance.bpea.entry.a.b

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler

/** The privacy layer's sensor entry: the app registers its sensor listeners through it. */
class SensorEntry {
    object a {
        /** Registers the listener for the sensor; false when the sensor manager refuses it. */
        @JvmStatic
        fun a(manager: SensorManager, listener: SensorEventListener, sensor: Sensor, delay: Int, handler: Handler?): Boolean =
            manager.registerListener(listener, sensor, delay, handler)
    }
}
