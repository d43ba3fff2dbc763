/*
 * Builds the view for this UIGroup: createView always delegates to createHeaderView, which by
 * default returns a new a_2 made from the given context.
 */
package com.bytedance.ies.xelement

import android.content.Context
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.UIGroup
import com.zenlafen.tasm.behavior.ui.view.a_2

class LynxRefreshHeader(context: LynxContext) : UIGroup<a_2>(context) {

    override fun createView(context: Context?): a_2 {
        return createHeaderView(context)
    }

    protected open fun createHeaderView(context: Context?): a_2 {
        return a_2(context)
    }

}
