/*
 * Renders a topic as an inline chip in text: a topic icon, the title and a close icon over a
 * rounded, tinted background. The constructor builds both icons at fixed sizes and measures the
 * title, setTopic swaps the title and remeasures, and getSize reports that width to the layout.
 * Each draw lays out the left icon, the title and the close icon from the span's x position and
 * centers each of them vertically in the line. bindTouchListener installs a TextView touch
 * handler. When a finger lifts over a topic span, the handler tests the close icon's last drawn
 * bounds and runs the callback.
 */
package com.fenleza.business.creation.publish.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.view.MotionEvent
import android.widget.TextView

import butterfly.api.common.topic.kotlin.Topic

import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.util.TuxTextPaint
import com.ss.android.agilelogger.ALog

class TopicSpan(topic: Topic?) : ReplacementSpan() {
    private var width: Int = 0 //总宽

    private var title: String

    private var leftIcon: Drawable? = null

    private var closeIcon: Drawable? = null

    private val textPaint: TuxTextPaint = TuxTextPaint()

    private val backgroundColor = Color.parseColor("#1452A80F")

    private val textColor = Color.parseColor("#52A80F")

    private val horizontalPadding = DimensionUtils.dp(32)

    private val iconStartPadding = DimensionUtils.dp(8)

    private val iconSize = DimensionUtils.dp(15)

    private val iconTextGap = DimensionUtils.dp(3)

    private val textEndGap = DimensionUtils.dp(2)

    private val closeIconSize = DimensionUtils.dp(16)

    private val closeIconStartGap = DimensionUtils.dp(6)

    private val endPadding = DimensionUtils.dp(8)

    private val cornerRadius = DimensionUtils.dpFloat(8)

    init {
        MethodCollector.i(5970);
        title = topic?.title ?: ""

        val builder = TuxDrawableBuilder()
        builder.size = ResourceIds.Icons.topicIcon
        builder.height = iconSize
        builder.width = iconSize
        // Both icons are built with the application context during construction, and their bounds
        // are only placed once draw runs.
        leftIcon = builder.build(ProcessContext.getAppContext()) as Drawable
        val builder1 = TuxDrawableBuilder()
        builder1.size = ResourceIds.Icons.closeIcon
        builder1.height = closeIconSize
        builder1.width = closeIconSize
        closeIcon = builder1.build(ProcessContext.getAppContext()) as Drawable

        textPaint.color = textColor
        textPaint.applyTextStyle(1125)
        updateWidth()
        MethodCollector.o(5970);
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        layoutX: Float,
        top: Int,
        vertical: Int,
        bottom: Int,
        paint: Paint
    ) {
        MethodCollector.i(6163);
        drawLeftIcon(canvas, layoutX, vertical, top, bottom)
        drawTitle(canvas, layoutX, vertical, top, bottom)
        drawCloseIcon(canvas, layoutX, vertical, top, bottom)
        paint.color = backgroundColor
        val rect = RectF(
            layoutX,
            (top + DimensionUtils.dp(1.5)).toFloat(),
            (width + layoutX - endPadding).toFloat(),
            (bottom - DimensionUtils.dp(1.5)).toFloat()
        )
        // 画圆角背景矩形
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        MethodCollector.o(6163);
    }

    private fun drawLeftIcon(canvas: Canvas, layoutX: Float, vertical: Int, top: Int, bottom: Int) {
        MethodCollector.i(6203);
        val left = layoutX + iconStartPadding
        // Centering uses integer division. A 40-pixel line with a 15-pixel icon gives top + 12,
        // because (40 - 15) / 2 truncates 12.5.
        val stickerTop = top + (bottom - top - iconSize) / 2
        leftIcon?.setBounds(
            left.toInt(),
            stickerTop,
            (left + iconSize).toInt(),
            stickerTop + iconSize
        )
        leftIcon?.draw(canvas)
        MethodCollector.o(6203);
    }

    private fun drawTitle(canvas: Canvas, layoutX: Float, vertical: Int, top: Int, bottom: Int) {
        MethodCollector.i(6302);
        val metrics = textPaint.fontMetrics
        // Half the line height plus half the glyph height, minus the descent, puts the midpoint of
        // the glyph box on the midpoint of the line.
        val centerY = top + (bottom - top) / 2 +
                (metrics.descent - metrics.ascent) / 2 - metrics.descent
        canvas.drawText(
            title,
            layoutX + iconStartPadding + iconSize + iconTextGap,
            centerY,
            textPaint
        )
        MethodCollector.o(6302);

    }

