/*
 * A PhotoDraweeView whose zoom controller and gesture handler are replaced by one
 * TransitionZoomableController. Almost every transition property simply reads or writes that
 * controller. The controller reports transition callbacks to a single private listener. That
 * listener passes each callback on to the registered listeners in the order they were added, and
 * in one case also fades the view. The public constructors build a new controller for each view
 * and hand it to a private constructor, which stores it before wiring it up.
 */
package com.bytedance.photodraweeview.transition

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.PhotoDraweeView
import com.bytedance.photodraweeview.gesture.DefaultGestureHandler
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker
import com.bytedance.photodraweeview.gesture.TransitionGestureHandler

class TransitionPhotoDraweeView : PhotoDraweeView, TransitionController, TransitionView {

    private val zoomDelegate: TransitionZoomableController

    // for internal transition
    private val transitionListeners = LinkedHashSet<TransitionListener>()
    /**
     * Because the listeners are kept in a LinkedHashSet, adding the same listener twice registers
     * it once, and callbacks run in insertion order.
     */
    private val internalListener = object : TransitionListener {
        override fun onTransitionProgress(position: Int, progress: Float) {
            transitionListeners.forEach {
                it.onTransitionProgress(position, progress)
            }
            // Fades the view only for position 2 when dismissAnimationType is 1. For example,
            // progress 0.25 gives alpha 0.75, and progress 1 gives alpha 0. Alpha is not restored
            // here.
            if (position == 2
                && dismissAnimationType == 1) {
                alpha = (1 - progress)
            }
        }

        override fun onTransitionStart(position: Int) {
            transitionListeners.forEach { it.onTransitionStart(position) }
        }

        override fun onTransitionEnd(position: Int) {
            transitionListeners.forEach { it.onTransitionEnd(position) }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : this(context, attrs, defStyle, TransitionZoomableController(ScaleGestureTracker(), context))

    private constructor(context: Context, attrs: AttributeSet?, defStyle: Int, zoomDelegate: TransitionZoomableController) : super(context, attrs, defStyle) {
        this.zoomDelegate = zoomDelegate
        // The listener is registered before the controller becomes zoomableControllerImp. The
        // gesture handler wraps the same controller, so gestures and transitions share one state.
        zoomDelegate.addTransitionListener(internalListener)
        zoomableControllerImp = zoomDelegate
        gestureHandler = TransitionGestureHandler(zoomDelegate)
    }

    override fun addTransitionListener(listener: TransitionListener) {
        transitionListeners.add(listener)
    }

    /**
     * Removal only works with the same instance that was added.
     */
    override fun removeTransitionListener(listener: TransitionListener) {
        transitionListeners.remove(listener)
    }

    /**
     * 获取是否在做 transition 动画的状态
     *
     * @return true 代表正在做转场动画, false 代表没有在动画
     */
    override val isTransitioning: Boolean
        get() {
            return zoomDelegate.isTransitioning
        }

    /**
     * 拖动变换背景透明度 是否生效
     */
    override var isDragTransitionEnabled: Boolean
        get() {
            return zoomDelegate.isDragTransitionEnabled
        }
        set(dragTransitionEnabled) {
            zoomDelegate.isDragTransitionEnabled = dragTransitionEnabled
        }

    fun resetTransition() {
        zoomDelegate.resetTransition()
    }

    /**
     * 退出动画类型
     */
    override var dismissAnimationType: Int
        get() {
            return zoomDelegate.dismissAnimationType
        }
        set(type) {
            zoomDelegate.dismissAnimationType = type
        }

    /**
     * 进入动画的start rect
     *
     */
    override var enterTransitionStartRect: Rect
        get() {
            return zoomDelegate.enterTransitionStartRect
        }
        set(startRect) {
            zoomDelegate.enterTransitionStartRect = startRect
        }

    override fun setSingleTagDismissEnabled(singleTapDismissEnabled: Boolean) {
        zoomDelegate.setSingleTagDismissEnabled(singleTapDismissEnabled)
    }

    /**
     * 拖拽退出过程中图片的最小变换尺寸
     *
     */
    override var maxDragTransitionFactor: Float
        get() {
            return zoomDelegate.maxDragTransitionFactor
        }
        set(maxDragTransitionFactor) {
            zoomDelegate.maxDragTransitionFactor = maxDragTransitionFactor
        }

    override var pos: Int
        get() {
            return zoomDelegate.pos
        }
        set(pos) {
            zoomDelegate.pos = pos
        }

    /**
     * 图片信息提供接口
     */
    override var restoreTransitionProvider: ImageBoundsProvider?
        get() {
            return zoomDelegate.restoreTransitionProvider
        }
        set(provider) {
            zoomDelegate.restoreTransitionProvider = provider
        }

    /**
     * 转场动画时间
     */
    override var transitionAnimationDuration: Long
        get() {
            return zoomDelegate.transitionAnimationDuration
        }
        set(duration) {
            zoomDelegate.transitionAnimationDuration = duration
        }

    /** How far the image may be zoomed out, as a multiple of its fitted size. */
    var minScaleFactor: Float
        get() = zoomDelegate.minScaleFactor
        set(value) {
            // This property has no field of its own. It reads and writes the controller directly.
            zoomDelegate.minScaleFactor = value
        }

    /** Off: a pinch no longer moves the image. */
    var isTranslationEnabled: Boolean = true
        set(value) {
            // The local field starts as true, but the controller is told only when the property is
            // set. Until then, the getter reports the field and not the controller.
            field = value
            zoomDelegate.setTranslationEnabled(value)
        }

    /** Off: a double tap no longer zooms. */
    var doubleClickScaleEnabled: Boolean = true
        set(value) {
            // This only takes effect when gestureHandler is a DefaultGestureHandler. Otherwise
            // only the field changes.
            field = value
            (gestureHandler as? DefaultGestureHandler)?.setEnabled(value)
        }

    fun setFinalMatrixSetListener(listener: MatrixListener) {
        zoomDelegate.setFinalMatrixSetListener(listener)
    }
}
