/*
 * Receives transformed matrices with their SetType; both callbacks default to doing nothing.
 */
package com.bytedance.photodraweeview

import android.graphics.Matrix

interface MatrixListener {

    fun onTransform(matrix: Matrix, type: SetType) {

    }

    /// 带坐标信息的返回
    fun onTransformWithOrigin(finalMatrix: Matrix, type: SetType, originMatrix: Matrix) {

    }

}
