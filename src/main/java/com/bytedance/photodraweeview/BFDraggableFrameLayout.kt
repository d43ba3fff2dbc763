/*
 * A FrameLayout that draws its children through the transform matrix of a ZoomableController and
 * feeds touch events to that controller and to a GestureDetector. The init block creates the
 * controller first, because the gesture handler is built from it and receives the scale calculator
 * that setZoomableControllerImp stores. Each layout pass refills both bounds rectangles from the
 * view size and passes them to the controller. The scroll extent, offset and range callbacks read
 * the controller, so scroll checks follow its state. Touches go through the normal FrameLayout
 * dispatch first, then to handleTouchEvent, which decides whether the parent may intercept.
 */
package com.bytedance.photodraweeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.ScrollingView
import com.bytedance.photodraweeview.gesture.CompositeGestureListener
import com.bytedance.photodraweeview.gesture.DefaultGestureHandler
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker
import com.facebook.drawee.controller.BaseControllerListener

class BFDraggableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ScrollingView {

    /**
     * Filled with (0, 0, width, height) on every layout and given to the controller as view bounds
     * unless imageBoundsUseView is set.
     */
    private var viewBounds = RectF()
    /**
     * Filled the same way as viewBounds and always given to the controller as image bounds, so
     * both rectangles hold equal values after a layout.
     */
    private var imageBounds = RectF()

    /**
     * Assigned only through setZoomableControllerImp; the scale and duration accessors below read
     * it directly.
     */
    private lateinit var zoomableController: ZoomableController

    /**
     * Rebuilt by setGestureHandler; it sees every event before the controller does.
     */
    private lateinit var gestureDetector: GestureDetector

    private lateinit var tapListenerWrapper: CompositeGestureListener

    var controllerListener: BaseControllerListener<Any>? = null

    private var matrixChangeListener: MatrixListener? = null

    private lateinit var defaultGestureHandler: DefaultGestureHandler


    /**
     * The getter reads back from the wrapper, so the wrapper's delegate, not the backing field, is
     * the value in effect. The "= null" initializer writes the field without calling the setter,
     * so the setter never runs before the wrapper exists.
     */
    var tapListener: GestureDetector.SimpleOnGestureListener? = null
        set(value) {
            tapListenerWrapper.setDelegate(value)
            field = value
        }
        get() = tapListenerWrapper.getDelegate()

    private lateinit var finalMatrixSetListener: ZoomableController

    /**
     * During init this setter runs before the gesture handler exists, so the isInitialized check
     * skips forwarding; setGestureHandler then pushes the stored value.
     */
    var scaleFactorRetriever: ScaleCalculator? = null
        set(value) {
            field = value
            if (::defaultGestureHandler.isInitialized) {
                defaultGestureHandler.setScaleCalculator(value)
            }
        }


    private var scaleEnabled = false
    private var translationEnabled = false
    private var doubleClickScaleEnabled = false

    /**
     * Set when a second finger goes down and cleared when only one finger will remain; while true,
     * ACTION_MOVE reports the event as handled.
     */
    private var pointerScaling = false

    /**
     * The getter reads the controller, so the controller's value is what callers see.
     */
    var maxScaleFactor = 0f
        set(value) {
            field = value
            zoomableController.maxScaleFactor = value
        }

        get() = zoomableController.maxScaleFactor

    var minScaleFactor = 0f
        set(value) {
            field = value
            zoomableController.minScaleFactor = value
        }

        get() = zoomableController.minScaleFactor

    var animationDuration = 0L
        set(value) {
            field = value
            zoomableController.animationDuration = value
        }
        get() = zoomableController.animationDuration

    /**
     * When true, imageBounds is passed both to onBoundsChanged and as the controller's view
     * bounds.
     */
    var imageBoundsUseView = false

    init {
        // The setters are protected in a final class: the layout sets up its own controller and handler.
        setZoomableControllerImp(ZoomableController(ScaleGestureTracker(), context))
        // This line must run after the controller is set, because the handler is built from
        // zoomableController.
        setGestureHandler(DefaultGestureHandler(zoomableController))
    }

