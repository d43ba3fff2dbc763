/*
 * Shows a full-window popup anchored to the bottom of a parent view, announces its message for
 * accessibility and closes itself after the bundle's duration. Subclasses supply the announcing
 * view and the show/hide animation, and settings come from the bundle that the BundleProvider
 * exposes. A companion registry keeps the latest toast per subclass, so showing a toast on the
 * same parent closes the earlier one of that class. Closing either goes straight to performDismiss
 * or first animates and then waits 500 ms.
 */
package com.bytedance.tux.toast

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.bytedance.flow.butterfly.m.ButterflyLogger
import java.lang.ref.WeakReference

abstract class BaseToast<T : BundleProvider>(
    private val parent: View,
    private val toastBundle: T
) : PopupWindow() {

    companion object {
        /**
         * Shared by every subclass and read only through nextId.
         */
        private var idCounter = 0

        /**
         * Keyed by the subclass simple name, so each class has one entry that is overwritten on
         * every show; weak references keep the registry from holding the parent or toast alive.
         */
        private var activeToasts: MutableMap<String, Pair<WeakReference<View>?, WeakReference<BaseToast<*>>?>> =
            LinkedHashMap()

        /**
         * Increments before returning, so the first id is 1; when the counter reaches
         * Int.MAX_VALUE it resets to 1, so 0 and Int.MAX_VALUE are never returned.
         */
        internal fun nextId(): Int {
            idCounter += 1
            if (idCounter >= Int.MAX_VALUE) {
                idCounter = 1
            }
            return idCounter
        }

        /**
         * Writes to ButterflyLogger under the tag plus "->hook", then to Logcat, and returns the
         * result of Log.e.
         */
        @JvmStatic
        fun logError(tag: String, message: String): Int {
            ButterflyLogger.error("$tag->hook", message)
            return Log.e(tag, message)
        }
    }

    fun getBundle() = this.toastBundle

    init {
        // Fills the window, and with clipping off the popup may extend past the screen bounds.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        inputMethodMode = INPUT_METHOD_NEEDED
        isClippingEnabled = false
    }

    /**
     * View that announces the message for accessibility.
     */
    abstract fun getToastView(): View

    /**
     * Called with true after showing when animated is set, and with false from dismiss when
     * animatedDismiss is set.
     */
    abstract fun animateVisibility(visible: Boolean)

    open fun onVisibilityChanged(visible: Boolean) {}

    open fun show() {
        try {
            val baseBundle = toastBundle.getBundle()
            // Duration is in milliseconds: a duration of 3000 at time t gives a dismissTime of t +
            // 3000.
            baseBundle.dismissTime = System.currentTimeMillis() + baseBundle.duration
            showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            getToastView().announceForAccessibility(baseBundle.message)
            onVisibilityChanged(true)
            if (baseBundle.animated) {
                animateVisibility(visible = true)
            }

            val handler = Handler(Looper.getMainLooper())
            // Auto-close goes through the overridable dismiss, so it honours animatedDismiss.
            handler.postDelayed({ dismiss() }, baseBundle.duration)
        } catch (e: Exception) {
            // A failure is logged and the de-duplication below still runs.
            logError("TuxBaseToast", e.toString())
        }

        /**
         * Auto-dismiss the last shown toast if it is the same class
         * as this and depends on the same parent.
         */
        val className = javaClass.simpleName
        val (lastParentRef, lastToastRef) = activeToasts.getOrElse(className) {
            null to null
        }
        (lastParentRef?.get())?.also {
            // Only a previous toast on an equal parent is closed; toasts of the same class on
            // other parents stay open.
            if (it == parent) {
                (lastToastRef?.get())?.also { toast ->
                    if (toast != this && toast.isShowing) {
                        // Closes it at once, skipping any exit animation.
                        toast.performDismiss()
                    }
                }
            }
        }
        // Recorded even if showing failed above.
        activeToasts[className] = WeakReference(parent) to WeakReference(this)
    }

    /**
     * Call [PopupWindow.dismiss], perform callback
     */
    protected fun performDismiss() {
        try {
            // Calls PopupWindow.dismiss directly so that the overridden dismiss is not entered
            // again.
            super.dismiss()
            toastBundle.getBundle().dismissCallback?.get()?.invoke()
        } catch (e: Exception) {
            logError("TuxBaseToast", e.toString())
        }
    }

    open override fun dismiss() {
        val bundle = toastBundle.getBundle()
        // The exit animation gets 500 ms before the window really closes and the callback runs.
        if (bundle.animatedDismiss) {
            animateVisibility(visible = false)

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ performDismiss() }, 500)
        } else {
            performDismiss()
        }
    }
}
