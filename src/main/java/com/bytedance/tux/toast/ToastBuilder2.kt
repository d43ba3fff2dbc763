package com.bytedance.tux.toast

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.bytedance.tux.util.findActivity

/**
 * A text toast at the bottom of an activity, a fragment's activity, a view's activity or a
 * dialog, built on [BottomToastBuilder]. With no window to show it in, show() does nothing.
 */
class ToastBuilder2 private constructor(private val builder: BottomToastBuilder?, private val context: Context?) {

    constructor(activity: Activity) : this(BottomToastBuilder(activity), activity)

    constructor(dialog: Dialog) : this(BottomToastBuilder(dialog), dialog.context)

    constructor(fragment: Fragment) : this(fragment.activity?.let { BottomToastBuilder(it) }, fragment.activity)

    constructor(view: View) : this(view.context.findActivity()?.let { BottomToastBuilder(it) }, view.context)

    fun setText(text: CharSequence?): ToastBuilder2 {
        builder?.setMessage(text)
        return this
    }

    fun text(text: CharSequence?): ToastBuilder2 = setText(text)

    fun textRes(@StringRes text: Int): ToastBuilder2 = setText(context?.getString(text))

    /**
     * Shows [icon] before the text.
     */
    fun setIcon(@DrawableRes icon: Int): ToastBuilder2 {
        builder?.setStartSlot { slot -> slot.addView(ImageView(slot.context).apply { setImageResource(icon) }) }
        return this
    }

    fun show() {
        builder?.show()
    }
}
