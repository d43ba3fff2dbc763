/*
 * Inflates a fixed layout into a FrameLayout and exposes one clickable default-image container
 * that is kept square. The constructor inflates the children, onMeasure resizes the container
 * after the normal measure pass, and setOnDefaultImageListener connects the container's click to a
 * listener the caller supplies.
 */
package com.fenleza.business.creation.edition.v3.base.image.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.fenleza.business.creation.edition.EditionResources
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlin.math.min

class AIImageChosenDefaultView: FrameLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        MethodCollector.i(6361)
        LayoutInflater
            .from(context)
            .inflate(EditionResources.LayoutIds.aiImageChosenDefaultView, this)
        // Lets children draw outside this view's bounds instead of being clipped to them.
        clipChildren = false
        MethodCollector.o(6361)
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * 按 id 查找子 View，并缓存查找结果
     */
    private fun findCachedView(@IdRes id: Int): View? {
        MethodCollector.i(6520)
        // A cache hit skips findViewById; a lookup that finds nothing is not stored, so later
        // calls search the tree again.
        val result = viewCache[id] ?: findViewById<View>(id)?.let {
            viewCache[id] = it
            it
        }
        MethodCollector.o(6520)
        return result
    }

    /**
     * 确保按钮是方形
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodCollector.i(6410)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val container = findViewById<View?>(EditionResources.ViewIds.defaultImageContainer)

        // The container's size from super.onMeasure is squared to its shorter side, so 300 by 200
        // becomes 200 by 200; this view's own measured size stays as super set it, and with no
        // container nothing is measured.
        val min = min(container?.measuredWidth ?: 0, container?.measuredHeight ?: 0)
        container?.measure(
            MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY)
        )
        MethodCollector.o(6410)
    }

    fun setOnDefaultImageListener(onClickListener: OnClickListener) {
        MethodCollector.i(6460)
        // If the container is absent, no listener is attached.
        findCachedView(EditionResources.ViewIds.defaultImageContainer)
            ?.setDebouncedClickListener {
                onClickListener.onClick(it)
            }
        MethodCollector.o(6460)
    }
}
