package com.bytedance.tux.toast

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

/**
 * A text toast at the bottom of an activity, a fragment's activity or a dialog, built on
 * [BottomToastBuilder]. With no window to show it in, show() does nothing.
 */
class ToastBuilder2 private constructor(private val builder: BottomToastBuilder?) {

    constructor(activity: Activity) : this(BottomToastBuilder(activity))

    constructor(dialog: Dialog) : this(BottomToastBuilder(dialog))

    constructor(fragment: Fragment) : this(fragment.activity?.let { BottomToastBuilder(it) })

    fun setText(text: CharSequence?): ToastBuilder2 {
        builder?.setMessage(text)
        return this
    }

    fun text(text: CharSequence?): ToastBuilder2 = setText(text)

    fun show() {
        builder?.show()
    }
}
