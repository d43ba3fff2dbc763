/*
 * Controls and measures the soft keyboard for an Activity. Show, hide and toggle calls go through
 * the InputMethodManager and swallow any error. Keyboard height is watched by attaching a
 * KeyboardHeightListener to the content view's ViewTreeObserver. Listeners are stored under the
 * toString of their Activity or Fragment, so the add and remove calls must receive the same
 * instance for the key to match. Each listener calls its KeyboardHeightCallback only when the
 * measured height changes.
 */
package com.bytedance.flow.butterfly.keyboard

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

object KeyboardUtil {
    /**
     * Resolves to the repository "online_KEY_BOARD_UTILS_SP", since the cache defaults to a
     * single-process, ONLINE store.
     */
    private val prefs: SharedPreferences = KevaPreferencesCache.getPreferences(ProcessContext.application() ,"KEY_BOARD_UTILS_SP")
    private val listeners: ConcurrentHashMap<String, KeyboardHeightListener> = ConcurrentHashMap()
    private val listenerLists: ConcurrentHashMap<String, MutableList<KeyboardHeightListener>> = ConcurrentHashMap()

    /**
     * Does nothing unless context is an Activity. A forced toggle hides a keyboard that is already
     * shown, and any exception is silently dropped.
     */
    @JvmStatic
    fun toggleKeyboard(context: Context?) {
        try {
            (context as? Activity
                    ?: return).let { (it.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0) }
        } catch (_: Throwable) {
        }
    }

    /**
     * Hides only when the input method is active and the Activity has a focused view, whose window
     * token names the window to hide from.
     */
    @JvmStatic
    fun hideSoftInput(context: Context?) {
        try {
            (context as? Activity
                    ?: return).let {
                (it.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputMethodManager ->
                    if (inputMethodManager.isActive && it.currentFocus != null) inputMethodManager.hideSoftInputFromWindow(it.currentFocus!!.windowToken, 0)
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * An attached view (non-null window token) gets focus and an explicit show request. A null or
     * detached view falls back to a forced toggle instead. Errors are logged, not thrown.
     */
    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        try {
            (context as? Activity
                    ?: return).let {
                (it.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager).let { inputMethodManager ->
                    if (view?.windowToken != null) {
                        view.requestFocus()
                        inputMethodManager?.showSoftInput(view, 0)
                    } else inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
            }
        } catch (e: Throwable) {
            ALog.i("KeyboardUtil", "showKeyboard:error, ${e.message}")
        }
    }

    fun hideKeyboard(context: Context?, view: View?) {
        if (view == null) return
        try {
            (context as? Activity
                    ?: return).let {
                (it.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { inputMethodManager ->
                    if (inputMethodManager.isActive) inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        } catch (e: Throwable) {
            ALog.i("KeyboardUtil", "hideKeyboard:error, ${e.message}")
        }
    }

    /**
     * Persisted under KEYBOARD_HEIGHT and reads 0 if never written. The listeners here never store
     * into it, so it changes only when a caller assigns it.
     */
    var keyboardHeight: Int
        get() = prefs.getInt("KEYBOARD_HEIGHT", 0)
        set(height) {
            prefs.edit().putInt("KEYBOARD_HEIGHT", height).apply()
        }

    @JvmStatic
    fun addKeyboardListener(activity: Activity?, listener: KeyboardHeightCallback) {
        if (activity == null) return
        val decorView = activity.findViewById<View>(android.R.id.content) ?: return
        val key = activity.toString()
        // A listener already stored under the key is reused, so a second call ignores its new
        // callback. putIfAbsent makes racing callers share whichever instance was stored first.
        val heightListener = listeners[key] ?: KeyboardHeightListener(activity, listener).let {
            listeners.putIfAbsent(key, it) ?: it
        }
        // A reused listener is detached first so the observer holds it only once.
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(heightListener)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(heightListener)
    }

    @JvmStatic
    fun addKeyboardListener(fragment: Fragment?, listener: KeyboardHeightCallback) {
        // Keyed by the fragment but measured on the host Activity's window, so a fragment and its
        // Activity can each hold a listener at once.
        val activity = fragment?.activity ?: return
        val decorView = activity.findViewById<View>(android.R.id.content) ?: return
        val key = fragment.toString()
        val heightListener = listeners[key] ?: KeyboardHeightListener(activity, listener).let {
            listeners.putIfAbsent(key, it) ?: it
        }
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(heightListener)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(heightListener)
    }

    @JvmStatic
    fun removeKeyboardListener(fragment: Fragment?) {
        val decorView : View? = fragment?.activity?.findViewById(android.R.id.content)
        if (decorView == null) return
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(listeners.remove(fragment.toString()) ?: return)
    }

    @JvmStatic
    fun removeKeyboardListener(activity: Activity?) {
        val decorView: View = activity?.findViewById(android.R.id.content) ?: return
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(listeners.remove(activity.toString()) ?: return)
    }

    // The keyboard counts as shown when it hides at least 400 px of the decor view.
    @JvmStatic
    fun isKeyboardShowing(activity: Activity?): Boolean {
        if (activity == null) return false
        // For example, a 2400 px decor view whose visible frame ends at 1500 gives diff 900 and
        // reports showing. A frame ending at 2300 gives 100 and reports hidden.
        val diff = activity.window.decorView.height - Rect().run {
            activity.window.decorView.getWindowVisibleDisplayFrame(this)
            this.bottom
        }
        return diff >= 400
    }

    @JvmStatic
    fun isTouchOutsideEditText(v: View, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom: Int = top + v.height
            val right: Int = left + v.width
            // Bounds are exclusive. An EditText at window (100, 200) sized 300 x 80 spans 100..400
            // by 200..280, so (250, 240) returns false while x = 100 counts as outside.
            // Non-EditText views always return true.
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        return true
    }

    interface KeyboardHeightCallback {
        fun onKeyboardHeightChanged(height: Int)
    }

    private class KeyboardHeightListener(private val activity: Activity, private val listener: KeyboardHeightCallback) :
            ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Starts at the height measured at construction, so the first layout fires the callback
         * only if the height has since changed.
         */
        private var keyboardHeight: Int

        private fun measureKeyboardHeight(window: Window?): Int {
            val decorView = window?.decorView ?: return 0
            val screenHeight = decorView.bottom
            val rect = Rect().apply {
                decorView.getWindowVisibleDisplayFrame(this)
            }
            // Distance from the decor view's bottom to the visible frame's bottom, e.g. 2400 -
            // 1600 = 800. abs keeps it non-negative, and a missing window gives 0.
            return abs(screenHeight - rect.bottom)
        }

        override fun onGlobalLayout() {
            val height = measureKeyboardHeight(activity.window)
            if (keyboardHeight != height) {
                listener.onKeyboardHeightChanged(height)
                keyboardHeight = height
            }
        }

        init {
            keyboardHeight = measureKeyboardHeight(activity.window)
        }
    }
}
