package com.bytedance.flow.butterfly.widget

import android.text.InputFilter
import android.text.Spanned
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

class MaxLengthInputFilter(private val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // The inserted source counts against the current length less the replaced range. On overflow a toast shows
        // and only the characters that still fit are kept, e.g. max 10, length 8,
        // paste 5 keeps 2.
        val keep = maxLength - (dest.length - (dend - dstart))
        return if (end - start > keep) {
            val toastString = ResourceStrings.getString(ResourceIds.StringIds.error_characters_limit_exceeded)
                .format(maxLength)
            TuxToaster.show(toastString)
            source.subSequence(start, start + keep)
        } else {
            source
        }
    }
}
