/*
 * Keys an effect to preload by id and md5; equals and hashCode both use exactly these two fields,
 * so they always agree.
 */
package com.ss.ugc.effectplatform.model.net

import com.bytedance.frameworks.apm.trace.MethodCollector

class PreloadEffectModel(val effect_id: String, val md5: String) {
    override fun equals(other: Any?): Boolean {
        MethodCollector.i(19520)
        if (this === other) {
            // Every exit calls o with the same number as the earlier i, keeping the pair balanced.
            MethodCollector.o(19520)
            return true
        }
        // Exact class check, so a subclass instance never compares equal.
        if (other == null || this::class != other::class) {
            MethodCollector.o(19520)
            return false
        }

        return if (effect_id != (other as PreloadEffectModel).effect_id) {
            MethodCollector.o(19520)
            false
        } else {
            val md5Differs = md5 != other.md5
            MethodCollector.o(19520)
            !md5Differs
        }
    }

    override fun hashCode(): Int {
        MethodCollector.i(19665)
        // E.g. field hashes 2 and 5 give 31*2+5 = 67.
        val result = 31 * effect_id.hashCode() + md5.hashCode()
        MethodCollector.o(19665)
        return result
    }
}
