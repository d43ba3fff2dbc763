/*
 * Extension functions on Android View for chained size, margin and padding changes, visibility and
 * enabled toggles, a press-scale animation, larger hit areas, lifecycle-bound layout listeners,
 * bitmap capture and click listeners that use DebouncedClickListener. The size and margin setters
 * edit the view's existing LayoutParams and assign them back, then return the receiver typed as
 * its own subclass so calls can be chained. File-level state is a global flag, a main-looper
 * Handler and a runnable that sets the flag back to true. Hit-area expansion waits for a posted
 * message, then registers a TouchDelegate in a MultiTouchDelegate on the parent, which later calls
 * reuse.
 */
package com.bytedance.flow.butterfly.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.LifecycleOwner
import com.bytedance.flow.butterfly.lifecycle.doOnDestroy

/**
 * 全局开关，默认为 true
 */
var globalEnabled: Boolean = true

/**
 * 主线程 Handler
 */
val mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * 将 globalEnabled 恢复为 true
 */
val resetGlobalEnabledRunnable: Runnable = Runnable { globalEnabled = true }

/**
 * 设置 View 宽高
 */
fun <VIEW : View> VIEW.setViewSize(
    width: Int,
    height: Int
): VIEW {
    // A view with no LayoutParams yet is left unchanged. Assigning the same object back is what
    // requests a new layout, since editing its fields alone does not.
    layoutParams?.apply {
        this.width = width
        this.height = height
        layoutParams = this
    }
    return this
}

/**
 * 设置 View 宽度
 */
fun <VIEW : View> VIEW.setViewWidth(
    width: Int
): VIEW {
    // Same null rule and reassignment as setViewSize, for the width only.
    layoutParams?.apply {
        this.width = width
        layoutParams = this
    }
    return this
}

/**
 * 设置 View 高度
 */
fun <VIEW : View> VIEW.setViewHeight(
    height: Int
): VIEW {
    // Same null rule and reassignment as setViewSize, for the height only.
    layoutParams?.apply {
        this.height = height
        layoutParams = this
    }
    return this
}

/**
 * 设置 View 高度
 */
fun <VIEW : View> VIEW.setLayoutHeight(
    height: Int
): VIEW {
    // Behaves the same as setViewHeight.
    layoutParams?.apply {
        this.height = height
        layoutParams = this
    }
    return this
}

/**
 * 设置 View 的 margin
 */
fun <VIEW : View> VIEW.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
): VIEW = apply {
    // A null or non-margin LayoutParams fails the type check, so margins stay as they were. A null
    // argument keeps that side's margin: setMargins(top = 8) only changes topMargin.
    this.layoutParams.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            left?.let { this.leftMargin = it }
            top?.let { this.topMargin = it }
            right?.let { this.rightMargin = it }
            bottom?.let { this.bottomMargin = it }
            // The label picks the view, not the LayoutParams receiver of apply; assigning back
            // makes the new margins take effect in layout.
            this@setMargins.layoutParams = this
        }
    }
}

/**
 * 设置 View 的 padding
 */
fun <VIEW : View> VIEW.setPaddings(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
): VIEW = apply {
    // Null arguments fall back to the current values in pixels: on a view padded 4 on every side,
    // setPaddings(left = 16) gives (16, 4, 4, 4).
    setPadding(
        left ?: this.paddingLeft,
        top ?: this.paddingTop,
        right ?: this.paddingRight,
        bottom ?: this.paddingBottom
    )
}

/**
 * 设置 View.GONE = this
 */
fun View.gone() {
    // GONE also frees the view's layout space, while INVISIBLE keeps it.
    this.visibility = View.GONE
}

/**
 * 设置 View.VISIBLE = this
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * 设置 View.INVISIBLE = this
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * 设置 View isEnabled = true
 */
fun View.enable() {
    this.isEnabled = true
}

/**
 * 设置 View isEnabled = false
 */
fun View.disable() {
    this.isEnabled = false
}

