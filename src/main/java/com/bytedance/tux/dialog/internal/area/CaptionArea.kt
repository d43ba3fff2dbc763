/*
 * Hosts the dialog's title content in a frame. When shown in the layout editor it fills itself
 * with a sample MessageDialogView, and at runtime setCaption replaces the shown content.
 */
package com.bytedance.tux.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.tux.Tux
import com.bytedance.tux.dialog.TuxDialog
import com.bytedance.tux.dialog.content.DialogContentBase
import com.bytedance.tux.dialog.content.MessageDialogView

/**
 * 标题区域，包括标题和副标题
 */
internal class CaptionArea@JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Tux.AttrRes.dialogAreaStyle
) : FrameLayout(context, attrs, defStyleAttr) {

  private var caption: DialogContentBase? = null

  init {
    // This sample view exists only in editor previews; at runtime the frame starts empty until
    // setCaption is called.
    if (isInEditMode) {
      val di = MessageDialogView(
          context
      ).apply {
        setTitle("I'm a title.")
        setMessage("I'm some message")
      }
      addView(di.createView())
    }
  }

  fun setCaption(dialog: TuxDialog, caption: DialogContentBase?) {
    // Clearing first also removes the editor sample. A null caption leaves the area empty but
    // visible.
    removeAllViews()
    this.caption = caption
    if (caption == null) {
      return
    }
    caption.attachDialog(dialog)
    addView(caption.createView())
  }
}
