/*
 * Swiper item UI whose view clips itself to its overflow bounds. When overflow is nonzero, it
 * turns off child clipping in its parent so content can draw outside. The first overflow set
 * installs one attach listener, which reapplies the clip each time the view is attached, when a
 * parent may exist.
 */
package com.bytedance.ies.xelement.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.view.UIView
import com.zenlafen.tasm.behavior.ui.view.a_2
import java.lang.ref.WeakReference

class LynxSwiperItemView(context: LynxContext) : UIView(context) {

    private lateinit var attachListener: AttachListener

    override fun a(context: Context): a_2 {
        val view: a_2 = super.a(context)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {}
        })
        return view
    }

    // Lets overflowing content draw outside the parent and clips the view to its overflow bounds.
    fun updateClipBounds() {
        val view = mView
        // With no ViewGroup parent yet, nothing is clipped; the attach listener calls this again
        // later.
        if (view.parent is ViewGroup) {
            val parent = view.parent as ViewGroup
            // Child clipping is only turned off here, never turned back on if overflow later
            // returns to 0.
            if (overflow != 0) {
                parent.clipChildren = false
            }
            ViewCompat.setClipBounds(mView, getBoundRectForOverflow())
        }
    }

    override fun setOverflow(overflow: Int) {
        super.setOverflow(overflow)
        if (!::attachListener.isInitialized) {
            // The weak reference keeps the view's listener list from holding this UI alive.
            attachListener = AttachListener(this)
            mView.addOnAttachStateChangeListener(attachListener)
        }
        updateClipBounds()
    }

    private class AttachListener(ui: LynxSwiperItemView) :
        View.OnAttachStateChangeListener {
        private val viewRef: WeakReference<LynxSwiperItemView>
        override fun onViewAttachedToWindow(v: View) {
            val view = viewRef.get()
            if (view != null) {
                view.updateClipBounds()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {}

        init {
            viewRef = WeakReference(ui)
        }
    }

    public override fun createView(context: Context): View {
        return this.a(context)
    }

    companion object

}