/**
 * 在执行点击动作时，播放缩放动画
 */
public fun View.setScaleOnTouch(scale: Float = 0.95f, duration: Long = 150L) {
    // Replaces any earlier OnTouchListener. Every event still reaches the view's own onTouchEvent,
    // so clicks and pressed states keep working.
    this.setOnTouchListener(object : View.OnTouchListener {

        // True means the scale-back-to-1 animation has already started; it keeps ACTION_MOVE
        // outside the view from restarting that animation on every event.
        var scaledDown: Boolean = false
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The interpolator is a cubic Bézier with control points (0,0) and (0.58,1),
                    // and the same curve is used for all four animations.
                    this@setScaleOnTouch.animate().scaleX(scale).scaleY(scale)
                        .setDuration(duration).setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f)).start()
                    scaledDown = false
                }

                MotionEvent.ACTION_UP -> {
                    this@setScaleOnTouch.animate().scaleX(1.0f).scaleY(1.0f)
                        .setDuration(duration).setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f)).start()
                    scaledDown = true
                }

                MotionEvent.ACTION_MOVE -> {
                    // The visible rect in global coordinates is checked against raw pointer
                    // coordinates. Edges are exclusive, so rawX equal to left counts as outside.
                    val viewRect = Rect()
                    this@setScaleOnTouch.getGlobalVisibleRect(viewRect)
                    val isTouchInSideX = event.rawX > viewRect.left && event.rawX < viewRect.right
                    val isTouchInSideY = event.rawY > viewRect.top && event.rawY < viewRect.bottom
                    if (isTouchInSideX && isTouchInSideY) {
                        // While the finger stays inside, the event goes straight to onTouchEvent
                        // and the scale is left alone.
                        return@onTouch this@setScaleOnTouch.onTouchEvent(event)
                    }
                    // The finger has moved outside, so the full size is restored once.
                    if (scaledDown == false) {
                        this@setScaleOnTouch.animate().scaleX(1.0f).scaleY(1.0f)
                            .setDuration(duration).setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f)).start()
                        scaledDown = true
                    }
                }

                // A cancel, such as a parent taking over a scroll, also restores full size.
                MotionEvent.ACTION_CANCEL -> {
                    this@setScaleOnTouch.animate().scaleX(1.0f).scaleY(1.0f)
                        .setDuration(duration).setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f)).start()
                    scaledDown = true
                }
            }
            return this@setScaleOnTouch.onTouchEvent(event)
        }
    })
}

/**
 * 扩大点击事件的区域
 */
public fun View.scaleTouchArea(all: Int = 0, top: Int = all, bottom: Int = all, left: Int = all, right: Int = all) {
    (this.parent as? View)?.let { parentView ->
        this.post {
            // Views without a View parent are skipped. Posting moves the hit-rect read to a later
            // message on the view's queue instead of the caller's frame.
            updateTouchDelegate(this, top, bottom, left, right, parentView)
        }
    }
}

/**
 * The hit rect is in parent coordinates and grows by the given pixels: (10,10,50,50) with all = 8
 * becomes (2,2,58,58).
 */
private fun updateTouchDelegate(view: View, top: Int, bottom: Int, left: Int, right: Int, parentView: View) {
    val rect = Rect()
    view.getHitRect(rect)
    rect.top = rect.top - top
    rect.bottom = rect.bottom + bottom
    rect.left = rect.left - left
    rect.right = rect.right + right

    // When the delegate is null or a plain TouchDelegate, a new MultiTouchDelegate is installed
    // and any plain one is dropped.
    parentView.touchDelegate.let {
        if (it is MultiTouchDelegate) {
            it.registerDelegate(view, TouchDelegate(rect, view))
        } else {
            val expandTouchDelegate = MultiTouchDelegate(parentView)
            expandTouchDelegate.registerDelegate(view, TouchDelegate(rect, view))
            parentView.touchDelegate = expandTouchDelegate
        }
    }
}

/**
 * 延时执行，要求 View 必须是 attach 状态下
 * @param delay 延时毫秒数
 */
