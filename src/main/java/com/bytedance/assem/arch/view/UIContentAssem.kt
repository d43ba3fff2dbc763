package com.bytedance.assem.arch.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.assem.arch.core.UIAssem

/**
 * An assem that takes over a view of its host's layout, found by its container id: its
 * [contentView]. With a layout id of its own, it inflates that layout into the container first.
 */
abstract class UIContentAssem : UIAssem() {

    private var contentId: Int = View.NO_ID

    lateinit var contentView: View

    val rootView: View
        get() = contentView

    fun setLayoutResId(id: Int) {
        contentId = id
    }

    open fun getLayoutId(): Int = 0

    open fun layoutId(): Int = getLayoutId()

    override fun onCreateContent() {
        val container = (if (hasContainerView) containerView else null) ?: getContainer().getView()?.findViewById<View>(contentId) ?: return
        containerView = container
        val layout = layoutId()
        contentView = if (layout != 0 && container is ViewGroup) {
            LayoutInflater.from(container.context).inflate(layout, container, false).also { container.addView(it) }
        } else {
            container
        }
        onViewCreated(contentView)
    }
}
