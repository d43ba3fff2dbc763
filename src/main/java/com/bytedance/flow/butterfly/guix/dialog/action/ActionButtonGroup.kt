/*
 * Builds the dialog's row or column of action buttons. Callers register buttons through addButton,
 * which stores a ButtonHandle and a DialogAction at the same index, and bindDialog attaches every
 * stored action to the dialog. createView returns an empty LinearLayout and posts the button
 * building, so the layout has been measured before it chooses between a horizontal pair and a
 * vertical stack. A click runs the handle's callback and then may dismiss the dialog through the
 * click handler.
 */
package com.bytedance.flow.butterfly.guix.dialog.action

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.measure.TextLayoutBuilder
import com.bytedance.tux.touch.applyPressedForeground

class ActionButtonGroup(context: Context) : ActionContent(context) {

    private val buttonSpacing = DimensionUtils.dpToPx(10)
    private val sidePadding = DimensionUtils.dpToPx(16)

    private val textStyle = 1105
    private var vertical = false
    /**
     * Read only inside the posted layoutButtons, so setForceVertical must be called before that
     * task runs.
     */
    private var forceVertical = false
    /**
     * actions and handles are parallel lists: the handle at index i belongs to the action at index
     * i.
     */
    private val actions = mutableListOf<DialogAction>()

    private val handles: MutableList<ButtonHandle> = mutableListOf()

    override fun createView(): View {

        val layout = LinearLayout(context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.setPadding(sidePadding, DimensionUtils.dpToPx(24), sidePadding, DimensionUtils.dpToPx(16))
        // Posted so that measuredWidth is already set when layoutButtons compares label widths
        // against half the row.
        layout.post {
            layoutButtons(layout)
        }
        return layout
    }

    /**
     * 根据布局宽度排列成垂直或水平
     */
    private fun layoutButtons(layout: LinearLayout) {
        // The resulting order is secondary, then primary, then destructive.
        val sortedHandles = sortByType(handles)

        val buttons = mutableListOf<TuxButton>()
        // Each sorted handle is paired with the action added with it.
        sortedHandles.forEachIndexed { index, item ->
            val action = actions[handles.indexOf(item)]
            val button = createButton(item.actionType)
            button.setText(item.text)
            // index is the button's position in sorted order, not the action's insertion index.
            button.setOnClickListener { onButtonClick(item, action, index, it) }
            button.isEnabled = item.enabled
            item.onBind?.invoke(button)
            // The handle collects every button built from it, after onBind has run on that button.
            item.buttons.add(button)
            buttons.add(button)
        }
        // Three or more buttons, or forceVertical, always stack. A single button keeps the current
        // value of vertical.
        if (buttons.size <= 2 && !forceVertical) {
            if (buttons.size == 2) {
                // This is the width each of two side-by-side buttons would get. At 3 px per dp on
                // a 1080 px row it is (1080 - 30 - 96) / 2 = 477 px, so a 430 px label plus 48 px
                // padding (478) forces a vertical stack.
                val buttonWidth = (layout.measuredWidth - buttonSpacing - sidePadding * 2) / 2
                val isTextTooLong = buttons.any {
                    val width = TextLayoutBuilder().setText(it.text).setFontStyle(textStyle).build().width + DimensionUtils.dpToPx(16)
                    width >= buttonWidth
                }
                vertical = isTextTooLong
            }
        } else {
            vertical = true
        }

        layout.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        if (vertical) {
            // Reversing puts destructive on top and secondary at the bottom. In a horizontal row
            // secondary stays leftmost.
            buttons.reverse()
        }

        buttons.forEachIndexed { index, it ->
            val isFirst = index == 0
            val params: LinearLayout.LayoutParams
            if (vertical) {
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(48))
                if (!isFirst) {
                    params.setMargins(0, DimensionUtils.dpToPx(10), 0, 0)
                }
            } else {
                // Zero width with weight 1 splits the space left after margins equally between the
                // buttons.
                params = LinearLayout.LayoutParams(0, DimensionUtils.dpToPx(48))
                if (!isFirst) {
                    params.setMargins(buttonSpacing, 0, 0, 0)
                }
                params.weight = 1f
            }
            it.layoutParams = params
            layout.addView(it)
        }
    }

