package com.bytedance.flow.butterfly.push

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Builds a notice for [activity]. [show] hands it to PushManager's queue; PushManager shows a
 * queued notice with [withBundle], as a popup at the top of the activity's window.
 */
class PushBuilder(private val activity: Activity, private val initialState: PushState) {
    private var content: PushContent? = null
    private var title: String = ""
    private var desc: String? = null
    private var endButton: EndButton? = null
    private var endIcon: EndIcon? = null
    private var clickListener: View.OnClickListener? = null
    private var popup: NoticePopup? = null
    private var container: ViewGroup? = null

    /** A builder whose notice stands in [container] as a banner instead of popping up. */
    constructor(container: ViewGroup, initialState: PushState) : this(container.context as Activity, initialState) {
        this.container = container
    }

    fun setContent(content: PushContent): PushBuilder = apply { this.content = content }

    fun setTitle(title: String): PushBuilder = apply { this.title = title }

    fun setDesc(desc: String?): PushBuilder = apply { this.desc = desc }

    fun setEndButton(endButton: EndButton): PushBuilder = apply { this.endButton = endButton }

    fun setEndIcon(endIcon: EndIcon): PushBuilder = apply { this.endIcon = endIcon }

    fun setOnClickListener(listener: View.OnClickListener): PushBuilder = apply { clickListener = listener }

    fun show() {
        PushManager.showBundle(NoticeBundle(initialState, content, title, desc, endButton, endIcon, clickListener))
    }

    fun withBundle(bundle: NoticeBundle): PushBuilder = apply {
        popup = NoticePopup(activity, activity.window.decorView, bundle).also { it.show() }
    }

    /** The banner that [hide] last put in the container. */
    var noticeView: NoticeView? = null
        private set

    /** Puts the notice, in its resting state (no popup), as a banner at the top of the container. */
    fun hide() {
        val parent = container ?: return
        noticeView = NoticeView(parent.context).also {
            it.show(parent, NoticeBundle(initialState, content, title, desc, endButton, endIcon, clickListener))
        }
    }

    fun onDismiss(callback: () -> Unit): PushBuilder = apply { popup?.setDismissCallback(callback) }
}
