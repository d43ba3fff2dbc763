package com.bytedance.poplayer

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bytedance.poplayer.b.Config2
import com.bytedance.poplayer.core.HostContext
import com.bytedance.poplayer.core.close

/**
 * A popup that first decides whether it should show: when its turn comes, run() checks and answers
 * through PopupCondition.notifyResult; only a yes calls show(). The queue moves on when the answer is
 * no, when show() gives nothing, or when what it showed (a Dialog or DialogFragment) goes away.
 */
abstract class BasePopupTask(scene: Config2) : PopLayer(scene) {
    private var host: HostContext? = null
    private var shown: Any? = null

    /** Decides, possibly later and on another thread, and answers with PopupCondition.notifyResult. */
    abstract fun run(context: HostContext)

    /** Shows the popup; returns what it showed, or null if nothing. */
    abstract fun show(context: HostContext): Any?

    final override fun open(context: HostContext): Boolean {
        host = context
        run(context)
        return true
    }

    internal fun onResult(result: Boolean) {
        val context = host ?: return
        if (!result) {
            close()
            return
        }
        when (val popup = show(context)) {
            is Dialog -> {
                shown = popup
                popup.setOnDismissListener { if (shown === popup) { shown = null; close() } }
            }
            is DialogFragment -> {
                shown = popup
                popup.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY && shown === popup) {
                        shown = null
                        close()
                    }
                })
            }
            else -> close()
        }
    }

    override fun dismiss() {
        host = null
        val popup = shown
        shown = null
        when (popup) {
            is Dialog -> popup.dismiss()
            is DialogFragment -> popup.dismissAllowingStateLoss()
        }
    }
}

/**
 * Where popup tasks give the answer of their run() check.
 */
object PopupCondition {
    private val main = Handler(Looper.getMainLooper())

    /** The task shows when result is true; either way the answer is taken on the main thread. */
    @JvmStatic
    fun notifyResult(task: BasePopupTask, result: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.onResult(result)
        } else {
            main.post { task.onResult(result) }
        }
    }
}
