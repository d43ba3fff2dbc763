/*
 * Declares a check that decides whether two asset tasks match.
 */
package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetTask

interface AssetMatcher {
    fun matches(asset: AssetTask, scanResults: AssetTask): Boolean
}
