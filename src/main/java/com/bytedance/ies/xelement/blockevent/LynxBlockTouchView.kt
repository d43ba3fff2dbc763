/*
 * Supplies a UI element whose view consumes every touch, because createView returns a
 * TouchInterceptView through createTouchView.
 */
package com.bytedance.ies.xelement.blockevent

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.zenlafen.tasm.behavior.ui.view.UISimpleView
import com.zenlafen.tasm.behavior.ui.view.a_2

class LynxBlockTouchView(context: Context) : UISimpleView<a_2>(context) {

    /**
     * Consumes every touch event so that it never reaches the views below.
     */
    class TouchInterceptView(context: Context) : a_2(context) {
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            // Returning true for every event, null included, marks it handled, so Android keeps
            // sending the rest of that gesture here.
            return true
        }
    }


    override fun createView(context: Context): View {
        return createTouchView(context)
    }


    protected fun createTouchView(context: Context): a_2 {
        return TouchInterceptView(context)
    }
}
