/*
 * Draws an emoji drawable in place of its token text, centred on the vertical middle of the text
 * line, and reports a width and font metrics that match the drawable. draw and getSize share the
 * skipDraw flag. When draw runs over a range whose length differs from the token length given at
 * construction, the flag is set. After that, the next mismatched getSize reports zero width, and
 * the next mismatched draw clears the flag without drawing.
 */
package com.bytedance.ies.xelement.text.emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Emoji 图片 Span，图片相对文字垂直居中绘制
 */
class EmojiImageSpan(
        drawable: Drawable, length: Int?, text: CharSequence?
) : ImageSpan(drawable) {
    // null 或匹配文本的长度
    private var expectedLength: Int? = null

    // Emoji 字符
    private var text: CharSequence? = null

    // 水平偏移
    private var horizontalOffset = 0

    // 是否跳过 Span 的绘制
    private var skipDraw = false

    init {
        this.expectedLength = length
        this.text = text
    }

    fun getText(): CharSequence {
        return text ?: ""
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        if (expectedLength != null && expectedLength != end - start && skipDraw) {
            skipDraw = false
            return
        }

        val ld = getDrawable()
        val fm = paint.fontMetricsInt
        // This is twice the line's vertical middle, y + (ascent + descent) / 2. Halving it and
        // subtracting half the drawable height centres the image. For example, y 100, ascent -40
        // and descent 10 give 170 and then 85, and a 30-pixel drawable gets a top of 70.
        val transY = fm.descent + y + y + fm.ascent
        val transYY = (transY / 2) - (ld.bounds.bottom / 2)

        canvas.save()
        canvas.translate(x + horizontalOffset, transYY.toFloat())
        ld.draw(canvas)
        canvas.restore()

        if (expectedLength != null && expectedLength != end - start) {
            // 绘制区间长度与预期不一致时，下一次绘制与测量跳过该 Span
            skipDraw = true
        }
    }

    override fun getSize(
            paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        if (expectedLength != null && expectedLength != end - start && skipDraw) {
            return 0
        }

        val d: Drawable = getDrawable()
        val rect = d.bounds
        if (fm != null) {
            val nativeFm: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontHeight = nativeFm.bottom - nativeFm.top
            val drHeight = rect.bottom - rect.top
            val centerY: Int = drHeight / 2

            val fontAscent = fontHeight / 4
            val fontDescent = centerY + fontAscent

            // Shapes the line to the drawable's height. A font height of 40 gives a quarter of 10,
            // and a drawable height of 30 gives a centerY of 15, so ascent is -25 and descent is
            // 5.
            fm.ascent = -fontDescent
            fm.top = fm.ascent
            fm.bottom = centerY - fontAscent
            fm.descent = centerY - fontAscent
        }

        return rect.right
    }
}
