/*
 * Holds one item's sharpen outcome, timing and failure reason, which are exposed only through
 * toString.
 */
package com.ss.android.ugc.aweme.simkit.impl.sharpen

internal class SharpenResult(
    val awemeId: String,
    val sharpened: Boolean,
    private val duration: Long,
    private val sharpenFailReason: Int
) {
    override fun toString(): String {
        return "awemeId $awemeId isSharpen $sharpened duration $duration sharpenFailReason $sharpenFailReason"
    }
}
