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
        // The whole inserted source counts against the current length. On overflow a toast shows
        // and only the first maxLength - dest.length characters are kept, e.g. max 10, length 8,
        // paste 5 keeps 2.
        return if (dest.length + source.length > maxLength) {
            val toastString = ResourceStrings.getString(ResourceIds.StringIds.error_characters_limit_exceeded)
                .format(maxLength)
            TuxToaster.show(toastString)
            source.subSequence(0, maxLength - dest.length)
        } else {
            source
        }
    }
}
