/*
 * Item view that inflates the deal layout into itself and exposes its image, main text, sub text
 * and button text views for callers to fill in. All four are bound once, at construction.
 */
package com.bytedance.flow.butterfly.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.frameworks.apm.trace.MethodCollector

class DealItemView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mainImage: AppCompatImageView
    val mainTextView: BFTextView
    val subTextView: BFTextView
    val dealButton: BFTextView

    init {
        MethodCollector.i(4864)
        LayoutInflater.from(context).inflate(R.layout.xspace_deal_layout, this, true)
        // Each lookup is asserted non-null, so construction throws if the inflated layout lacks
        // any of these four ids.
        mainImage = findViewById<AppCompatImageView>(R.id.main_image)!!
        mainTextView = findViewById<BFTextView>(R.id.main_text)!!
        subTextView = findViewById<BFTextView>(R.id.sub_text)!!
        dealButton = findViewById<BFTextView>(R.id.deal_button_text)!!
        MethodCollector.o(4864)
    }

}
