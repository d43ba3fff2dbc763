package com.bytedance.photodraweeview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import com.bytedance.photodraweeview.gesture.GestureListener
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Zooms and pans an image inside a view: its [transform] maps the image bounds as laid out in the
 * view. Touches go through a [ScaleGestureTracker]; the scale stays between [minScaleFactor] and
 * [maxScaleFactor] once the fingers are lifted, and the image never leaves a gap at an edge it
 * could cover.
 */
open class ZoomableController(
    private val tracker: ScaleGestureTracker,
    context: Context,
) : GestureListener<ScaleGestureTracker> {

    protected val viewBounds = RectF()
    protected val imageBounds = RectF()
    private val previousTransform = Matrix()
    private val values = FloatArray(9)
    private val transformedImageBounds = RectF()
    private val scroller = OverScroller(context)
    private var animator: ValueAnimator? = null
    private var matrixListener: MatrixListener? = null
    private var finalMatrixListener: MatrixListener? = null
    private var lastScrollX = 0
    private var lastScrollY = 0

    /**
     * Maps the laid out image to where it shows.
     */
    val transform = Matrix()

    var isEnabled = true

    var minScaleFactor = 1f

    var maxScaleFactor = 3f

    var animationDuration = 300L

    init {
        tracker.addListener(this)
    }

    val scale: Float
        get() {
            transform.getValues(values)
            return values[Matrix.MSCALE_X]
        }

    fun setMatrixListener(listener: MatrixListener?) {
        matrixListener = listener
    }

    /**
     * The listener told of the matrix a gesture or an animation ends on.
     */
    fun setFinalMatrixSetListener(listener: MatrixListener?) {
        finalMatrixListener = listener
    }

    fun setViewBounds(bounds: RectF) {
        if (bounds == viewBounds) return
        viewBounds.set(bounds)
        reset()
    }

    fun setImageBounds(bounds: RectF) {
        if (bounds == imageBounds) return
        imageBounds.set(bounds)
        reset()
    }

    open fun reset() {
        cancelAnimations()
        transform.reset()
        notifyTransform(SetType.RESET, true)
    }

    private var scaleEnabled = true
    private var translationEnabled = true
    private var horizontalNestedScrollEnabled = false
    private var verticalNestedScrollEnabled = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setTranslationEnabled(enabled: Boolean) {
        translationEnabled = enabled
    }

    /**
     * With nested scrolling on an axis, a one-finger drag the image cannot follow along it (it is at
     * that edge) is declined, so the parent may take it.
     */
    fun setHorizontalNestedScrollEnabled(enabled: Boolean) {
        horizontalNestedScrollEnabled = enabled
    }

    fun setVerticalNestedScrollEnabled(enabled: Boolean) {
        verticalNestedScrollEnabled = enabled
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val handled = tracker.onTouchEvent(event)
        val dx = event.x - lastTouchX
        val dy = event.y - lastTouchY
        lastTouchX = event.x
        lastTouchY = event.y
        if (event.actionMasked != MotionEvent.ACTION_MOVE || event.pointerCount != 1) return handled
        val b = updateTransformedBounds(transform)
        val atHorizontalEdge = (dx > 0 && b.left >= viewBounds.left - 0.5f) || (dx < 0 && b.right <= viewBounds.right + 0.5f)
        val atVerticalEdge = (dy > 0 && b.top >= viewBounds.top - 0.5f) || (dy < 0 && b.bottom <= viewBounds.bottom + 0.5f)
        if (horizontalNestedScrollEnabled && abs(dx) >= abs(dy) && atHorizontalEdge) return false
        if (verticalNestedScrollEnabled && abs(dy) > abs(dx) && atVerticalEdge) return false
        return handled
    }

    /** Set once a second finger is down in the gesture. */
    private var multiFinger = false

    override fun onGestureBegin(detector: ScaleGestureTracker) {
        cancelAnimations()
        previousTransform.set(transform)
        multiFinger = false
    }

    override fun onGestureUpdate(detector: ScaleGestureTracker) {
        multiFinger = multiFinger || detector.isMultiPointer()
        val delta = if (scaleEnabled) detector.getScaleDelta() else 1f
        transform.postScale(delta, delta, detector.getFocusX(), detector.getFocusY())
        if (translationEnabled) transform.postTranslate(detector.getDeltaX(), detector.getDeltaY())
        // While the fingers are down the scale may overshoot a little, up to twice the limits.
        limitScale(minScaleFactor / 2, maxScaleFactor * 2, detector.getFocusX(), detector.getFocusY())
        limitTranslation()
        notifyTransform(SetType.MULTI_FINGER_SCALE, false)
    }

    override fun onGestureEnd(detector: ScaleGestureTracker) {
        // One finger only moves the image within its limits (a tap not at all): nothing to settle.
        if (!multiFinger) return notifyTransform(SetType.SINGLE_FINGER_LOOSE, true)
        multiFinger = false
        val target = Matrix(transform)
        val s = scale
        val clamped = s.coerceIn(minScaleFactor, maxScaleFactor)
        if (clamped != s) {
            target.postScale(clamped / s, clamped / s, viewBounds.centerX(), viewBounds.centerY())
        }
        limitTranslation(target)
        animateTo(target, SetType.MULTI_FINGER_LOOSE, null)
    }

    /**
     * Zooms to [scale] keeping [viewPoint] (or the image point [imagePoint], mapped) in place, then
     * runs [onFinish].
     */
    fun zoomToPoint(scale: Float, viewPoint: PointF, imagePoint: PointF?, onFinish: (() -> Unit)?) {
        val focus = imagePoint?.let {
            val p = floatArrayOf(it.x, it.y)
            transform.mapPoints(p)
            PointF(p[0], p[1])
        } ?: viewPoint
        val target = Matrix(transform)
        val factor = scale.coerceIn(minScaleFactor, maxScaleFactor) / this.scale
        target.postScale(factor, factor, focus.x, focus.y)
        limitTranslation(target)
        animateTo(target, SetType.ZOOM, onFinish)
    }

    /**
     * Pans the image on from a fling at these velocities (pixels a second); [computeScroll] moves it.
     */
    fun fling(velocityX: Int, velocityY: Int) {
        cancelAnimations()
        updateTransformedBounds(transform)
        val minX = min(0f, viewBounds.right - transformedImageBounds.right).roundToInt()
        val maxX = max(0f, viewBounds.left - transformedImageBounds.left).roundToInt()
        val minY = min(0f, viewBounds.bottom - transformedImageBounds.bottom).roundToInt()
        val maxY = max(0f, viewBounds.top - transformedImageBounds.top).roundToInt()
        lastScrollX = 0
        lastScrollY = 0
        scroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY)
    }

    /**
     * Steps a running fling; true while it runs, so the view draws again.
     */
    fun computeScroll(): Boolean {
        if (!scroller.computeScrollOffset()) return false
        transform.postTranslate((scroller.currX - lastScrollX).toFloat(), (scroller.currY - lastScrollY).toFloat())
        lastScrollX = scroller.currX
        lastScrollY = scroller.currY
        limitTranslation()
        notifyTransform(SetType.FLING, scroller.isFinished)
        return true
    }

    val horizontalScrollRange: Int
        get() = updateTransformedBounds(transform).width().roundToInt()

    val horizontalScrollExtent: Int
        get() = viewBounds.width().roundToInt()

    val horizontalScrollOffset: Int
        get() = (viewBounds.left - updateTransformedBounds(transform).left).roundToInt()

    val verticalScrollRange: Int
        get() = updateTransformedBounds(transform).height().roundToInt()

    val verticalScrollExtent: Int
        get() = viewBounds.height().roundToInt()

    val verticalScrollOffset: Int
        get() = (viewBounds.top - updateTransformedBounds(transform).top).roundToInt()

    protected fun updateTransformedBounds(matrix: Matrix): RectF {
        matrix.mapRect(transformedImageBounds, imageBounds)
        return transformedImageBounds
    }

    private fun limitScale(minScale: Float, maxScale: Float, px: Float, py: Float) {
        val s = scale
        val clamped = s.coerceIn(minScale, maxScale)
        if (clamped != s) transform.postScale(clamped / s, clamped / s, px, py)
    }

    /**
     * An image smaller than the view is centred on that axis; a larger one covers it edge to edge.
     */
    protected fun limitTranslation(matrix: Matrix = transform) {
        val b = updateTransformedBounds(matrix)
        matrix.postTranslate(offset(b.left, b.right, viewBounds.left, viewBounds.right),
            offset(b.top, b.bottom, viewBounds.top, viewBounds.bottom))
    }

    private fun offset(start: Float, end: Float, limitStart: Float, limitEnd: Float): Float {
        val size = end - start
        val limit = limitEnd - limitStart
        if (size < limit) return (limitStart + limitEnd) / 2 - (start + end) / 2
        if (start > limitStart) return limitStart - start
        if (end < limitEnd) return limitEnd - end
        return 0f
    }

    /**
     * Moves [transform] to [target] over [animationDuration], then tells the final listener.
     */
    protected fun animateTo(target: Matrix, type: SetType, onFinish: (() -> Unit)?) {
        cancelAnimations()
        val from = FloatArray(9).also { transform.getValues(it) }
        val to = FloatArray(9).also { target.getValues(it) }
        val current = FloatArray(9)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val f = it.animatedValue as Float
                for (i in 0 until 9) current[i] = from[i] + (to[i] - from[i]) * f
                transform.setValues(current)
                notifyTransform(type, f >= 1f)
                if (f >= 1f) {
                    animator = null
                    onFinish?.invoke()
                }
            }
            start()
        }
    }

    protected fun cancelAnimations() {
        animator?.let {
            animator = null
            it.cancel()
        }
        scroller.forceFinished(true)
    }

    protected fun notifyTransform(type: SetType, final: Boolean) {
        matrixListener?.onTransform(transform, type)
        if (final) {
            finalMatrixListener?.onTransform(transform, type)
            finalMatrixListener?.onTransformWithOrigin(transform, type, previousTransform)
        }
    }
}
