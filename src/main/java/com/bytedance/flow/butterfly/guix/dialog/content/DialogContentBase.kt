/*
 * Declares the setters a text dialog body takes for gravity, title, title line limit, message and
 * message height, on top of DialogViewProvider's view creation.
 */
package com.bytedance.flow.butterfly.guix.dialog.content

import android.content.Context
import com.bytedance.flow.butterfly.guix.dialog.internal.DialogViewProvider

abstract class DialogContentBase(context: Context) : DialogViewProvider(context) {

    abstract fun setGravity(gravity: Int?)

    abstract fun setTitle(title: CharSequence?)

    abstract fun setTitleLimited(titleLimited: Boolean)

    abstract fun setMessage(message: CharSequence?)

    abstract fun setMessageMaxHeight(messageMaxHeight: Int)
}
