/*
 * Builds a BottomToast step by step and shows it over the decor view of an Activity or Dialog
 * window. Each setter writes into the current BottomToastBundle, either its shared base settings
 * or its bottom-specific fields, and returns the builder for chaining. Because setBundle swaps in
 * a whole new bundle, setters called before it are discarded. show checks that a context, a decor
 * view and a non-empty message are present, then creates and shows the toast, guards its focus if
 * asked, and keeps it as the last shown toast. Each MethodCollector.i call is paired with an o
 * call carrying the same number.
 */
package com.bytedance.tux.toast

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.frameworks.apm.trace.MethodCollector
import android.widget.FrameLayout

class BottomToastBuilder {

    /**
     * Stays null only if no constructor assigned it, and show refuses to run while it or decorView
     * is null.
     */
    private var context: Context? = null
    private var toast: BottomToast? = null
    private var bundle = BottomToastBundle()
    private var decorView: View? = null

    /**
     * [context] and [decorView] are required to show the toast.
     */
    constructor(activity: Activity) {
        MethodCollector.i(847)
        val window = activity.window
        // Null when the activity has no window, which makes show log an error instead of
        // displaying.
        decorView = window?.decorView
        context = activity
        MethodCollector.o(847)
    }

    constructor(dialog: Dialog) {
        MethodCollector.i(917)
        val window = dialog.window
        decorView = window?.decorView
        // Uses the dialog's context, which may differ from the hosting activity.
        context = dialog.context
        MethodCollector.o(917)
    }

    /**
     * Content settings
     */

    fun setBundle(bundle: BottomToastBundle): BottomToastBuilder {
        MethodCollector.i(1478)
        // Replaces every earlier setting, and later setters then modify the caller's own object.
        this.bundle = bundle
        MethodCollector.o(1478)
        return this
    }

    fun setDuration(duration: Long): BottomToastBuilder {
        MethodCollector.i(1254)
        // Milliseconds, since BaseToast adds it to the current time and uses it as a postDelayed
        // delay.
        this.bundle.getBundle().duration = duration
        MethodCollector.o(1254)
        return this
    }

    fun setMessage(message: CharSequence?): BottomToastBuilder {
        MethodCollector.i(1190)
        this.bundle.getBundle().message = message
        MethodCollector.o(1190)
        return this
    }

    fun setUnique(unique: Boolean): BottomToastBuilder {
        MethodCollector.i(1583)
        this.bundle.getBundle().unique = unique
        if (unique) {
            // Draws from the counter shared by all toast types, so each unique call gets a new id;
            // passing false keeps whatever id was already set.
            this.bundle.getBundle().id = BaseToast.nextId()
        }
        MethodCollector.o(1583)
        return this
    }

    /**
     * Content settings also
     */

    fun setStartVariant(variant: Int): BottomToastBuilder {
        MethodCollector.i(983)
        this.bundle.startVariant = variant
        MethodCollector.o(983)
        return this
    }

    fun setEndVariant(variant: Int): BottomToastBuilder {
        MethodCollector.i(985)
        this.bundle.endVariant = variant
        MethodCollector.o(985)
        return this
    }

    fun setStartSlot(builder: ((FrameLayout) -> Unit)?): BottomToastBuilder {
        // The lambda receives a FrameLayout to fill and is only stored here.
        this.bundle.startSlot = builder
        return this
    }

    fun setEndSlot(builder: ((FrameLayout) -> Unit)?): BottomToastBuilder {
        MethodCollector.i(1062)
        this.bundle.endSlot = builder
        MethodCollector.o(1062)
        return this
    }

    fun setBottomMargin(bottomMargin: Int): BottomToastBuilder {
        MethodCollector.i(1323)
        // A value in pixels; the bundle's default is 36 dp converted and rounded.
        this.bundle.bottomMargin = bottomMargin
        MethodCollector.o(1323)
        return this
    }

    fun setOnClickListener(listener: View.OnClickListener?): BottomToastBuilder {
        MethodCollector.i(1398)
        this.bundle.onClickListener = listener
        MethodCollector.o(1398)
        return this
    }

    fun setMessageFont(fontType: Int): BottomToastBuilder {
        MethodCollector.i(1130)
        this.bundle.messageFont = fontType
        MethodCollector.o(1130)
        return this
    }

    /**
     * Show toast
     */
    fun show() {
        MethodCollector.i(1690)
        // Local copies let the null checks below smart-cast the mutable fields.
        val context = context
        val decorView = decorView
        val content = bundle.getBundle().message
        // An empty message such as "" is rejected too, although the log text mentions only null.
        if (context == null || decorView == null || content.isNullOrEmpty()) {
            logError("TuxBottomToast", "context, parent and message must not be null.")
        } else {
            val newToast = BottomToast(
                context,
                decorView,
                bundle
            )
            newToast.show()
            if (bundle.getBundle().focusable) {
                // Applied after show, so the popup is already attached when guarded.
                ToastFocusGuard.guard(newToast)
            }
            // Save to internal field if #show() has been called.
            toast = newToast
        }
        MethodCollector.o(1690)
    }

    companion object {
        @JvmStatic
        fun logError(tag: String, message: String): Int {
            // The numbers are nested: 1892 opens first and closes last, around the inner 1794
            // pair.
            MethodCollector.i(1892)
            ButterflyLogger.error("$tag->hook", message)
            MethodCollector.i(1794)
            val result = Log.e(tag, message)
            MethodCollector.o(1794)
            MethodCollector.o(1892)
            return result
        }
    }
}
