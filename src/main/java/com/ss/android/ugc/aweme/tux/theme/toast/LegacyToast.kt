/*
 * Shows a short, centred toast with a custom Tux layout. show ignores null or blank text and
 * cancels the toast still held in currentToast before building a new one. showToast returns
 * without showing anything while the app is in the background. Any exception along the way is
 * logged, not thrown.
 */
package com.ss.android.ugc.aweme.tux.theme.toast

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.tux.Tux
import com.bytedance.tux.drawable.GradientBuilder
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.resolveColor
import com.ss.android.agilelogger.ALog
import kotlin.math.roundToInt

/**
 * 兼容老版本Toast的方案。
 */
object LegacyToast {
    /**
     * Keeps the last toast built so the next show call can cancel it first.
     */
    private var currentToast: Toast? = null

    private fun showToast(message: String) {
        val context = DisplayUtils.appContext
        // A skipped toast leaves currentToast pointing at the previous one.
        if (!ActivityStack.isAppForeground()) {
            return
        }

        // The background builder and the text colour lookup resolve their Tux attributes against
        // this themed wrapper. The layout itself is inflated from the plain app context.
        val wrapper = ContextThemeWrapper(context, ToastTheme.themeResId)
        currentToast = Toast(wrapper).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)

            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = layoutInflater.inflate(Tux.LayoutRes.legacyToast, null)

            val bgLayout = view.findViewById<View>(Tux.IdRes.toastContainer)
            bgLayout?.setBackgroundDrawable(GradientBuilder().apply {
                solidColorRes = Tux.AttrRes.toastBackground
                cornerRadius = 12.dpToPx()
                width = 36.dpToPx().roundToInt()
                height = 18.dpToPx().roundToInt()
            }.build(wrapper))

            view.findViewById<TuxTextView>(Tux.IdRes.toastText)?.apply {
                text = message
                // Falls back to white when the colour attribute does not resolve.
                setTextColor(wrapper.resolveColor(Tux.AttrRes.toastTextColor) ?: Color.WHITE)
            }

            setView(view)
        }

        currentToast?.show()
    }

    fun show(message: String?) {
        try {
            if (message.isNullOrBlank()) {
                return
            }

            currentToast?.cancel()
            showToast(message)
        } catch (e: Exception) {
            ALog.e("LegacyToast", e.message)
        }
    }
}
