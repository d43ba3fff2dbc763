/*
 * A text view that paints a drawable icon in its bottom-right corner after the text, or can
 * instead prefix the text with a tinted artwork icon span. Before drawing, onDraw checks whether
 * the last line leaves room for the corner icon. If it does not, onDraw appends a newline and
 * skips that pass so the next layout has a free line. Taps go through a gesture detector that
 * reports whether the tap landed inside the icon bounds from the last draw. Calling
 * setTextWithIcon switches the corner icon off, so the two modes never show together.
 */
package com.bytedance.flow.butterfly.font

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterfly.api.common.artwork.kotlin.ArtworkResource

import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPxFloat
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.span.VerticalDrawableSpan

class BFTVWithIcon(context: Context, attrs: AttributeSet?) : TuxTextView(context, attrs) {
    enum class DividerType {
        ON_BLUR,
        OUT_PROMPT
    }

    private val iconResId: Int
    private val iconColor: Int
    var realContent = ""
    /**
     * Assigned only in onDraw, so before the first draw getIconRect returns null and every tap
     * reports false.
     */
    private var icon: Drawable? = null
    private var iconVisible = true
    private var clickCallback: ((Boolean) -> Unit)? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val isClickIcon = icon?.bounds?.contains(e.x.toInt(), e.y.toInt())
            clickCallback?.invoke(isClickIcon == true)
            return true
        }
    })

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BFTVWithIcon)

        iconResId = a.getResourceId(R.styleable.BFTVWithIcon_iconSrc, R.drawable.ic_text_icon)
        iconColor = a.getColor(R.styleable.BFTVWithIcon_iconColor, ContextCompat.getColor(context, R.color.icon_default))
        a.recycle()

        // Adds 1dp bottom padding only when none was given, keeping any explicit value.
        if (paddingBottom == 0) {
            setPaddings(bottom = dpToPx(1))
        }
    }

    private fun buildSpannableWithIcon(color: Int, spannable: SpannableString, artworkResource: ArtworkResource): SpannableString {
        // The three placeholder characters at indexes 0 to 2 are covered by the icon span, and the
        // two spaces separate the icon from the text.
        val builder = SpannableStringBuilder("123  ").append(spannable)

        EffectPromptUtils.getArtworkIcon(artworkResource)?.apply {
            val iconW = intrinsicWidth
            val iconH = intrinsicHeight
            // Scales the icon to 11dp tall while keeping its aspect ratio. For example, at density
            // 3 a 66x66 icon gives ratio 66/33 = 2, which yields bounds 0,0,33,33.
            val ratio = iconH / dpToPxFloat(11)
            setBounds(0, 0, (iconW / ratio).toInt(), dpToPx(11))
            setTint(color)
            VerticalDrawableSpan(this, 1).apply {
                setVerticalOffset(4f)
                builder.setSpan(this, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        return SpannableString.valueOf(builder)
    }

    fun setTextWithIcon(text: String, iconType: IconType, dividerType: DividerType, artworkResource: ArtworkResource) {
        // Turning this off stops onDraw from reflowing and painting the corner icon, so only the
        // leading span shows.
        iconVisible = false
        realContent = text.trim()
        val temp = SpannableString(realContent)
        // ON_BLUR_PROMPT gets translucent white and every other type gets translucent black.
        val color = if (iconType == IconType.ON_BLUR_PROMPT) "#BFFFFFFF" else "#80000000"
        setText(buildSpannableWithIcon(Color.parseColor(color), temp, artworkResource))
    }

    fun getIconRect() = icon?.bounds

    override fun onDraw(canvas: Canvas) {
        val p = paint
        if (iconVisible && layout != null && layout.lineCount > 0) {
            // adjust the last line to allow icon to show
            val lastLineWidth = layout.getLineWidth(layout.lineCount - 1)
            val lastLineLeftoverWidth = width - lastLineWidth
            // The width of five spaces is used as the room the icon needs on the last line.
            val iconWidthToFillLastLine = p.measureText("     ")
            // Example: a 300px view with a 280px last line leaves 20px, which is at most 30px of
            // spaces, so a newline is appended. setText triggers a new layout, and returning skips
            // this frame. The next pass sees an empty last line and draws the icon.
            if (lastLineLeftoverWidth <= iconWidthToFillLastLine) {
                super.setText(
                    SpannableStringBuilder(text)
                        .append("\n"),
                    TextView.BufferType.SPANNABLE
                )
                return
            }
        }
        super.onDraw(canvas)

        if (iconVisible) {
            val w = width
            val h = height

            val drawable = ContextCompat.getDrawable(context, iconResId)
            icon = drawable
            drawable?.let {
                // Positions the icon 4dp from the right edge and 3dp above the bottom edge,
                // measured from the view bounds rather than from the padding.
                val x = (w - it.intrinsicWidth - dpToPx(4)).toFloat()
                val y = (h - it.intrinsicHeight - dpToPx(3)).toFloat()
                it.setBounds(x.toInt(), y.toInt(), (x + it.intrinsicWidth).toInt(), (y + it.intrinsicHeight).toInt())
                it.draw(canvas)
            }
        }
    }

    fun setClickCallback(callback: (Boolean) -> Unit) {
        clickCallback = callback
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false lets the view keep its normal touch handling after the detector has
            // seen the event.
            false
        }
    }
}
