package com.bytedance.assem.arch.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.assem.arch.core.ScopeTag
import com.bytedance.assem.arch.core.UIAssem

/**
 * An assem that fills a slot of its host's layout, found by its position (the slot's view id),
 * with a layout of its own (its layout id).
 */
abstract class UISlotAssem : UIAssem() {

    private var slotId: Int = View.NO_ID

    private var slotView: View? = null

    private var scope: ScopeTag? = null

    val position: Int
        get() = slotId

    fun setPosition(position: Int) {
        slotId = position
    }

    fun setScope(scope: ScopeTag) {
        this.scope = scope
    }

    fun getScope(): ScopeTag? = scope

    /**
     * Hands the slot view in directly, instead of looking it up by position.
     */
    fun dispatchToListeners(view: View) {
        slotView = view
    }

    open fun getLayoutId(): Int = 0

    open fun layoutId(): Int = getLayoutId()

    override fun onCreateContent() {
        val slot = slotView ?: getContainer().getView()?.findViewById<View>(slotId) ?: return
        containerView = slot
        val layout = layoutId()
        val content = if (layout != 0 && slot is ViewGroup) {
            LayoutInflater.from(slot.context).inflate(layout, slot, false).also { slot.addView(it) }
        } else {
            slot
        }
        onViewCreated(content)
    }
}
