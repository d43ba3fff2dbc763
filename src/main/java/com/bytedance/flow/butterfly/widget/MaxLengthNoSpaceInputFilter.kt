/*
 * Strips space characters from inserted text, then trims the rest to fit a maximum length and
 * shows a toast naming the limit when it trims.
 */
package com.bytedance.flow.butterfly.widget

import android.text.InputFilter
import android.text.Spanned
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

class MaxLengthNoSpaceInputFilter(private val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Only ' ' is dropped, not tabs or other whitespace, and appending plain chars drops any
        // spans the source carried.
        val noSpaceSource = StringBuilder()
        for (i in 0 until source.length) {
            val curChar = source[i]
            if (curChar != ' ') {
                noSpaceSource.append(curChar)
            }
        }
        // Room left is max minus what stays of dest, e.g. max 10, length 8 replacing 2 gives 4.
        val keep = maxLength - (dest.length - (dend - dstart))
        return if (noSpaceSource.length > keep) {
            val toastString = ResourceStrings.getString(ResourceIds.StringIds.error_characters_limit_exceeded)
                .format(maxLength)
            TuxToaster.show(toastString)
            noSpaceSource.subSequence(0, keep)
        } else {
            // Even when nothing is trimmed, the space-free copy replaces the source.
            noSpaceSource
        }
    }
}
