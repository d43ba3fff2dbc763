/*
 * Holds a pre-render flag, a numeric reason and an extra text, and its only behavior is a readable
 * summary from toString.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import android.text.TextUtils
import com.bytedance.frameworks.apm.trace.MethodCollector

class PlaybackStateInfo(
    private val preRender: Boolean,
    private val reason: Int,
    private val extraInfo: String
) {
    /**
     * Only brackets construction with a trace entry/exit pair; no field is validated.
     */
    init {
        MethodCollector.i(38485)
        MethodCollector.o(38485)
    }

    override fun toString(): String {
        MethodCollector.i(38415)
        val builder: StringBuilder
        // The extraInfo part is left out when it is empty, and reason is printed under the label
        // code. For example, preRender true and reason 3 give "(preRender=true, code=3)", and with
        // extraInfo x the result is "(preRender=true, code=3, extraInfo=x)".
        if (!TextUtils.isEmpty(extraInfo)) {
            builder = StringBuilder()
            builder.append("(preRender=")
            builder.append(preRender)
            builder.append(", code=")
            builder.append(reason)
            builder.append(", extraInfo=")
            builder.append(extraInfo)
        } else {
            builder = StringBuilder()
            builder.append("(preRender=")
            builder.append(preRender)
            builder.append(", code=")
            builder.append(reason)
        }
        builder.append(')')
        val text: String = builder.toString()
        MethodCollector.o(38415)
        return text
    }
}
