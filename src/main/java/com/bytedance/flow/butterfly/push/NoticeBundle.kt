package com.bytedance.flow.butterfly.push

import android.view.View

/** Everything one notice shows: how ([state]), the start image, texts, end button or icon, click. */
data class NoticeBundle(
    val state: PushState,
    var startContent: PushContent? = null,
    var title: String = "",
    val description: String? = null,
    var endButton: EndButton? = null,
    val endIcon: EndIcon? = null,
    var clickListener: View.OnClickListener? = null
) {
    fun setImage(content: PushContent) {
        startContent = content
    }

    fun setText(text: String) {
        title = text
    }

    fun addEndButton(button: EndButton) {
        endButton = button
    }

    fun setOnClickListener(listener: (View) -> Unit) {
        clickListener = View.OnClickListener(listener)
    }
}
