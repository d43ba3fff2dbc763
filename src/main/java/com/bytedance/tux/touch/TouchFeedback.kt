/*
 * Extension functions that give views press feedback from theme attributes: either an alpha fade
 * through TouchAlphaListener, or a foreground that shows a color only in the pressed state. A
 * missing attribute falls back to a default alpha, to the unblended color, or to leaving the view
 * unchanged. Each function wraps its body in MethodCollector.i and MethodCollector.o with the same
 * number, and early returns call o first so every i is matched.
 */
package com.bytedance.tux.touch

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.Tux
import com.bytedance.tux.drawable.GradientBuilder
import com.bytedance.tux.util.resolveColor
import com.bytedance.tux.util.resolveFloat

fun View.setTouchFeedback(listener: ((View, MotionEvent) -> Boolean)? = null) {
    MethodCollector.i(1434)
    val pressedAlpha = context.getPressedAlpha()
    // A zero duration makes the alpha change take effect at once instead of fading.
    val durationMs = 0L
    // Replaces any touch listener already on the view; the passed listener is still called from
    // inside TouchAlphaListener.
    setOnTouchListener(TouchAlphaListener(pressedAlpha, durationMs, listener))
    MethodCollector.o(1434)
}

fun Context.getPressedAlpha(): Float {
    MethodCollector.i(1164)
    // Uses 0.2 when the theme does not define the pressed alpha attribute.
    val alpha = resolveFloat(Tux.AttrRes.pressedAlpha) ?: 0.2f
    MethodCollector.o(1164)
    return alpha
}

fun Context.blendWithOverlay(color: Int): Int {
    MethodCollector.i(1208)
    val overlay = resolveColor(Tux.AttrRes.pressedOverlayColor) ?: run {
        MethodCollector.o(1208)
        return color
    }
    // Draws the overlay over the color, so 0x80000000 over opaque white 0xFFFFFFFF gives opaque
    // gray 0xFF7F7F7F.
    val blended = ColorUtils.compositeColors(overlay, color)
    MethodCollector.o(1208)
    return blended
}

private fun createPressedDrawable(context: Context, color: Int, cornerRadius: Float): Drawable {
    MethodCollector.i(1282)
    // Only a positive radius gets rounded corners; zero or a negative radius gives a plain
    // rectangle.
    val drawable = if (cornerRadius > 0f) {
        val builder = GradientBuilder()
        builder.solidColor = color
        builder.cornerRadius = cornerRadius
        builder.build(context)
    } else {
        ColorDrawable(color)
    }
    MethodCollector.o(1282)
    return drawable
}

private fun View.applyForegroundColor(colorAttr: Int, cornerRadius: Float) {
    MethodCollector.i(1354)
    val drawable = StateListDrawable()
    // If the theme lacks the attribute, the view's foreground is left untouched.
    val color = context.resolveColor(colorAttr) ?: run {
        MethodCollector.o(1354)
        return
    }
    // View.foreground can be set on any view only from API 23 on, so older devices get no pressed
    // feedback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val pressed = createPressedDrawable(context, color, cornerRadius)
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        // The empty state set matches every state, so it must come after the pressed entry;
        // StateListDrawable uses the first match, and this makes the view transparent when it is
        // not pressed.
        drawable.addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
        foreground = drawable
    }
    MethodCollector.o(1354)
}

/**
 * Same pressed foreground as applyForegroundColor, but with a color given directly instead of one
 * taken from the theme.
 */
fun View.applyPressedForeground(color: Int, cornerRadius: Float) {
    MethodCollector.i(1855)
    val drawable = StateListDrawable()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val pressed = createPressedDrawable(context, color, cornerRadius)
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        drawable.addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
        foreground = drawable
    }
    MethodCollector.o(1855)
}

/**
 * With the default radius of 0 the overlay is a square ColorDrawable.
 */
fun View.setPressedOverlay(radius: Float = 0f) {
    MethodCollector.i(1631)
    applyForegroundColor(Tux.AttrRes.pressedOverlayColor, radius)
    MethodCollector.o(1631)
}

fun View.setSecondaryPressedOverlay(radius: Float) {
    MethodCollector.i(1841)
    applyForegroundColor(Tux.AttrRes.secondaryPressedOverlayColor, radius)
    MethodCollector.o(1841)
}