    private fun drawCloseIcon(canvas: Canvas, layoutX: Float, vertical: Int, top: Int, bottom: Int) {
        MethodCollector.i(6255);
        val stickerTop = top + (bottom - top - closeIconSize) / 2

        // The close icon is right-aligned, with its right edge closeIconStartGap plus endPadding
        // in from the span's width. With width 158 and layoutX 0, it spans 128 to 144.
        val right = layoutX + width - closeIconStartGap - endPadding
        val left = right - closeIconSize

        // These bounds stay on the drawable, and isCloseIconHit later tests touches against them.
        closeIcon?.setBounds(left.toInt(), stickerTop, right.toInt(), stickerTop + closeIconSize)
        closeIcon?.draw(canvas)
        MethodCollector.o(6255);
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        MethodCollector.i(6121);
        return width.also {
            MethodCollector.o(6121);
        }
    }

    fun updateWidth() {
        MethodCollector.i(6051);
        // Adds both icons, their gaps, the measured title and the paddings. With a 100-pixel title
        // and one pixel per dp, the total is 8 + 15 + 3 + 100 + 16 + 2 + 6 + 8 = 158.
        width = iconStartPadding + iconSize + iconTextGap +
                textPaint.measureText(title, 0, title.length).toInt() + closeIconSize + textEndGap +
                closeIconStartGap + endPadding
        MethodCollector.o(6051);
    }

    fun bindTouchListener(textView: TextView?, onCloseIconClick: () -> Unit) {
        MethodCollector.i(6082);
        textView?.setOnTouchListener { view, motionEvent ->
            MethodCollector.i(6395);
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val x = motionEvent.x
                val y = motionEvent.y
                // Subtracting the total padding turns view coordinates into layout coordinates.
                // These match both getOffsetForHorizontal and the icon bounds set during draw.
                val relX = x - textView.totalPaddingLeft
                val relY = y - textView.totalPaddingTop
                val layout = textView.layout
                val offset =
                    layout.getOffsetForHorizontal(layout.getLineForVertical(relY.toInt()), relX)
                val ss = SpannableString.valueOf(textView.text)
                // Querying the empty range at the offset finds any TopicSpan that covers that
                // character.
                val spans = ss.getSpans(
                    offset,
                    offset,
                    TopicSpan::class.java
                )
                if (spans.isEmpty()) return@setOnTouchListener false.also { MethodCollector.o(6395) } // 如果没点中任何 Span，就不拦截事件

                val span = spans.getOrNull(0)
                if (span == null) return@setOnTouchListener false.also { MethodCollector.o(6395) }
                // The hit test uses this span's own close icon bounds and compares them with the
                // touch point in layout coordinates.
                if (isCloseIconHit(relX, relY)) {
                    onCloseIconClick.invoke()
                }
            }
            MethodCollector.o(6395);
            // Returning false leaves the event to the TextView, so its normal touch handling still
            // runs even when the close icon was hit.
            return@setOnTouchListener false
        }
        MethodCollector.o(6082);
    }

    fun setTopic(topic: Topic) {
        MethodCollector.i(6011);
        title = topic.title
        updateWidth()
        MethodCollector.o(6011);
    }

    private fun isCloseIconHit(x: Float, y: Float): Boolean {
        MethodCollector.i(6349);
        val bounds = closeIcon?.bounds ?: return false.also {
            MethodCollector.o(6349);
        }

        // Grows the hit area by 4 dp on each side. A 16-pixel icon at 128 to 144 then accepts x
        // from 124 to 148.
        val touchSlop = DimensionUtils.dp(4)

        val scaleTouchBound = Rect(
            bounds.left - touchSlop,
            bounds.top - touchSlop,
            bounds.right + touchSlop,
            bounds.bottom + touchSlop
        )

        val clicked = scaleTouchBound.contains(x.toInt(), y.toInt())
        ALog.d(
            "PublishTopicSpan",
            "scaleToucheBound = $scaleTouchBound x = $x y = $y clicked = $clicked"
        )
        MethodCollector.o(6349);
        return clicked

    }
}
