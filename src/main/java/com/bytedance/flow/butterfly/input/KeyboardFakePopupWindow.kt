/*
 * Infers soft-keyboard height from an invisible popup. The popup is zero-width and full-height and
 * resizes with the keyboard. On every global layout it compares the visible frame's bottom with
 * screenHeight. A height change while open goes to the listener through a main-thread message;
 * closing is reported directly. show registers the layout listener and then shows the popup; hide
 * clears state, unregisters and dismisses.
 */
package com.bytedance.flow.butterfly.input

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

import com.bytedance.common.utility.c_2
import com.bytedance.common.utility.k
import com.bytedance.services.apm.api.a_2
import com.ss.android.agilelogger.ALog

internal class KeyboardFakePopupWindow(
    private val activity: Activity,
    private val anchorView: View
) : PopupWindow(), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The keyboard counts as open only when the hidden strip exceeds screenHeight / 6; for a 2400
     * px screen, more than 400 px.
     */
    private val keyboardRatioDivisor = 6
    private var keyboardHeight = 0
    private var keyboardShown = false
    private var screenHeight = k.b(activity)
    private val visibleFrame = Rect()
    private var navigationBarHeight = 0
    private val msgOpen = 1
    private val hasNavigationBar = c_2.a()
    private val isBabylonDevice = c_2.a() && Build.DEVICE == "babylon"
    /**
     * Starts at -1 so the first layout on that device always refreshes screenHeight.
     */
    private var lastScreenHeight = -1
    private var listener: KeyboardListener? = null

    init {
        contentView = View(activity)
        // Zero width keeps the popup invisible. The full height and SOFT_INPUT_ADJUST_RESIZE make
        // its visible frame shrink when the keyboard appears.
        width = 0
        height = ViewGroup.LayoutParams.FILL_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        }

        // On Android 12 the content view height is taken as the screen height.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            if (hasNavigationBar) {
                screenHeight = activity.window.decorView.findViewById<View>(
                    android.R.id.content
                )!!.height
            }
        }
    }

    private fun sendOpenMessage(height: Int) {
        val message = mHandler.obtainMessage(msgOpen)
        message.arg1 = height
        // Any pending open message is removed, so only the latest height is delivered. The zero
        // delay still moves the callback to a later turn of the main loop.
        mHandler.removeMessages(msgOpen)
        mHandler.sendMessageDelayed(message, 0L)
    }

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            listener?.onKeyboardOpened(msg.arg1)
        }
    }

    fun show() {
        // The layout listener is attached before the popup is shown so its first layout is seen.
        // showAtLocation is posted to the anchor's queue, and failures are logged and passed to
        // a_2.a instead of thrown.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        anchorView.post {
            try {
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            } catch (e: Exception) {
                ALog.d("KeyboardFakePopupWindow", "showAtLocation error: ${e.message}")
                a_2.a(e)
            }
        }
    }

    fun setListener(listener: KeyboardListener?) {
        this.listener = listener
    }

    fun hide() {
        // Resetting height and shown state, and dropping any queued open message, means no stale
        // onKeyboardOpened arrives after hide and the next show starts fresh. dismiss is skipped
        // if the activity is finishing.
        keyboardHeight = 0
        keyboardShown = false
        mHandler.removeMessages(msgOpen)
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity?.also {
            if (!it.isFinishing) {
                dismiss()
            }
        }
    }

    override fun onGlobalLayout() {
        // Example: screenHeight 2400 and frame bottom 1500 give 900. That is not above 2400 * 0.62
        // = 1488 and is above 400, so the keyboard is open. A bottom of 2350 gives 50, which
        // counts as closed. A bottom of 800 in portrait gives 1600 and returns without touching
        // any state.
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        if (isBabylonDevice) {
            if (lastScreenHeight != k.b(activity)) {
                lastScreenHeight = k.b(activity)
                screenHeight = k.b(activity)
            }
        }
        // A frame that reaches below screenHeight raises screenHeight to it. When
        // hasNavigationBar, the difference is stored as navigationBarHeight.
        if (visibleFrame.bottom > screenHeight) {
            if (hasNavigationBar) {
                navigationBarHeight = visibleFrame.bottom - screenHeight
            }
            screenHeight = visibleFrame.bottom
        }
        val keyboardHeight = screenHeight - visibleFrame.bottom
        // In portrait, ignore a visible area that shrinks by more than 62% of the screen height.
        if (screenHeight - visibleFrame.bottom > screenHeight * 0.62
            && activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        ) {
            return
        }
        if (keyboardHeight > screenHeight / keyboardRatioDivisor) {
            keyboardShown = true
            // An open is re-sent only when the height changes, so repeated layouts with the same
            // keyboard do not fire again.
            if (this.keyboardHeight != keyboardHeight) {
                this.keyboardHeight = keyboardHeight
                sendOpenMessage(keyboardHeight)
            }
        } else {
            val shownPreviousState = keyboardShown
            keyboardShown = false
            // onKeyboardClosed fires once, on the shown-to-hidden transition, and only then is the
            // stored height cleared.
            if (shownPreviousState) {
                this.keyboardHeight = 0
                listener?.onKeyboardClosed()
            }
        }
    }

    /**
     * Heights are pixels from the visible frame. Opened arrives through the handler's arg1; closed
     * is called synchronously inside onGlobalLayout.
     */
    interface KeyboardListener {
        fun onKeyboardOpened(keyboardSize: Int)
        fun onKeyboardClosed()
    }
}
