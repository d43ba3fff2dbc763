/*
 * A plain FrameLayout whose type alone makes CreationHorizontalItemDecoration apply the
 * overlapping negative spacing.
 */
package com.fenleza.business.home.creation.tab.view.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CreationStyleContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
