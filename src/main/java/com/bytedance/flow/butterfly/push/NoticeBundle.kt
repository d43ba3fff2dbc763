package com.bytedance.flow.butterfly.push

import android.view.View

/** What one in-app notice shows: its state, start image, text, end button and icon, and its tap. */
class NoticeBundle(var state: PushState) {
    var content: PushContent? = null
    var title: CharSequence? = null
    var description: CharSequence? = null
    var endButton: EndButton? = null
    var endIcon: EndIcon? = null
    var clickListener: View.OnClickListener? = null

    fun setImage(content: PushContent) {
        this.content = content
    }

    fun setText(text: CharSequence) {
        title = text
    }

    fun addEndButton(button: EndButton) {
        endButton = button
    }

    fun setOnClickListener(listener: (View) -> Unit) {
        clickListener = View.OnClickListener(listener)
    }
}
