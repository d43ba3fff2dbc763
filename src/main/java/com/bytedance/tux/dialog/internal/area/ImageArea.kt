/*
 * Hosts an optional dialog image in a frame. When there is no image it holds a full-width Space
 * that is 24dp tall, so the dialog keeps a gap at the top either way. setImage switches between
 * the spacer and the image's view.
 */
package com.bytedance.tux.dialog.internal.area

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Space
import com.bytedance.tux.Tux
import com.bytedance.tux.dialog.TuxDialog
import com.bytedance.tux.dialog.base2.ContextlessDialog
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * 图片区域，没有图片时留出 24dp 的空白
 *
 */
internal class ImageArea@JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Tux.AttrRes.dialogAreaStyle
) : FrameLayout(context, attrs, defStyleAttr) {

  private var image: ContextlessDialog? = null

  init {
    addSpacer()
  }

  /**
   * Clears the frame before adding the spacer, so calling this again never stacks spacers. The dp
   * value is rounded to whole pixels.
   */
  private fun addSpacer() {
    removeAllViews()
    addView(Space(context).apply {
      layoutParams = FrameLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, 24.dpToPx().roundToInt()
      )
    })
  }

  /**
   * Passing null after an image was shown brings the 24dp spacer back rather than collapsing the
   * area.
   */
  fun setImage(dialog: TuxDialog, image: ContextlessDialog?) {
    this.image = image
    if (image == null) {
      addSpacer()
    } else {
      removeAllViews()
      image.attachDialog(dialog)
      addView(image.createView())
    }
  }
}
