/*
 * Frame layout that inflates a two-line text layout and sets both lines together through setTexts.
 */
package com.bytedance.flow.butterfly.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.frameworks.apm.trace.MethodCollector

class DualTextView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both are nullable: if the layout lacks an id, that field stays null and setTexts skips the
     * line instead of throwing.
     */
    private val mainText: BFTextView?
    private val subText: BFTextView?

    init {
        MethodCollector.i(4862)
        LayoutInflater.from(context).inflate(R.layout.xspace_dual_text_layout, this, true)
        mainText = findViewById(R.id.dual_main_text)
        subText = findViewById(R.id.dual_sub_text)
        MethodCollector.o(4862)
    }

    fun setTexts(mainText: String, subText: String) {
        MethodCollector.i(4971)
        this.mainText?.text = mainText
        this.subText?.text = subText
        MethodCollector.o(4971)
    }
}
