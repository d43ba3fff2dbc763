/*
 * Shows a handle icon that turns into a chevron while a bottom sheet is dragged. Once
 * bottomSheetCallback is added to a BottomSheetBehavior, onSlide stores the offset where a drag
 * starts and compares later offsets with it. onStateChanged clears that stored offset when the
 * sheet settles, through the shared sliding and slideOffset fields.
 */
package com.bytedance.tux.sheet.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IdRes
import com.bytedance.tux.Tux
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.LinkedHashMap

class TuxSheetHandle @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = Tux.AttrRes.tuxSheetStyle
) : FrameLayout(context, attrs, defStyleAttr) {
  private var sliding = false
  private var slideOffset = 0f
  /**
   * Declared above the init block, so it already exists when init calls getCachedView; declared
   * below, it would still be null there.
   */
  val viewCache: MutableMap<Int, View> = LinkedHashMap()
  private var handleColor = 0

  init {
    val a = context.obtainStyledAttributes(null, Tux.StyleableRes.sheet, Tux.AttrRes.tuxSheetStyle, 0)
    handleColor = a.getColor(Tux.StyleableRes.sheetHandleColor, 0)
    a.recycle()

    LayoutInflater.from(context).inflate(Tux.LayoutRes.sheetHandle, this, true)
    updateHandleIcon(Direction.DEFAULT)
  }

  val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
      // Remember the offset at which the current drag started.
      if (!sliding) {
        sliding = true
        this@TuxSheetHandle.slideOffset = slideOffset
      }
      // The comparison is with the drag's start offset, not the previous frame: starting at 0.2,
      // an offset of 0.5 gives TOP and 0.1 gives BOTTOM.
      val direction =
        if (slideOffset > this@TuxSheetHandle.slideOffset) Direction.TOP else if (slideOffset < this@TuxSheetHandle.slideOffset) Direction.BOTTOM else Direction.DEFAULT
      updateHandleIcon(direction)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
      // Only settled states end a drag, so dragging and settling keep the chevron and the stored
      // start offset.
      if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
        newState == BottomSheetBehavior.STATE_EXPANDED ||
        newState == BottomSheetBehavior.STATE_HIDDEN ||
        newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
        sliding = false
        updateHandleIcon(Direction.DEFAULT)
      }
    }
  }

  private fun updateHandleIcon(direction: Direction) {
    (getCachedView(Tux.IdRes.handleIcon) as ImageView)
        .setImageDrawable(
            when (direction) {
              Direction.DEFAULT -> {
                DefaultHandleDrawable(handleColor)
              }
              Direction.BOTTOM -> {
                BottomChevronDrawable(handleColor)
              }
              else -> {
                TopChevronDrawable(handleColor)
              }
            })
  }

  fun getCachedView(@IdRes identifier: Int): View? {
    // The lambda's return leaves with null before getOrPut stores anything, so a missing view is
    // looked up again next time.
    return viewCache.getOrPut(identifier) { findViewById<View>(identifier) ?: return null }
  }

  enum class Direction {
    DEFAULT,
    BOTTOM,
    TOP
  }
}
