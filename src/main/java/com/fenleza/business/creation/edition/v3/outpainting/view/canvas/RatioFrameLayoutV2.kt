/*
 * Lays out a frame at a fixed width-to-height ratio and lets the user pan or zoom an image inside
 * it through a ZoomableController. setImageAndViewBounds feeds the image and view rectangles, then
 * fits the image to about three quarters of the view's shorter side. On each transform, the
 * listener maps the image bounds through the matrix and passes the result to
 * drawableRectRefreshCallback. getShrinkRadio turns the current mapped image into margins relative
 * to the image size.
 */
package com.fenleza.business.creation.edition.v3.outpainting.view.canvas

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.fenleza.business.creation.edition.R
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.photodraweeview.MatrixListener
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.ZoomableController
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 保证子View按照指定的宽高比显示的控件
 */
class RatioFrameLayoutV2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init{
        MethodCollector.i(6270)
    }
    private lateinit var zoomableController: ZoomableController
    private var touchDisabled = false
    private var drawableRectRefreshCallback: ((RectF) -> Unit)? = null
    private val imageBounds = RectF()
    private val viewBounds = RectF()
    private val transformedRect = RectF()

    /**
     * Declared before the init block that builds the controller, because setZoomableControllerImp
     * reads it during construction.
     */
    private val matrixChangeListener = object : MatrixListener {
        override fun onTransform(matrix: Matrix, type: SetType) {
            mapDrawableRect(this@RatioFrameLayoutV2, matrix)
        }
    }

    init {
        setZoomableControllerImp(ZoomableController(
                ScaleGestureTracker(), context
        ))
    }

    /**
     * Width divided by height; 0.75 is the 3:4 default.
     */
    private var aspectRatio = 0.75F

    init {
        MethodCollector.o(6270)
    }

    private fun setZoomableControllerImp(controller: ZoomableController) {
        // With the maximum scale set to 1, zooming cannot go past the identity scale.
        controller.maxScaleFactor = 1f
        this.zoomableController = controller
        controller.setMatrixListener(matrixChangeListener)
    }

    private fun mapDrawableRect(
            view: RatioFrameLayoutV2,
            matrix: Matrix
    ) {
        // transformedRect is reused for every transform, so a callback that keeps the rectangle
        // must copy it.
        view.transformedRect.set(view.imageBounds)
        matrix.mapRect(view.transformedRect)
        view.drawableRectRefreshCallback?.invoke(view.transformedRect)
    }

    fun setImageAndViewBounds(imageRect: RectF, viewRect: RectF) {
        // The controller is disabled and re-enabled before the new bounds are set.
        zoomableController.isEnabled = false
        zoomableController.isEnabled = true
        imageBounds.set(imageRect)
        viewBounds.set(viewRect)
        zoomableController.setImageBounds(imageRect)
        zoomableController.setViewBounds(viewRect)

        fitImageToView()
    }

    fun getAspectRatio() = aspectRatio

    fun getDrawableRectRefreshCallback() = drawableRectRefreshCallback

    /**
     * Returns [top, bottom, left, right] margins of the mapped image, where top and left are
     * measured from 0 and bottom and right from the view bounds. Vertical margins are divided by
     * image height, horizontal ones by image width. For a view of 1000×1000 and a mapped image
     * with left 100, top 200, right 900 and bottom 800 (800×600), the result is [0.333, 0.333,
     * 0.125, 0.125]. A zero-size image gives infinite or NaN values.
     */
    fun getShrinkRadio(): List<Float> {
        val drawMatrix = zoomableController.transform

        val imageRect = RectF()
        imageRect.set(imageBounds)
        drawMatrix.mapRect(imageRect)

        val width = imageRect.width()
        val height = imageRect.height()
        val topRadio = imageRect.top * 1.0f / height
        val bottomRadio = (viewBounds.bottom - imageRect.bottom) * 1.0f / height
        val leftRadio = imageRect.left * 1.0f / width
        val rightRadio = (viewBounds.right - imageRect.right) * 1.0f / width
        return listOf(topRadio, bottomRadio, leftRadio, rightRadio)
    }

    /**
     * Fits the largest box of aspectRatio into the given sizes. With aspect 0.75 and width 900,
     * the needed height is 1200. If the height limit is 1600, the result is 900×1200; if it is
     * 1000, the width shrinks to 750 and the result is 750×1000.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val neededHeight = (measureWidth / aspectRatio).roundToInt()
        if (neededHeight > measureHeight) {
            measureWidth = (measureHeight * aspectRatio).roundToInt()
        } else {
            measureHeight = neededHeight
        }

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY)
        )
    }

    // 适配图片和视图
    private fun fitImageToView() {
        // Fits only while the X scale is exactly 1, so a transform that is already scaled is left
        // alone.
        if (FloatArray(9).also { zoomableController.transform.getValues(it) }[Matrix.MSCALE_X] != 1.0f) {
            return
        }
        val minRadio = min(viewBounds.height(), viewBounds.width())
        val maxRadio = max(imageBounds.height(), imageBounds.width())
        // Scales the image's longer side to 75% of the view's shorter side. For a 1000×800 view
        // and a 2000×1500 image, this gives 800×0.75/2000 = 0.3.
        val radio = (minRadio * 0.75 / maxRadio)

        zoomableController.transform
                .postScale(
                        radio.toFloat(), radio.toFloat(),
                        viewBounds.width() / 2f,
                        viewBounds.height() / 2f
                )
        // Lets the user zoom out to half the fitted scale.
        zoomableController.minScaleFactor = (radio / 2).toFloat()
        zoomableController.reset()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super.onTouchEvent runs before any of the checks below, even when touch is disabled.
        super.onTouchEvent(event)
        if (touchDisabled) {
            return false
        }

        return if (zoomableController.onTouchEvent(event)) {
            parent.requestDisallowInterceptTouchEvent(true)
            true
        } else {
            // When the controller declines an event, the parent may intercept again. The
            // controller then gets a cancelled copy so its gesture state ends without the original
            // event being consumed or changed.
            parent.requestDisallowInterceptTouchEvent(false)
            // 发送取消事件，注意不要消耗事件
            val copyEvent = MotionEvent.obtain(event)
            copyEvent.action = MotionEvent.ACTION_CANCEL
            zoomableController.onTouchEvent(copyEvent)
            copyEvent.recycle()
            false
        }
    }

    /**
     * Unlike the enum overload, this does not request a layout, so the new ratio applies on the
     * next measure pass that happens anyway.
     */
    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }

    /**
     * Sets both the ratio and a matching background, then requests a layout so onMeasure applies
     * the new size. The values 1.77 and 1.33 are rounded forms of 16/9 and 4/3.
     */
    fun setAspectRatio(ratio: ExpansionRatioV2) {
        when (ratio) {
            ExpansionRatioV2.RATIO_3_4 -> {
                aspectRatio = 0.75f
                background = ResourcesCompat.getDrawable(
                        resources, R.drawable.bg_ratio_3_4, null
                )
            }
            ExpansionRatioV2.RATIO_1_1 -> {
                aspectRatio = 1.0f
                background = ResourcesCompat.getDrawable(
                        resources, R.drawable.bg_ratio_1_1, null
                )
            }
            ExpansionRatioV2.RATIO_16_9 -> {
                aspectRatio = 1.77f
                background = ResourcesCompat.getDrawable(
                        resources, R.drawable.bg_ratio_16_9, null
                )
            }
            ExpansionRatioV2.RATIO_4_3 -> {
                aspectRatio = 1.33f
                background = ResourcesCompat.getDrawable(
                        resources, R.drawable.bg_ratio_4_3, null
                )
            }
        }
        requestLayout()
    }

    fun setDrawableRectRefreshCallback(drawableRectRefreshCallback: ((RectF) -> Unit)?) {
        this.drawableRectRefreshCallback = drawableRectRefreshCallback
    }
}