public fun View.runDelayed(delay: Long, action: Runnable) {
    // The action runs on the view's queue after delay ms; the Boolean from postDelayed is ignored,
    // and passing the same Runnable to removeCallbacks cancels it.
    this.postDelayed(action, delay)
}

/**
 * 设置初始化快速点击事件
 */
public fun View.setThrottledClickListener(delay: Long, block: View.() -> Unit) {
    // Replaces any earlier click listener; block gets the view as its receiver.
    setOnClickListener(DebouncedClickListener(delay, block))
}

/**
 * 设置初始化快速点击事件，间隔 500ms
 */
public fun View.setThrottledClickListener(block: View.() -> Unit) {
    // Same as the overload above with 500 ms.
    setOnClickListener(DebouncedClickListener(500L, block))
}

/**
 * 设置塑形
 */
public fun View.setClipOutline(provider: ViewOutlineProvider) {
    // Drawing is clipped to whatever outline the provider sets.
    clipToOutline = true
    this.outlineProvider = provider
}

/**
 * 监听布局发生变化
 */
public fun <VIEW : View> VIEW.doOnLayoutChange(
    lifecycleOwner: LifecycleOwner,
    action: VIEW.(Int, Int, Int, Int, Int, Int, Int, Int) -> Unit
) {
    // The listener is kept in a local so the same instance can be removed on destroy; otherwise it
    // and action would outlive the owner.
    val listener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        dispatchLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom, action)
    }
    addOnLayoutChangeListener(listener)
    lifecycleOwner.doOnDestroy {
        removeOnLayoutChangeListener(listener)
    }
}

/**
 * 内部事件转发
 */
private fun <VIEW : View> VIEW.dispatchLayoutChange(
    v: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int,
    onLayoutChangeAction: VIEW.(Int, Int, Int, Int, Int, Int, Int, Int) -> Unit
) {
    // The receiver is the view the listener was added to, and v is not passed on. The action gets
    // new left, top, right, bottom, then the old four.
    onLayoutChangeAction(
        this as? VIEW ?: return,
        left,
        top,
        right,
        bottom,
        oldLeft,
        oldTop,
        oldRight,
        oldBottom,
    )
}

/**
 * 截取 view bitmap
 */
public fun View.captureBitmap(): Bitmap {
    // Uses measured size, so the view must have been measured; a zero size throws instead of
    // creating an empty bitmap.
    if (measuredWidth == 0 || measuredHeight == 0) {
        throw RuntimeException("调用该方法时，请确保View已经测量完毕，如果宽高为0，则抛出异常以提醒！")
    }

    // RGB_565 has no alpha and uses 2 bytes per pixel: 1080×1920 takes 4,147,200 bytes.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565)

    val canvas = Canvas(bitmap)

    // With no alpha channel, transparent areas need an opaque base, so white is drawn when there
    // is no background.
    if (background != null) {
        background.setBounds(0, 0, measuredWidth, measuredHeight)
        background.draw(canvas)
    } else {
        canvas.drawColor(Color.WHITE)
    }
    // draw works in the view's own coordinates, so the capture starts at its top-left, not at its
    // position in the parent.
    this.draw(canvas)

    return bitmap
}

/**
 * 获取view 所在的 activity
 */
public fun View.getActivity(): Activity {
    // The !! throws NullPointerException when findActivity returns null.
    return context.findActivity()!!
}

/**
 * Runs [block] on a click; clicks in the [disableDuration] ms after it, on any view, are dropped.
 */
fun View.setDebouncedClickListener(disableDuration: Long, block: (View) -> Unit) {
    // Unlike setThrottledClickListener, block gets the clicked view as a parameter, not as its
    // receiver.
    setOnClickListener(DebouncedClickListener(disableDuration, block))
}

/**
 * Same as the overload above with 500 ms.
 */
fun View.setDebouncedClickListener(block: (View) -> Unit) = setDebouncedClickListener(500L, block)
