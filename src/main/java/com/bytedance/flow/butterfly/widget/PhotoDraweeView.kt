package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.bytedance.photodraweeview.l

class PhotoDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : com.bytedance.photodraweeview.PhotoDraweeView(context, attrs, defStyle) {
    private val zoomableController: l

    /**
     * The same controller instance goes to both the view and the gesture handler.
     */
    init {
        zoomableController = l(com.bytedance.photodraweeview.a.e(), context)
        setZoomableControllerImp(zoomableController)
        setGestureHandler(com.bytedance.photodraweeview.a.a_2(zoomableController))
    }

    /**
     * Always consumes the event. After the base handling, the parent is allowed to intercept
     * again.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        parent.requestDisallowInterceptTouchEvent(false)
        return true
    }


    fun setFinalMatrixSetListener(listener: com.bytedance.photodraweeview.e) {
        zoomableController.a(listener)
    }
}
