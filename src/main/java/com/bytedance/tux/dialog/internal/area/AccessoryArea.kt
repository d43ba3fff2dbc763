/*
 * Hosts optional extra dialog content in a frame that stays hidden until content is given.
 * setContent swaps in the new content's view, or hides the frame again when the content is null.
 */
package com.bytedance.tux.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.tux.Tux
import com.bytedance.tux.dialog.TuxDialog
import com.bytedance.tux.dialog.internal.BaseDialog

/**
 * 附加内容区域，没有内容时隐藏
 */
internal class AccessoryArea@JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Tux.AttrRes.dialogAreaStyle
) : FrameLayout(context, attrs, defStyleAttr) {

  private var content: BaseDialog? = null

  init {
    visibility = View.GONE
  }

  /**
   * Old views are removed first, so the frame holds at most one child. The content is attached to
   * the dialog before its view is created.
   */
  fun setContent(dialog: TuxDialog, content: BaseDialog?) {
    removeAllViews()
    this.content = content
    if (content == null) {
      visibility = View.GONE
    } else {
      visibility = View.VISIBLE
      content.attachDialog(dialog)
      addView(content.createView())
    }
  }
}
