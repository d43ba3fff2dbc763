/*
 * Draws a co-creator label as a single inline chip inside text. The companion builds the label
 * from a deduplicated creator list, and the span stores that text, measures it with its own paint
 * and reports the width to the layout through getSize. setCoCreators can be called later to swap
 * the text, and it re-measures so that getSize and the chip width stay in step. The text paint is
 * styled in init before the first measurement, since measuring with an unstyled paint would size
 * the chip for the wrong font.
 */
package com.bytedance.flow.butterfly.richtext.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import butterfly.api.common.artwork.kotlin.CoCreator
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.richtext.creators.formatNickname2
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.util2.dpF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.util.TuxTextPaint

class CoCreatorsSpan(
    coCreators: List<CoCreator>
) : ReplacementSpan() {

    companion object {
        /**
         * Unlike formatCreatorsLabel, this keeps the signed-in user; callers can filter first with
         * withoutUser. Duplicates by userId collapse to the first one. One creator then uses the
         * single string, and two or more use the plural string with the count.
         */
        fun formatCreatorsText(coCreators: List<CoCreator>): String {

            val filteredCoCreators = mutableListOf<CoCreator>()
            for (item in coCreators) {
                val findCoCreator = filteredCoCreators.find { it.userId == item.userId }
                if (findCoCreator == null) {
                    filteredCoCreators.add(item)
                }
            }

            if (filteredCoCreators.isEmpty()) return ""
            if (filteredCoCreators.size == 1) {
                return ProcessContext.appContext.getString(
                    ResourceIds.StringIds.co_creator_label,
                    filteredCoCreators.first().formatNickname2()
                )
            }
            if ((filteredCoCreators.size) > 1) {

                return ProcessContext.appContext.resources.getQuantityString(
                    ResourceIds.PluralIds.co_creators_label,
                    filteredCoCreators.size,
                    filteredCoCreators.first().formatNickname2(),
                    filteredCoCreators.size
                )
            }
            return ""
        }

        /**
         * Returns a new list without entries whose userId matches userInfo. A null userInfo
         * removes nothing, and the input list is left unchanged.
         */
        fun withoutUser(coCreators: List<CoCreator>, userInfo: UserInfo?): List<CoCreator> {
            val copy = coCreators.toMutableList()
            copy.removeAll { userInfo != null && it.userId == userInfo.userId }
            return copy
        }
    }

    private var coCreators: List<CoCreator> = ArrayList()
    private var width = 0
    private var text = ""

    private val paddingStart = 8.dp
    private val gap = 8.dp
    private val paddingEnd = 8.dp

    private val cornerRadius = 8.dpF

    private val textPaint = TuxTextPaint()

    private val backgroundColor by lazy {
        Color.parseColor(
            "#1FF5F7F7"
        )
    }

    private val textColor by lazy {
        Color.parseColor(
            "#BFF5F7F7"
        )
    }

    init {
        MethodCollector.i(5289)
        textPaint.apply {
            color = textColor
            applyTextStyle(1125)
        }
        setCoCreators(coCreators)
        updateWidth()
        MethodCollector.o(5289)
    }

    private fun drawText(canvas: Canvas, x: Float, top: Int, bottom: Int) {
        MethodCollector.i(5550)
        val fontMetrics = textPaint.fontMetrics
        // Places the baseline so the ascent-to-descent box is centred in the line. With top 0,
        // bottom 40, ascent -30 and descent 10, the baseline is 20 + 20 - 10 = 30, so the glyphs
        // span 0 to 40.
        val textOffset =
            top + (bottom - top) / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        canvas.drawText(
            text,
            x + paddingStart,
            textOffset,
            textPaint
        )
        MethodCollector.o(5550)
    }

    fun updateWidth(){
        MethodCollector.i(5408)
        // For example, text measuring 100 px with 8 dp paddings and gap at density 2 gives 16 +
        // 100 + 16 + 16 = 148.
        width = paddingStart + textPaint.measureText(text).toInt() + gap + paddingEnd
        MethodCollector.o(5408)
    }

    fun setCoCreators(coCreators: List<CoCreator>) {
        MethodCollector.i(5350)
        text = formatCreatorsText(coCreators)
        updateWidth()
        MethodCollector.o(5350)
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
        MethodCollector.i(5506)
        drawText(canvas, x, top, bottom)
        paint.color = backgroundColor
        // The rounded background stops paddingEnd short of the reported width and is inset 1.5 dp
        // from the line's top and bottom.
        canvas.drawRoundRect(
            RectF(
                x,
                (top + 1.5.dp).toFloat(),
                x + width - paddingEnd,
                (bottom - 1.5.dp).toFloat()
            ),
            cornerRadius,
            cornerRadius,
            paint
        )
        MethodCollector.o(5506)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        MethodCollector.i(5457)
        // Returns only the cached width and leaves fm untouched, so the span does not change the
        // line height.
        val size = width
        MethodCollector.o(5457)
        return size
    }
}
