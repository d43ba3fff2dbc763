/*
 * Wraps a toolbar view and turns the overflow style into child clipping. setOverflow lets the base
 * class record the value first, then applyOverflowHidden sets clipChildren on the view and tells a
 * LynxFoldViewNG parent about the change.
 */
package com.bytedance.ies.xelement.viewpager.childitem

import android.content.Context
import android.view.View
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.xelement.viewpager.foldview.LynxFoldViewNG
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.UIGroup
import com.zenlafen.tasm.behavior.ui.view.a_2

class LynxFoldToolbar(context: LynxContext) : UIGroup<a_2>(context) {

    /**
     * True means children are clipped; only applyOverflowHidden writes it.
     */
    var overflowHidden: Boolean = false
        private set

    private fun applyOverflowHidden(overflowHidden: Boolean) {
        MethodCollector.i(40677)
        this.overflowHidden = overflowHidden
        mView.clipChildren = overflowHidden
        val parent = parent
        (parent as? LynxFoldViewNG)?.onToolbarOverflowChanged(overflowHidden)
        MethodCollector.o(40677)
    }

    override fun createView(context: Context?): View {
        MethodCollector.i(40542)
        return createToolbarView(context).also { MethodCollector.o(40542) }
    }

    protected open fun createToolbarView(context: Context?): a_2 {
        MethodCollector.i(40532)
        return a_2(context).also { MethodCollector.o(40532) }
    }

    override fun setOverflow(overflowInt: Int?) {
        MethodCollector.i(40611)
        super.setOverflow(overflowInt)
        // Null counts as 0, and only 1 leaves clipping off, so 1 gives false while null, 0 or 2
        // give true.
        applyOverflowHidden((overflowInt ?: 0) != 1)
        MethodCollector.o(40611)
    }
}
