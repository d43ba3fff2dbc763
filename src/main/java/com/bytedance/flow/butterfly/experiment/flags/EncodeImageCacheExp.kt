/*
 * Exposes the float from ExperimentGates.getEncodeMemoryProportion, with 1 returned by
 * getDefaultValue and whenever the gate read fails.
 */
package com.bytedance.flow.butterfly.experiment.flags

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates
import com.ss.android.agilelogger.ALog

class EncodeImageCacheExp :  TypedDefault<Float>(){
    companion object {
        /**
         * A Throwable from the gate is logged and mapped to 1f, so callers get the same fallback
         * as getDefaultValue instead of an exception.
         */
        fun readValue(): Float {
            return try {
                val result = ExperimentGates.getEncodeMemoryProportion(true)
                ALog.i("EncodeImageCacheExp", "result:$result")
                result
            } catch (e: Throwable) {
                ALog.e("EncodeImageCacheExp", e)
                1f
            }
        }
    }

    override fun getDefaultValue(): Float {
        return 1f
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
