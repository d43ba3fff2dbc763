/*
 * Vibrates the device once for 500 ms through the activity's vibrator service. It does nothing
 * when the activity is null or the hardware has no vibrator.
 */
package com.bytedance.flow.butterfly.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

object VibrationHelper {
    fun vibrate(activity: Activity?) {
        activity ?: return
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.getSystemService(activity, Vibrator::class.java)
        } else {
            activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        vibrator?.takeIf { it.hasVibrator() }?.run {
            // From API 26, a vibrator with amplitude control gets a one-shot effect at default
            // amplitude. Otherwise the deprecated millisecond overload gives the same 500 ms
            // length.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasAmplitudeControl()) {
                vibrate(
                    VibrationEffect.createOneShot(
                        500,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                vibrate(500)
            }
        }
    }
}
