package com.bytedance.ies.xelement.overlay

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.zenlafen.tasm.behavior.ui.LynxUI
import com.zenlafen.tasm.behavior.ui.UIGroup
import com.zenlafen.tasm.behavior.ui.view.a_2

/**
 * The x-overlay element: its children are shown in a window of their own above the page (themed by
 * the overlay style), from when the element is ready until it is destroyed. In the page itself the
 * element takes no room.
 */
open class LynxOverlayViewProxy(context: LynxContext) : UIGroup<a_2>(context) {
    private val content = a_2(context)
    private var dialog: Dialog? = null

    protected open val themeResId: Int get() = OverlayResources.Ids.resourceId

    override fun createView(context: Context?): a_2 = a_2(context)

    override fun insertChild(child: LynxBaseUI, index: Int) {
        mChildren.add(index, child)
        (child as? LynxUI<*>)?.view?.let { content.addView(it, index) }
    }

    override fun removeChild(child: LynxBaseUI) {
        if (mChildren.remove(child)) {
            (child as? LynxUI<*>)?.view?.let { content.removeView(it) }
        }
    }

    override fun onNodeReady() {
        super.onNodeReady()
        if (dialog == null) {
            dialog = Dialog(mContext, themeResId).apply {
                setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                show()
            }
        }
    }

    override fun destroy() {
        dialog?.dismiss()
        dialog = null
        super.destroy()
    }
}
