/*
 * Stores actions in a list as they are added and turns them into buttons when createView runs.
 * Exactly two actions form an equal-width row; any other count forms a column of full-width
 * buttons. Height and colours come from the dialog style, with fixed fallbacks when the style
 * gives zero. The actionGroup extension fills a group through a receiver block and sets it as the
 * builder's actions.
 */
package com.bytedance.tux.dialog.actions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.tux.dialog.TuxDialogBuilder
import com.bytedance.tux.dialog.internal.TuxDialogBorderlessButton
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * Buttons in the order they were added; two side by side, more stacked. A click dismisses the
 * dialog, then runs the action.
 */
class ActionGroup(context: Context) : ActionGroupBase(context) {

    private class Action(val text: CharSequence, val primary: Boolean, val onClick: (() -> Unit)?)

    private val actions = mutableListOf<Action>()

    fun addPrimaryAction(text: CharSequence, onClick: (() -> Unit)? = null): ActionGroup {
        actions += Action(text, true, onClick)
        return this
    }

    fun addSecondaryAction(text: CharSequence, onClick: (() -> Unit)? = null): ActionGroup {
        actions += Action(text, false, onClick)
        return this
    }

    override fun createView(): View {
        // Only a count of exactly 2 goes horizontal; 1 or 3+ stack, and zero actions give an empty
        // layout.
        val horizontal = actions.size == 2
        val layout = LinearLayout(context).apply {
            orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }
        // A positive style height wins; otherwise BUTTON_HEIGHT_DP is converted with dpToPx and
        // rounded.
        val height = (if (style.buttonHeight > 0) style.buttonHeight else BUTTON_HEIGHT_DP.dpToPx().roundToInt())
        actions.forEach { action ->
            val button = TuxDialogBorderlessButton(context).apply {
                text = action.text
                setButtonVariant(0)
                setTextColor(textColorOf(action))
                // Primary actions are bold as well as differently coloured.
                if (action.primary) typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                setOnClickListener {
                    // The dialog is dismissed before the callback runs, and a null callback only
                    // dismisses.
                    dialog.dismiss()
                    action.onClick?.invoke()
                }
            }
            val params = if (horizontal) {
                // Zero width with weight 1 splits the row evenly between the two buttons.
                LinearLayout.LayoutParams(0, height, 1f)
            } else {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
            layout.addView(button, params)
        }
        return layout
    }

    private fun textColorOf(action: Action): Int {
        val themed = if (action.primary) style.textColor else style.secondaryTextColor
        // A themed colour of 0 counts as unset. For example, a primary action whose style
        // textColor is 0 gets PRIMARY_COLOR.
        return if (themed != 0) themed else if (action.primary) PRIMARY_COLOR else SECONDARY_COLOR
    }

    private companion object {
        const val BUTTON_HEIGHT_DP = 52
        val PRIMARY_COLOR = Color.parseColor("#FE2C55")
        val SECONDARY_COLOR = Color.parseColor("#161823")
    }
}

/**
 * Sets the dialog's actions, built by [block].
 */
fun TuxDialogBuilder.actionGroup(block: ActionGroup.() -> Unit): TuxDialogBuilder =
    actions(ActionGroup(context).apply(block))
