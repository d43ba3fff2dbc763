/*
 * Inflates layout_notice_tab_sketch into itself and hands every direct child to AlphaPulseLayout
 * as an animated view.
 */
package com.fenleza.business.profile.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bytedance.flow.butterfly.widget.list.AlphaPulseLayout
import com.fenleza.business.profile.ProfileResources

class NoticeTabSketchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AlphaPulseLayout(
    context,
    attrs,
    defStyleAttr
) {
    init {
        LayoutInflater.from(context).inflate(ProfileResources.Layout.layout_notice_tab_sketch, this, true)
    }

    override fun getAnimatedViews(): List<View> {
        // Read on each call, so the list holds whatever children the inflate in init added.
        return (0 until childCount).map { getChildAt(it) }
    }
}