    /**
     * Returns the controller's result. When the controller does not consume the event, a cancelled
     * copy resets both the detector and the controller.
     */
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        if (zoomableController.onTouchEvent(event)) {
            // Stops the parent from taking over the gesture while the controller consumes it.
            parent.requestDisallowInterceptTouchEvent(true)
            return true
        } else {
            parent.requestDisallowInterceptTouchEvent(false)

            // 发送 CANCEL 事件
            val cancelEvent = MotionEvent.obtain(event).apply {
                action = MotionEvent.ACTION_CANCEL
            }
            gestureDetector.onTouchEvent(cancelEvent)
            zoomableController.onTouchEvent(cancelEvent)
            cancelEvent.recycle()
            return false
        }
    }

    private fun checkScaleIdentity() {


        // Matrix.getValues writes nine entries, so the array needs exactly nine slots.
        val values = FloatArray(9)
        zoomableController.transform.getValues(values)
        if (values[Matrix.MSCALE_X] == 1f) {

        }
    }

    protected  fun updateImageBounds() {

       // This runs before the rectangles are refilled, so it sees the previous layout's bounds; on
       // the first layout of a 1080x1920 view it gets (0, 0, 0, 0), then both become (0, 0, 1080,
       // 1920).
       onBoundsChanged(if (imageBoundsUseView){imageBounds}else viewBounds)
       fillViewBounds(imageBounds)
       fillViewBounds(viewBounds)
        zoomableController.setViewBounds( if (imageBoundsUseView){imageBounds}else viewBounds )
        zoomableController.setImageBounds(imageBounds)
        checkScaleIdentity()
    }

    protected fun onBoundsChanged(bounds: RectF) {

    }

    protected fun fillViewBounds(outBounds: RectF) {
        // The rectangle is in the view's own coordinates; before the first layout width and height
        // are 0.
        outBounds.set(0f, 0f, width.toFloat(), height.toFloat())

    }

    override fun canScrollVertically(direction: Int): Boolean {
        // View.canScrollVertically uses the overridden offset, range and extent, so the answer
        // comes from the controller: range 3000, extent 1920 and offset 0 allow scrolling down but
        // not up.
        return super.canScrollVertically(direction)
    }

    /**
     * These callbacks report the controller's numbers instead of the child layout, so scrollbars
     * and nested-scroll parents see the transformed content.
     */
    override fun computeHorizontalScrollExtent(): Int {
        return zoomableController.horizontalScrollExtent
    }

    override fun computeHorizontalScrollOffset(): Int {

        return zoomableController.horizontalScrollOffset
    }

    override fun computeHorizontalScrollRange(): Int {
        return zoomableController.horizontalScrollRange
    }

    override fun computeScroll() {
        zoomableController.computeScroll()
    }

    override fun computeVerticalScrollExtent(): Int {
        return zoomableController.verticalScrollExtent
    }

    override fun computeVerticalScrollOffset(): Int {
        return zoomableController.verticalScrollOffset
    }

    override fun computeVerticalScrollRange(): Int {
        return zoomableController.verticalScrollRange
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        // Concatenating the transform makes every child draw through the controller's matrix;
        // restoreToCount keeps the matrix from affecting drawing done after dispatchDraw.
        canvas.concat(zoomableController.transform)
        Log.d("CustomFrameLayout", "dispatchDraw: ${zoomableController.transform}")
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // super.dispatchTouchEvent runs once here, so children get every event before the
        // branches below run.
        val superResult = super.dispatchTouchEvent(event)
        Log.d(
            "TAG", "BFDraggableFrameLayout _ dispatchTouchEvent: ${MotionEvent.actionToString(event.action)}," +
                    "super: ${superResult} "
        )
        return when (event.actionMasked) {
            // Returning true for the first finger keeps the rest of the gesture coming to this
            // layout, whatever the children returned.
            MotionEvent.ACTION_DOWN  -> {
                handleTouchEvent(event)
                true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // pointerCount includes the finger going down, so 2 means exactly two fingers; a
                // third finger skips handleTouchEvent and returns the children's result.
                if (event.pointerCount == 2) {
                    pointerScaling = true
                    Log.d("TAG", "BFDraggableFrameLayout _ 开始处理双指操作")
                    handleTouchEvent(event)
                    true
                } else {
                    superResult
                }
            }

            MotionEvent.ACTION_MOVE -> {
                handleTouchEvent(event)
                // Single-finger moves still reach the controller, but report the children's
                // decision as false unless two-finger scaling is active.
                pointerScaling
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                handleTouchEvent(event)
                // pointerCount still counts the finger being lifted: with two fingers down it is 2
                // and one finger remains, so the flag clears; with three it is 3 and the flag
                // stays set.
                if (pointerScaling && event.pointerCount <= 2) {
                    pointerScaling = false


                }
                superResult

            }

            else -> {  superResult  }

        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are recomputed after the children are laid out, on every layout pass.
        updateImageBounds()
    }

    fun setDoubleClickScaleEnabled(enabled: Boolean) {
        defaultGestureHandler.setEnabled(enabled)
        this.doubleClickScaleEnabled = enabled
    }

    fun setFinalMatrixSetListener(listener: MatrixListener) {
        zoomableController.setFinalMatrixSetListener(listener)
    }

    protected fun setGestureHandler(gestureHandler: DefaultGestureHandler) {
        // A new wrapper replaces the old one, so a tapListener set earlier is not carried over to
        // the new detector.
        defaultGestureHandler = gestureHandler
        tapListenerWrapper = CompositeGestureListener(gestureHandler)
        gestureDetector = GestureDetector(context, tapListenerWrapper).apply {
            setIsLongpressEnabled(true)
        }

        // This passes the calculator stored by setZoomableControllerImp to the new handler.
        gestureHandler.setScaleCalculator(scaleFactorRetriever)
    }

    fun setHorizontalNestedScrollEnabled(enabled: Boolean) {
        this.zoomableController.setHorizontalNestedScrollEnabled(enabled)
    }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
        zoomableController.setScaleEnabled(enabled)
    }

    fun setTranslationEnabled(translationEnabled: Boolean) {
        this.translationEnabled = translationEnabled
        this.zoomableController.setTranslationEnabled(translationEnabled)
    }

    fun setVerticalNestedScrollEnabled(enabled: Boolean) {
        zoomableController.setVerticalNestedScrollEnabled(enabled)
    }

    protected fun setZoomableControllerImp(zoomableController: ZoomableController) {
        this.zoomableController = zoomableController
        this.zoomableController.setMatrixListener(matrixChangeListener)
        // This goes through the property setter and overwrites any custom calculator with one
        // bound to the new controller.
        this.scaleFactorRetriever = ZoomableScaleCalculator(this.zoomableController)
    }

    companion object {

    }


}
