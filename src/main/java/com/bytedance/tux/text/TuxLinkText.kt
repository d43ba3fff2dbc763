/*
 * Builds a link-style CharSequence through a fluent builder. Setters and the applyFontStyle and
 * applyColorRole steps store the text, icon sizes in pixels and color attributes, then build
 * assembles the result in a fixed order. The output is a direction mark, an optional leading icon,
 * the main text styled by TuxFontString, an optional trailing icon, and finally one color span
 * across everything. When a click action exists and the link is enabled, that color span is an
 * ActionColorSpan, which TuxLinkMovement dims on press and restores on release.
 */
package com.bytedance.tux.text

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.bytedance.tux.Tux
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.drawable.isIconDrawable
import com.bytedance.tux.span.TuxClickableSpan
import com.bytedance.tux.span.TuxClickableSpan.TextViewSpanListener
import com.bytedance.tux.span.VerticalDrawableSpan as TuxVerticalDrawableSpan
import com.bytedance.tux.touch.getPressedAlpha
import com.bytedance.tux.util.TuxViewSpacing
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.resolveColor
import com.ss.android.ugc.aweme.tux.theme.model.IconMetrics
import com.ss.android.ugc.aweme.tux.theme.font.createConfigForSize
import kotlin.math.roundToInt

class TuxLinkText {
    private var text: String? = null
    private var textRes: Int? = null
    private var textStyle = 0
    private var colorRole = 0
    private var onClickAction: (() -> Unit)? = null
    private var drawableSize = 0 // kept in pixel
    private var drawableTint = 0
    private var drawableMargin = 0 // kept in pixel
    private var imageSpacing = 0 // kept in pixel
    @ColorInt
    private var primaryColor = 0
    @ColorInt
    private var secondaryColor = 0
    private var tuxDrawable: TuxDrawableBuilder? = null
    private var isTrailingVisible = true
    private var isEnabled = true

    private fun setTextStyle(style: Int): TuxLinkText = apply {
        textStyle = style
    }

    private fun setColorRole(role: Int): TuxLinkText = apply {
        colorRole = role
    }

    /**
     * Sets the font style and derives the leading icon size, the trailing icon size and the
     * spacing after the leading icon from its font size.
     */
    fun applyFontStyle(textStyle: Int): TuxLinkText {
        return setTextStyle(textStyle).apply {
            // The font size from the style config picks the icon metrics; e.g. size 16 picks
            // IconMetrics(18, 12, 4), size 19 falls in the up-to-20 band, and any size above 32
            // falls back to the same values as 16.
            val iconMetrics = createConfigForSize(textStyle).fontSize.run {
                when {
                    this <= 13 -> IconMetrics(14, 10, 4)
                    this == 14 || this == 15 -> IconMetrics(16, 12, 4)
                    this == 16 -> IconMetrics(18, 12, 4)
                    this == 17 -> IconMetrics(18, 12, 6)
                    this <= 20 -> IconMetrics(20, 14, 6)
                    this <= 24 -> IconMetrics(24, 16, 8)
                    this <= 32 -> IconMetrics(32, 20, 8)
                    else -> IconMetrics(18, 12, 4)
                }
            }

            // Metrics are in dp and are stored as rounded pixels so that build can use them
            // directly.
            drawableSize = iconMetrics.size.dpToPx().roundToInt()
            drawableMargin = iconMetrics.margin.dpToPx().roundToInt()
            imageSpacing = iconMetrics.spacing.dpToPx().roundToInt()
        }
    }

    fun setText(text: String): TuxLinkText = apply {
        this.text = text
    }

    fun setTrailingVisible(isTrailingVisible: Boolean): TuxLinkText = apply {
        this.isTrailingVisible = isTrailingVisible
    }

    fun build(context: Context): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        val drawable: TuxDrawableBuilder? = tuxDrawable?.copy()
        drawable?.apply {
            // A width or height below zero means unset and takes the font-derived drawableSize.
            if (width < 0) width = drawableSize
            if (height < 0) height = drawableSize
        }
        val drawableColor = if (isEnabled) primaryColor else secondaryColor

        // set direction
        val dirFlag = if (TuxViewSpacing.isRtl(context)) 0x200F else 0x200E
        // The mark is chosen from the context's layout direction and sits at index 0, ahead of
        // every icon and the text.
        spannableStringBuilder.append(dirFlag.toChar().toString())

