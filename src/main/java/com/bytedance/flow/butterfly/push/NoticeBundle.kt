package com.bytedance.flow.butterfly.push

import android.view.View

/** Everything one notice shows: how ([state]), the start image, texts, end button or icon, click. */
data class NoticeBundle(
    val state: PushState,
    val startContent: PushContent? = null,
    var title: String = "",
    val description: String? = null,
    val endButton: EndButton? = null,
    val endIcon: EndIcon? = null,
    val clickListener: View.OnClickListener? = null
)
