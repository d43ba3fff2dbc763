package com.bytedance.nita.inflate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Inflates off the main thread: the layout goes through a wrapper context of its own, so views
 * made on a worker thread do not hold the activity until they are used.
 */
object NitaAsyncStrategy : NitaInflateStrategy {
    override fun inflate(context: Context, container: ViewGroup, layoutId: Int): View {
        val wrapper = com.bytedance.nita.context.NitaContextWrapper(context)
        val parent = if (container.context === wrapper) container else FrameLayout(wrapper)
        return android.view.LayoutInflater.from(context).cloneInContext(wrapper).inflate(layoutId, parent, false)
    }
}
