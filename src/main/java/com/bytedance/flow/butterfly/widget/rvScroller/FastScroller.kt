package com.bytedance.flow.butterfly.widget.rvScroller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.DimensionUtils

/**
 * A list's fast scroller: a strip along the list's end edge, laid over the list in its parent.
 * While enabled, dragging along it jumps the list to the same fraction of its items and shows the
 * section text of that item (from its [SectionIndexer]) beside the thumb.
 */
class FastScroller(context: Context) : View(context) {

    /** The text shown for the item at a position while dragging. */
    interface SectionIndexer {
        fun getSectionText(position: Int): CharSequence
    }

    /** Hears the scroller's drags. */
    interface FastScrollListener

    private var recyclerView: RecyclerView? = null
    private var indexer: SectionIndexer? = null
    private var listener: FastScrollListener? = null
    private var thumbFraction = 0f
    private var section: CharSequence? = null

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = DimensionUtils.dpToPx(14).toFloat()
        textAlign = Paint.Align.RIGHT
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            thumbFraction = if (range > 0) recyclerView.computeVerticalScrollOffset().toFloat() / range else 0f
            invalidate()
        }
    }

    /** Lays the scroller over [list], in the list's parent. */
    fun attachTo(list: RecyclerView) {
        if (recyclerView === list && parent != null) return
        detach()
        val host = list.parent as? ViewGroup ?: return
        recyclerView = list
        list.addOnScrollListener(scrollListener)
        val width = DimensionUtils.dpToPx(160)
        val params = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
        host.addView(this, params)
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        (parent as? ViewGroup)?.removeView(this)
    }

    fun setSectionIndexer(indexer: SectionIndexer?) {
        this.indexer = indexer
    }

    fun setFastScrollListener(listener: FastScrollListener?) {
        this.listener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView
        // Only touches that start on the strip at the end edge are taken, and only while enabled.
        if (!isEnabled || list == null ||
            (event.actionMasked == MotionEvent.ACTION_DOWN && event.x < width - DimensionUtils.dpToPx(24))) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                thumbFraction = (event.y / height.coerceAtLeast(1)).coerceIn(0f, 1f)
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) {
                    val position = ((count - 1) * thumbFraction).toInt()
                    list.scrollToPosition(position)
                    section = indexer?.getSectionText(position)
                }
                invalidate()
            }
            else -> {
                section = null
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isEnabled) return
        val thumbWidth = DimensionUtils.dpToPx(4).toFloat()
        val thumbHeight = DimensionUtils.dpToPx(40).toFloat()
        val top = (height - thumbHeight) * thumbFraction
        canvas.drawRect(width - thumbWidth, top, width.toFloat(), top + thumbHeight, thumbPaint)
        section?.takeIf { it.isNotEmpty() }?.let {
            canvas.drawText(it.toString(), width - thumbWidth * 4, top + thumbHeight / 2, textPaint)
        }
    }
}
