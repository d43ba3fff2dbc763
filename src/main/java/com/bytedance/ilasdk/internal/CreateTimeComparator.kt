/*
 * Orders asset tasks by creation time for native code: Cmp returns true when the left asset was
 * created earlier, unless a supplied AssetMatcher delegate decides instead.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.AssetMatcher
import com.bytedance.ilasdk.jni.AssetCmpDelegate
import com.bytedance.ilasdk.jni.AssetTask

class CreateTimeComparator(private val delegate: AssetMatcher? = null) : AssetCmpDelegate(), AssetMatcher {

    override fun matches(lhs: AssetTask, rhs: AssetTask): Boolean {
        // Equal creation times give false, so the ordering is strict.
        val chrono = lhs.getAsset_()
            .getCreate_time_ms_() - rhs.getAsset_().getCreate_time_ms_() < 0
        return chrono
    }

    override fun Cmp(lhs: AssetTask, rhs: AssetTask): Boolean {
        return delegate?.matches(lhs, rhs)?:matches(lhs, rhs)
    }
}
