/*
 * Exposes the Boolean from ExperimentGates.getReuseBitmapOpt, defaulting to false both in
 * getDefaultValue and whenever reading the gate throws.
 */
package com.bytedance.flow.butterfly.experiment.flags

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates
import com.ss.android.agilelogger.ALog

class ReuseBitmapOptExp: TypedDefault<Boolean>() {

    companion object {
        /**
         * Any Throwable from the gate is logged and mapped to false, so a failing read leaves this
         * option off instead of propagating.
         */
        fun readValue(): Boolean {
            return try {
                val result = ExperimentGates.getReuseBitmapOpt(true)
                ALog.i("ReuseBitmapOptExp", "result:$result")
                result
            } catch (e: Throwable) {
                ALog.e("ReuseBitmapOptExp", e)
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
