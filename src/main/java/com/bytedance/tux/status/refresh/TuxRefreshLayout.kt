/*
 * Adds no behavior to SpringLayout; it only fixes the default style attribute at 0.
 */
package com.bytedance.tux.status.refresh

import android.content.Context
import android.util.AttributeSet
import com.bytedance.tux.widget.spring.SpringLayout

class TuxRefreshLayout : SpringLayout {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)
}
