/*
 * A LinearLayout that inflates its own layout into itself. It exposes a reference image, an
 * optional click callback and a dark-mode flag as mutable fields for callers to set.
 */
package com.bytedance.flow.butterfly.creation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import butterfly.api.common.reference.kotlin.ReferenceImage

import com.bytedance.flow.butterfly.platform_xspace.R

class RefSourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0): LinearLayout(context, attrs, defStyleAttr) {

    var referenceImage: ReferenceImage? = null

    var customClickBlk: (()->Unit)? = null

    var dark = false //当前是否为深夜模式

    init {
        // Passing this as the parent attaches the inflated views as children.
        LayoutInflater.from(context).inflate(R.layout.xspace_ref_source_view, this)
    }
}
