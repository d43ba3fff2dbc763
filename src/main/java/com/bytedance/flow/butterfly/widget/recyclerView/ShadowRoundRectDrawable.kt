package com.bytedance.flow.butterfly.widget.recyclerView

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.bytedance.flow.butterfly.util2.dpF

/**
 * A page's root shown as a card: its outline is a rounded rectangle that clips the content and
 * casts a small shadow.
 */
object ShadowRoundRectDrawable {
    fun wrapView(view: View): View = view.apply {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, 12.dpF)
        }
        clipToOutline = true
        elevation = 2.dpF
    }
}
