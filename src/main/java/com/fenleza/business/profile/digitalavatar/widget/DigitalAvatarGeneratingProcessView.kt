package com.fenleza.business.profile.digitalavatar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The digital avatar entrance's generation progress: a horizontal bar from 0 to 100.
 */
class DigitalAvatarGeneratingProcessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 100
    }
}
