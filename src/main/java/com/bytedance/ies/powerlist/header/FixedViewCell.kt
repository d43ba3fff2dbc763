/*
 * Hosts the view supplied by a HeaderItem inside the fixed_container frame of an inflated
 * fixed_cell layout, and moves the view over from any other parent first.
 */
package com.bytedance.ies.powerlist.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.R

class FixedViewCell : PowerCell<HeaderItem>() {
    override fun createItemView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fixed_cell, parent, false)
        return view
    }

    override fun bindCell(t: HeaderItem) {
        val view = t.view
        val attachedParent = view.parent as? ViewGroup

        // An Android view takes only one parent, so a view held elsewhere is removed first; a view
        // already in this container is left as is.
        attachedParent?.let {
            if (it != itemView.findViewById<FrameLayout>(R.id.fixed_container)) {
                it.removeView(view)
                itemView.findViewById<FrameLayout>(R.id.fixed_container)!!.addView(view)
            }
        } ?: itemView.findViewById<FrameLayout>(R.id.fixed_container)!!.addView(view)
    }
}
