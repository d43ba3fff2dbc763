package com.bytedance.tux.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * The design system's tab bar: a row of text tabs, one selected, with an indicator under it that
 * follows a pager's scrolling (through [setScrollPosition]) and moves on a selection.
 */
class TuxTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val strip = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private val tabs = mutableListOf<Tab>()
    private val indicatorHelper = TabIndicatorHelper()
    private val indicatorHeight = 2.dpToPx().roundToInt()
    private var selectedPosition = -1
    private var fullWidthIndicator = false
    private val listeners = mutableListOf<(Tab) -> Unit>()

    /** Drawn under the selected tab. */
    var indicator: Drawable = ColorDrawable(Color.BLACK)

    init {
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * One tab: its text and its place in the bar.
     */
    inner class Tab internal constructor(val text: CharSequence) {
        internal val view = TabView(context, text)

        val position: Int
            get() = tabs.indexOf(this)
    }

    /**
     * A tab's view; its content is its text, which the indicator is sized by.
     */
    class TabView(context: Context, text: CharSequence) : TuxTextView(context) {
        init {
            this.text = text
            gravity = Gravity.CENTER
            val padding = 12.dpToPx().roundToInt()
            setPadding(padding, 0, padding, 0)
        }

        val contentWidth: Int
            get() = paint.measureText(text.toString()).roundToInt()

        val contentHeight: Int
            get() = lineHeight
    }

    fun addTab(text: CharSequence): Tab {
        val tab = Tab(text)
        tabs += tab
        tab.view.setOnClickListener { selectTab(tab, false) }
        strip.addView(tab.view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        if (selectedPosition < 0) selectTab(tab, false)
        return tab
    }

    fun addOnTabSelectedListener(listener: (Tab) -> Unit) {
        listeners += listener
    }

    fun getTabCount(): Int = tabs.size

    fun getTabAt(position: Int): Tab? = tabs.getOrNull(position)

    fun getSelectedTabPosition(): Int = selectedPosition

    fun isFullWidthIndicator(): Boolean = fullWidthIndicator

    fun setFullWidthIndicator(fullWidth: Boolean) {
        fullWidthIndicator = fullWidth
        invalidate()
    }

    /**
     * Selects [tab]; [scrollSelect] tells a selection that came from a pager's page change, which
     * listeners are not told of again.
     */
    fun selectTab(tab: Tab?, scrollSelect: Boolean) {
        val position = tab?.position ?: return
        if (position < 0 || position == selectedPosition) return
        selectedPosition = position
        tabs.forEachIndexed { i, t -> t.view.isSelected = i == position }
        indicatorHelper.updateIndicator(this, tab.view, indicator)
        invalidate()
        if (!scrollSelect) listeners.toList().forEach { it(tab) }
    }

    /**
     * Puts the indicator [positionOffset] of the way from tab [position] to the next; with
     * [updateSelectedText] the nearer tab shows as selected.
     */
    fun setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean, updateIndicator: Boolean) {
        val from = tabs.getOrNull(position) ?: return
        if (updateIndicator) {
            indicatorHelper.updateIndicatorBetween(this, from.view, tabs.getOrNull(position + 1)?.view ?: from.view,
                positionOffset, indicator)
            invalidate()
        }
        if (updateSelectedText) {
            val nearest = if (positionOffset >= 0.5f) position + 1 else position
            tabs.forEachIndexed { i, t -> t.view.isSelected = i == nearest }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        indicator.setBounds(indicator.bounds.left, height - indicatorHeight, indicator.bounds.right, height)
        tabs.getOrNull(selectedPosition)?.let { indicatorHelper.updateIndicator(this, it.view, indicator) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (selectedPosition >= 0) indicator.draw(canvas)
    }
}
