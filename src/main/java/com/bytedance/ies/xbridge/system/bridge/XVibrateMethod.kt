/*
 * Finds the system Vibrator, picks an amplitude from the style and plays one vibration of the
 * given duration.
 */
package com.bytedance.ies.xbridge.system.bridge

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.results.DefaultResult
import com.bytedance.ies.xbridge.system.methods.VibrateMethod
import com.bytedance.ies.xbridge.system.model.VibrateParams

/**
 * x.vibrate: vibrates for the given milliseconds, light, medium or heavy (the device's default
 * strength otherwise).
 */
class XVibrateMethod : VibrateMethod() {
    override fun execute(model: VibrateParams, callback: VibrateCallback, type: XBridgePlatformType) {
        // The vibrator is null when no context is found or the service isn't a Vibrator. In those
        // cases, and on devices without vibration hardware, the call fails with 0.
        val vibrator = contextOf(Context::class.java)?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator == null || !vibrator.hasVibrator()) {
            callback.onFailure(0, "no vibrator")
            return
        }
        // Amplitudes run from 1 to 255, so light is about a quarter, medium about half and heavy
        // is full strength. Any other style uses the device's default amplitude.
        val amplitude = when (model.style) {
            "light" -> 64
            "medium" -> 128
            "heavy" -> 255
            else -> VibrationEffect.DEFAULT_AMPLITUDE
        }
        vibrator.vibrate(VibrationEffect.createOneShot(model.duration, amplitude))
        callback.onSuccess(DefaultResult(), "")
    }
}