    private fun createButton(type: BFDialogActionType): TuxButton {
        val button = TuxButton(context)
        button.setButtonSize(12)
        button.gravity = Gravity.CENTER
        button.setButtonVariant(-1)
        button.setTextFontStyle(textStyle)
        // Each type sets the background, text color and pressed overlay. The three disabled types
        // pass 0 and 0f to applyPressedForeground, so they show no pressed tint.
        when (type) {
            BFDialogActionType.PRIMARY -> {
                button.setCustomStyle(PrimaryStyle)
                button.setTextColor(Color.parseColor("#FFFFFFFF"))
                button.applyPressedForeground(Color.parseColor("#1A000000"), DimensionUtils.dpToPxFloat(12))
            }
            BFDialogActionType.PRIMARY_DISABLED -> {
                button.setCustomStyle(PrimaryDisabledStyle)
                button.setTextColor(Color.parseColor("#FF808080"))
                button.applyPressedForeground(0, 0f)
            }
            BFDialogActionType.SECONDARY -> {
                button.setCustomStyle(SecondaryStyle)
                button.setTextColor(Color.parseColor("#FF161823"))
                button.applyPressedForeground(Color.parseColor("#1A000000"), DimensionUtils.dpToPxFloat(12))
            }
            BFDialogActionType.SECONDARY_DISABLED -> {
                button.setCustomStyle(SecondaryDisabledStyle)
                button.setTextColor(Color.parseColor("#FF808080"))
                button.applyPressedForeground(0, 0f)
            }
            BFDialogActionType.DESTRUCTIVE -> {
                button.setCustomStyle(DestructiveStyle)
                button.setTextColor(Color.parseColor("#FFFFFFFF"))
                button.applyPressedForeground(Color.parseColor("#1A000000"), DimensionUtils.dpToPxFloat(12))
            }
            BFDialogActionType.DESTRUCTIVE_DISABLED -> {
                button.setCustomStyle(DestructiveDisabledStyle)
                button.setTextColor(Color.parseColor("#FF808080"))
                button.applyPressedForeground(0, 0f)
            }
        }
        return button
    }

    fun setForceVertical(force: Boolean) {
        this.forceVertical = force
    }

    private fun onButtonClick(item: ButtonHandle, action: DialogAction, index: Int, view: View) {
        item.onClickListener?.invoke(action)
        // The callback runs before the dismiss check, so it sees the click even when the dialog
        // then closes.
        if (action.isDismissOnClick()) {
            clickHandler().onClick(index)
        }
    }

    /**
     * Each style object builds a new GradientDrawable on every call, so buttons never share one
     * drawable instance. All of them use 12 dp corners.
     */
    private object PrimaryStyle : (TuxButton) -> Unit {
        override fun invoke(button: TuxButton) {
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFFE2C55"))
                cornerRadius = DimensionUtils.dpToPxFloat(12)
            }
        }
    }

    private object PrimaryDisabledStyle : (TuxButton) -> Unit {
        override fun invoke(button: TuxButton) {
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFE0E0E0"))
                cornerRadius = DimensionUtils.dpToPxFloat(12)
            }
        }
    }

    private object SecondaryStyle : (TuxButton) -> Unit {
        override fun invoke(button: TuxButton) {
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFE3E3E6"))
                cornerRadius = DimensionUtils.dpToPxFloat(12)
            }
        }
    }

    private object SecondaryDisabledStyle : (TuxButton) -> Unit {
        override fun invoke(button: TuxButton) {
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFE0E0E0"))
                cornerRadius = DimensionUtils.dpToPxFloat(12)
            }
        }
    }

    private object DestructiveStyle : (TuxButton) -> Unit {
        override fun invoke(button: TuxButton) {
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFE53935"))
                cornerRadius = DimensionUtils.dpToPxFloat(12)
            }
        }
    }

    private object DestructiveDisabledStyle : (TuxButton) -> Unit {
        override fun invoke(button: TuxButton) {
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFE0E0E0"))
                cornerRadius = DimensionUtils.dpToPxFloat(12)
            }
        }
    }

    private fun addButtonHandle(type: BFDialogActionType, text: CharSequence, onClick: ((DialogAction) -> Unit)?) {
        // The action's id is its index in actions, which matches the handle's index in handles.
        val action = DialogAction(actions.size)
        actions.add(action)
        handles.add(ButtonHandle(type, text, onClick))
    }

    fun addButton(textInt: Int, actionType: BFDialogActionType, onClick: ((DialogAction) -> Unit)? = null) {
        // getText keeps any styling in the resource string.
        val text = context.getText(textInt)
        addButtonHandle(actionType, text, onClick)
    }

    fun addButton(text: String, actionType: BFDialogActionType, onClick: ((DialogAction) -> Unit)? = null) {
        addButtonHandle(actionType, text, onClick)
    }

    override fun bindDialog(dialog: BFDialog) {
        // Only actions added before this call are bound to the dialog.
        super.bindDialog(dialog)
        actions.forEach {
            it.bindDialog(dialog)
        }
    }

}
