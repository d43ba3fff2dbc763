/*
 * Hosts a dialog's action group in a frame. setAction replaces whatever was shown, and getAction
 * returns the group now held.
 */
package com.bytedance.tux.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.tux.Tux
import com.bytedance.tux.dialog.TuxDialog
import com.bytedance.tux.dialog.actions.ActionGroupBase

/**
 * Dialog 的操作区域。
 *
 */
internal class ActionArea @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Tux.AttrRes.dialogAreaStyle
) : FrameLayout(context, attrs, defStyleAttr) {

  private var action: ActionGroupBase? = null

  fun setAction(dialog: TuxDialog, action: ActionGroupBase?) {
    removeAllViews()
    this.action = action
    // Unlike the accessory area, the frame stays visible when the action is null and is simply
    // left empty; getAction then returns null.
    if (action == null) {
      return
    }
    action.attachDialog(dialog)
    addView(action.createView())
  }

  fun getAction() = action
}
