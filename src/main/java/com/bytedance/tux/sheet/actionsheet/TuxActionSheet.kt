/*
 * Shows rows of actions in a sheet built through Builder, which writes the new sheet's private
 * fields before the sheet is shown. onCreateView reads those fields and stacks rows made by row,
 * one per action in the order given, then adds an optional grey gap and a cancel row. Each action
 * row closes the sheet first and then runs that action's click block.
 */
package com.bytedance.tux.sheet.actionsheet

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.sheet.BaseSheet
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * A bottom sheet of actions, one a row, with a cancel row under them. A tap on an enabled action
 * closes the sheet, then runs the action; cancel only closes it.
 */
class TuxActionSheet : BaseSheet() {

    private var actions: List<Action> = emptyList()

    /**
     * Null means no gap and no cancel row.
     */
    private var cancelText: CharSequence? = null

    /**
     * One row: its title (bold when asked), its style ([STYLE_DESTRUCTIVE] shows it in red), and
     * what a tap does.
     */
    class Action {
        internal var title: CharSequence = ""
        internal var bold = false
        /**
         * Any value other than STYLE_DESTRUCTIVE is drawn in black.
         */
        internal var style = STYLE_DEFAULT
        internal var enabled = true
        internal var click: (() -> Unit)? = null

        fun title(title: CharSequence, bold: Boolean = false): Action {
            this.title = title
            this.bold = bold
            return this
        }

        fun style(style: Int): Action {
            this.style = style
            return this
        }

        fun enabled(enabled: Boolean): Action {
            this.enabled = enabled
            return this
        }

        fun onClick(click: () -> Unit): Action {
            this.click = click
            return this
        }
    }

    class Builder {
        /**
         * A single sheet is filled in place, so build returns the same instance each time, and
         * calls made after build still change it.
         */
        private val sheet = TuxActionSheet()

        fun actions(vararg actions: Action): Builder {
            // Replaces any actions set earlier; it does not add to them.
            sheet.actions = actions.toList()
            return this
        }

        fun cancelText(text: CharSequence?): Builder {
            sheet.cancelText = text
            return this
        }

        fun build(): TuxActionSheet = sheet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        actions.forEach { action ->
            list.addView(row(inflater, action.title, action.bold, action.enabled,
                if (action.style == STYLE_DESTRUCTIVE) Color.rgb(0xE0, 0x20, 0x30) else Color.BLACK) {
                // The sheet is dismissed before the click block runs, so the block runs with
                // dismissal already requested.
                dismissAllowingStateLoss()
                action.click?.invoke()
            })
        }
        // The gap is 8dp tall and the cancel row is always enabled and black.
        cancelText?.let { text ->
            list.addView(View(context).apply { setBackgroundColor(0x14000000) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8.dpToPx().roundToInt()))
            list.addView(row(inflater, text, false, true, Color.BLACK) { dismissAllowingStateLoss() })
        }
        return list
    }

    private fun row(inflater: LayoutInflater, text: CharSequence, bold: Boolean, enabled: Boolean, color: Int, click: () -> Unit): View =
        TuxTextView(inflater.context).apply {
            this.text = text
            gravity = Gravity.CENTER
            // The row is at least 56dp tall and grows with its text.
            minHeight = 56.dpToPx().roundToInt()
            setTuxTextSize(16f)
            setTextColor(color)
            if (bold) setTypeface(typeface, Typeface.BOLD)
            isEnabled = enabled
            // Disabled rows are dimmed to 0.34 alpha, the same value NavAction uses.
            alpha = if (enabled) 1f else 0.34f
            setOnClickListener { if (it.isEnabled) click() }
        }

    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_DESTRUCTIVE = 1
    }
}
