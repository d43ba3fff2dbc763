/*
 * Exposes the Boolean from ExperimentGates.getBitmapPrepareToDrawOpt, defaulting to false in
 * getDefaultValue and whenever the gate read throws.
 */
package com.bytedance.flow.butterfly.experiment.flags

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates
import com.ss.android.agilelogger.ALog

class PrepareToDrawOptExp : TypedDefault<Boolean>() {

    companion object {
        fun readValue(): Boolean {
            return try {
                val result = ExperimentGates.getBitmapPrepareToDrawOpt(true)
                ALog.i("PrepareToDrawOptExp", "result:$result")
                // The Android 12 check only adds a log line; the returned value is the gate result
                // on every API level.
                if (isAtLeastAndroid12()) {
                    ALog.i("PrepareToDrawOptExp", "pass check result:$result")
                }
                result
            } catch (e: Throwable) {
                // A throwing read is logged and yields false, matching getDefaultValue.
                ALog.e("PrepareToDrawOptExp", e)
                false
            }
        }
    }

    override fun getDefaultValue(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return true
    }


}
