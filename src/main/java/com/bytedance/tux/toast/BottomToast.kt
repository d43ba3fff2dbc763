package com.bytedance.tux.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * A toast at the bottom of the window it is shown over: a rounded card holding the message
 * between an optional start and end slot, raised by the bundle's bottom margin. The bundle's
 * start variant picks the card: 0 a light card with dark words (its slots coloured for it, as
 * the delete bar's), else the dark card with white words (the default, 3).
 */
class BottomToast(
    context: Context,
    parent: View,
    private val bundle: BottomToastBundle
) : BaseToast<BottomToastBundle>(parent, bundle) {

    private val light = bundle.startVariant == LIGHT_VARIANT

    private val messageView = TuxTextView(context).apply {
        setTextColor(if (light) LIGHT_TEXT_COLOR else Color.WHITE)
        setTuxTextSize(15f)
        text = bundle.getBundle().message
        bundle.messageFont?.let { setTuxFont(it) }
    }

    private val card: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padH = 16.dpToPx().roundToInt()
        val padV = 12.dpToPx().roundToInt()
        setPadding(padH, padV, padH, padV)
        background = GradientDrawable().apply {
            cornerRadius = 8.dpToPx()
            setColor(if (light) LIGHT_CARD_COLOR else CARD_COLOR)
            // A light card keeps an edge over a light page.
            if (light) setStroke(1.dpToPx().roundToInt(), LIGHT_EDGE_COLOR)
        }
        bundle.startSlot?.let { slot -> addView(FrameLayout(context).also(slot)) }
        addView(messageView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        bundle.endSlot?.let { slot -> addView(FrameLayout(context).also(slot)) }
        bundle.onClickListener?.let { setOnClickListener(it) }
    }

    init {
        val margin = 16.dpToPx().roundToInt()
        contentView = FrameLayout(context).apply {
            addView(card, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ).apply { setMargins(margin, 0, margin, bundle.bottomMargin) })
        }
        // Only a toast with a click listener takes touches; the rest of the screen stays usable.
        isTouchable = bundle.onClickListener != null
        isFocusable = false
    }

    override fun getToastView(): View = messageView

    override fun animateVisibility(visible: Boolean) {
        card.animate().cancel()
        if (visible) {
            card.alpha = 0f
            card.translationY = card.resources.displayMetrics.density * SLIDE_DP
            card.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_MS).start()
        } else {
            card.animate().alpha(0f).translationY(card.resources.displayMetrics.density * SLIDE_DP)
                .setDuration(ANIMATION_MS).start()
        }
    }

    private companion object {
        val CARD_COLOR = Color.parseColor("#E6161823")
        const val LIGHT_VARIANT = 0
        val LIGHT_CARD_COLOR = Color.WHITE
        val LIGHT_TEXT_COLOR = Color.parseColor("#E6000000")
        val LIGHT_EDGE_COLOR = Color.parseColor("#1F000000")
        const val SLIDE_DP = 16f
        const val ANIMATION_MS = 250L
    }
}
