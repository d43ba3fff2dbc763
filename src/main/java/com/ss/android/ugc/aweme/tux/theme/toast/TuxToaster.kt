package com.ss.android.ugc.aweme.tux.theme.toast

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.tux.toast.BottomToastBuilder

/**
 * The app's toasts. [show] puts a tux bottom toast on the activity on top; with no activity to
 * show it on, the message goes to the [LegacyToast]. Both may be called from any thread.
 */
object TuxToaster {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The default toaster, as [show].
     */
    val Default: TuxToaster
        get() = this

    val LegacyToast: com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
        get() = com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast

    fun show(message: String?) {
        if (message.isNullOrBlank()) return
        runOnMain {
            val activity = ActivityStack.getValidTopActivity()
            if (activity != null && activity is FragmentActivity) {
                BottomToastBuilder(activity).setMessage(message).show()
            } else {
                LegacyToast.show(message)
            }
        }
    }

    fun showLegacy(message: String?) {
        runOnMain { LegacyToast.show(message) }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
