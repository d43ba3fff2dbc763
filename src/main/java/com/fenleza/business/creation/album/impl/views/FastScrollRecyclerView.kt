/*
 * A RecyclerView that creates its FastScroller only when it first scrolls, then applies the
 * settings stored before that point: enabled flag, listener, top margin and section indexer. Each
 * setter writes to the scroller if it exists and also to a field, so values set early are not
 * lost. A one-shot scroll listener triggers the creation through the companion's initFastScroller.
 * The view also reports settled scrolls and very fast flings to an adapter that implements
 * FastScrollAdapter. A DispatchTouchEventListener can take touch events before the list sees them.
 */
package com.fenleza.business.creation.album.impl.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.creation.album.impl.R
import com.bytedance.common.utility.k
import com.bytedance.flow.butterfly.widget.rvScroller.FastScroller

/**
 * 一个RecyclerView的子类，可以显示FastScroller。
 */
class FastScrollRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

  /**
   * Null until the first scroll, so every use goes through a safe call.
   */
  private var fastScroller: FastScroller? = null
  private var marginTop: Int = 0
  /**
   * Nullable so the stored state is applied only if setFastScrollEnabled was called; otherwise the
   * scroller stays disabled as created.
   */
  private var fastScrollEnabled: Boolean? = null
  private var fastScrollListener: FastScroller.FastScrollListener? = null
  private var dispatchTouchEventListener: DispatchTouchEventListener? = null

  /**
   * Lazy so k.b(context) runs once, on the first fling.
   */
  private val screenHeight = lazy { k.b(context) }

  init {
    setupOnFirstScroll(context, attrs)

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Idle and dragging both count as settled here; only the settling state is skipped.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
          (adapter as? FastScrollAdapter)?.onScrollSettled()
        }
      }
    })
  }

  private fun setupOnFirstScroll(context: Context, attrs: AttributeSet?) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The listener removes itself first so the scroller is built once, whichever callback
        // fires first.
        removeOnScrollListener(this)
        initFastScroller(this@FastScrollRecyclerView, context, attrs)
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A zero delta is ignored, so only real movement creates the scroller.
        if (dx != 0 || dy != 0) {
          removeOnScrollListener(this)
          initFastScroller(this@FastScrollRecyclerView, context, attrs)
        }
      }
    })
  }

  private fun createFastScroller(context: Context, attrs: AttributeSet?) {
    fastScroller = FastScroller(context).apply {
      this.id = R.id.fast_scroller
      // Starts disabled; attachFastScroller then applies the stored enabled flag, if any.
      isEnabled = false
    }
  }

  private fun getScreenHeight(): Int {
    return screenHeight.value
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // Returning true consumes the event, so the RecyclerView never handles it.
    if (dispatchTouchEventListener?.onDispatchTouchEvent(ev) == true) {
      return true
    }

    return super.dispatchTouchEvent(ev)
  }

  override fun fling(velocityX: Int, velocityY: Int): Boolean {
    // If k.b returns 2000, a velocity above 10000 in either direction calls onFastFling. The fling
    // runs either way.
    if (Math.abs(velocityY) > 5 * getScreenHeight()) {
      (adapter as? FastScrollAdapter)?.onFastFling()
    }
    return super.fling(velocityX, velocityY)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Before the first scroll this does nothing; later attaches reattach the existing scroller.
    fastScroller?.attachTo(this)
  }

  override fun onDetachedFromWindow() {
    fastScroller?.detach()
    super.onDetachedFromWindow()
  }

  override fun setAdapter(adapter: Adapter<*>?) {
    super.setAdapter(adapter)
    // An adapter set before the scroller exists gets its indexer in attachFastScroller instead.
    if (adapter is FastScroller.SectionIndexer) {
      fastScroller?.setSectionIndexer(adapter)
    }
  }

  fun setDispatchTouchEventListener(dispatchTouchEventListener: DispatchTouchEventListener) {
    this.dispatchTouchEventListener = dispatchTouchEventListener
  }

  /**
   * 启用或禁用Fastscroller。
   *
   * @param fastScrollEnabled 启用或禁用fastscroller。
   */
  fun setFastScrollEnabled(fastScrollEnabled: Boolean) {
    fastScroller?.isEnabled = fastScrollEnabled
    this.fastScrollEnabled = fastScrollEnabled
  }

  fun setFastScrollListener(listener: FastScroller.FastScrollListener?) {
    fastScroller?.setFastScrollListener(listener)
    fastScrollListener = listener
  }

  /**
   * The margin applies only when the layout params are MarginLayoutParams. It is stored for a
   * scroller created later.
   */
  fun setFastScrollerMarginTop(marginValue: Int) {
    (fastScroller?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = marginValue
    marginTop = marginValue
    fastScroller?.requestLayout()
  }

  override fun setVisibility(visibility: Int) {
    super.setVisibility(visibility)
    fastScroller?.visibility = visibility
  }

  /**
   * Empty defaults let an adapter override only the callbacks it needs.
   */
  interface FastScrollAdapter {
    fun onScrollSettled() {

    }

    fun onFastFling() {

    }
  }

  interface DispatchTouchEventListener {
    /**
     * RecyclerView的dispatchTouchEvent方法
     *
     * @param ev [MotionEvent]
     * @return true：事件被消费，父类不再处理；false：事件没被消费，父类将处理
     */
    fun onDispatchTouchEvent(ev: MotionEvent?): Boolean
  }

  companion object {
    fun initFastScroller(view: FastScrollRecyclerView, context: Context, attrs: AttributeSet?) {
      attachFastScroller(view, context, attrs)
    }

    private fun attachFastScroller(
      view: FastScrollRecyclerView,
      context: Context,
      attrs: AttributeSet?
    ) {
      view.createFastScroller(context, attrs)
      view.fastScroller?.attachTo(view)
      (view.fastScroller?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = view.marginTop
      val adapter = view.adapter
      if (adapter is FastScroller.SectionIndexer) {
        view.fastScroller?.setSectionIndexer(adapter)
      }
      view.fastScrollEnabled?.let {
        view.fastScroller?.isEnabled = it
      }
      view.fastScrollListener?.let {
        view.fastScroller?.setFastScrollListener(it)
      }
    }
  }
}
