/*
 * Matrix subclass that runs the private onChange callback before each postTranslate and both
 * postScale overloads apply, so the callback sees the matrix before the change.
 */
package com.bytedance.flow.butterfly.imageviewer.photoView

import android.graphics.Matrix

class MatrixChangeNotifier : Matrix() {
    private var onChange: () -> Unit = {}

    override fun postTranslate(dx: Float, dy: Float): Boolean {
        onChange.invoke()
        return super.postTranslate(dx, dy)
    }

    override fun postScale(sx: Float, sy: Float, px: Float, py: Float): Boolean {
        onChange.invoke()
        return super.postScale(sx, sy, px, py)
    }

    override fun postScale(sx: Float, sy: Float): Boolean {
        onChange.invoke()
        return super.postScale(sx, sy)
    }
}
