/*
 * Measures a LinearLayout at a fixed width: the smaller of the width the parent offers and a cap
 * chosen by the default locale.
 */
package com.fenleza.business.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.flow.butterfly.util2.dp
import java.util.Locale
import kotlin.math.min

class CustomLayout : LinearLayout {

    /**
     * 这里直接锁定宽度，不超过 160dp（中文环境）或 168dp
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The mode is always EXACTLY, whatever mode came in. The equality check matches only
        // Locale.CHINA itself, so a zh-TW device takes the 168.dp cap.
        val actualWidth = View.MeasureSpec.makeMeasureSpec(
            if (Locale.getDefault() == Locale.CHINA) {
                min(width, 160.dp)
            } else {
                min(width, 168.dp)
            },
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(actualWidth, heightMeasureSpec)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {}

}
