/*
 * Draws the 26 letters in rows of equal height and maps each touch's y position to a row.
 * onTouchEvent updates the selected row and calls the listener, then onDraw paints the selected
 * letter in a highlight color and every other letter in dark gray.
 */
package com.fenleza.business.login.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The country list's letter index: the letters A to Z down the side; touching or sliding over one
 * tells the listener that letter and its position.
 */
class SlideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnLetterSelectedListener {
        fun onLetterSelected(s: String, position: Int)
    }

    var onLetterSelectedListener: OnLetterSelectedListener? = null

    private val letters = ('A'..'Z').map { it.toString() }
    /**
     * This is the index of the highlighted letter. The value -1 means no letter is highlighted,
     * which is the state after the finger lifts or the gesture is cancelled.
     */
    private var selected = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = height.toFloat() / letters.size
        letters.forEachIndexed { index, letter ->
            paint.color = if (index == selected) Color.parseColor("#FF3F51B5") else Color.DKGRAY
            // The baseline is the row's top plus half of (row height plus text size). For example,
            // a 520 px view gives 20 px rows, so with 24 px text the letter B is drawn at 20 + 22
            // = 42.
            canvas.drawText(letter, width / 2f, itemHeight * index + (itemHeight + paint.textSize) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The y position is scaled to a row and clamped, so a finger above or below the
                // bar picks A or Z. For example, y = 50 in a 520 px bar gives 50 / 520 * 26 = 2.5,
                // which is row 2, the letter C.
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                // The listener fires once per change of letter, not on every move event.
                if (index != selected) {
                    selected = index
                    onLetterSelectedListener?.onLetterSelected(letters[index], index)
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selected = -1
                invalidate()
            }
        }
        // Returning true claims the gesture, so the view keeps receiving the MOVE and UP events
        // that follow.
        return true
    }
}
