/*
 * Supplies the fixed "HybridKit" tag that HybridLogger2 puts before its tags.
 */
package com.bytedance.lynx.hybrid.utils

private val TAG: String = "HybridKit"

fun getTag(): String {
    return TAG
}