        // leading icon
        drawable?.run {
            // Drawables for which isIconDrawable is false take the enabled or disabled color; the
            // others keep their own.
            if (!isIconDrawable(this)) {
                color = drawableColor
            }

            if (size > 0) {
                val span = buildWrapped(context)
                span.setMargins(TuxViewSpacing.isRtl(context), marginEnd = imageSpacing)
                // A one-character placeholder is appended and the drawable span covers exactly
                // that character, so the icon takes its place when drawn.
                spannableStringBuilder.append("*")
                spannableStringBuilder.setSpan(
                    span,
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // main text
        TuxFontString(resolveText(context, text, textRes)).also {
            // The text style covers only the main text's range, because TuxFontString spans its
            // own whole length before being appended.
            it.applyTuxStyle(textStyle)
            spannableStringBuilder.append(it)
        }

        // tailing icon
        if (isTrailingVisible) {
            // The trailing icon is built fresh from drawableTint and drawableMargin, which are set
            // by applyColorRole and applyFontStyle; without those calls both stay 0.
            val drawableBuilder = TuxDrawableBuilder()
            drawableBuilder.size = drawableTint
            drawableBuilder.color = drawableColor
            drawableBuilder.width = drawableMargin
            drawableBuilder.height = drawableMargin

            drawableBuilder.run {
                val wrappedDrawable = buildWrapped(context)
                spannableStringBuilder.append("*")
                spannableStringBuilder.setSpan(
                    wrappedDrawable,
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // set color
        context.resolveColor(drawableColor)?.let {
            // If the color cannot be resolved, no color span is added; otherwise the span covers
            // the whole built text, including the mark and the icons.
            spannableStringBuilder.setSpan(
                if (onClickAction == null || !isEnabled) {
                    ForegroundColorSpan(it)
                } else {
                    ActionColorSpan(
                        onClickAction,
                        it
                    )
                },
                0,
                spannableStringBuilder.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    /**
     * A literal text wins over a string resource; with neither, the text is empty.
     */
    private fun resolveText(context: Context, text: String?, textRes: Int?): String {
        return when {
            text != null -> text
            textRes != null -> context.resources.getString(textRes)
            else -> ""
        }
    }

    fun applyColorRole(colorRole: Int): TuxLinkText {
        return setColorRole(colorRole).apply {
            drawableTint = Tux.Sizes.DEFAULT
            secondaryColor = Tux.AttrRes.defaultSecondaryColor
            // A role outside 0 to 5 returns early, leaving primaryColor as it was, while
            // drawableTint and secondaryColor are already set.
            primaryColor = when (colorRole) {
                0 -> Tux.AttrRes.colorRole0
                1 -> Tux.AttrRes.colorRole1
                2 -> Tux.AttrRes.colorRole2
                3 -> Tux.AttrRes.colorRole3
                4 -> Tux.AttrRes.colorRole4
                5 -> Tux.AttrRes.colorRole5
                else -> null
            } ?: return@apply
        }
    }

    /**
     * A clickable color span whose alpha is mutable state: press and release change it, and both
     * the text paint and every VerticalDrawableSpan in the touched text pick it up.
     */
    private class ActionColorSpan(
        private val action: (() -> Unit)?,
        @ColorInt
        private val color: Int
    ) :
        TuxClickableSpan(), TextViewSpanListener {
        private var alpha: Int = Color.alpha(color)

        private fun applyAlphaToSpans(spanned: Spanned) {
            spanned.getSpans(
                0,
                spanned.length,
                TuxVerticalDrawableSpan::class.java
            ).forEach {
                it.setAlpha(alpha)
            }
        }

        override fun onPress(view: TextView, spanned: Spanned, offset: Int) {
            // The pressed alpha scales the color's own alpha and then truncates; e.g. alpha 255
            // with a factor of 0.5 gives 127.
            alpha = (Color.alpha(color) * view.context.getPressedAlpha()).toInt()
            applyAlphaToSpans(spanned)
        }

        override fun onRelease(view: TextView, spanned: Spanned, offset: Int) {
            alpha = Color.alpha(color)
            applyAlphaToSpans(spanned)
        }

        override fun onClick(widget: View) {
            action?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the alpha changes; red, green and blue always come from the original color.
            ds.color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        }
    }
}
