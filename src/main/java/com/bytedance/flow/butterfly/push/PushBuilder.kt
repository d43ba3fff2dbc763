package com.bytedance.flow.butterfly.push

import android.app.Activity

/** Shows an in-app notice at the top of an activity's window, as a [NoticePopup]. */
class PushBuilder(private val activity: Activity, private val initialState: PushState) {
    private var bundle = NoticeBundle(initialState)
    private var popup: NoticePopup? = null

    /** Shows [bundle]'s notice. */
    fun withBundle(bundle: NoticeBundle): PushBuilder {
        this.bundle = bundle
        return show()
    }

    fun show(): PushBuilder {
        popup?.dismissNow()
        popup = NoticePopup(activity, activity.window.decorView, bundle).also { it.show() }
        return this
    }

    /** [callback] runs once the notice has gone. */
    fun onDismiss(callback: () -> Unit): PushBuilder {
        popup?.setDismissCallback(callback)
        return this
    }
}
