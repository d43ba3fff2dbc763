/*
 * Exposes the Boolean from ExperimentGates.getBitmapResizeOpt, defaulting to true both in
 * getDefaultValue and whenever the gate read throws.
 */
package com.bytedance.flow.butterfly.experiment.flags

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates
import com.ss.android.agilelogger.ALog

class ImageResizeOptExp : TypedDefault<Boolean>() {

    companion object {
        /**
         * The fallback here is true, not false, so a failing read leaves this option on, matching
         * getDefaultValue.
         */
        fun readValue(): Boolean {
            return try {
                val result = ExperimentGates.getBitmapResizeOpt(true)
                ALog.i("ImageResizeOptExp", "result:$result")
                result
            } catch (e: Throwable) {
                ALog.e("ImageResizeOptExp", e)
                true
            }
        }
    }

    override fun getDefaultValue(): Boolean {
        return true
    }

    override fun isEnabled(): Boolean {
        return true
    }


}
