/*
 * DefaultGestureHandler calls this when a double tap lifts, to pick the next zoom scale.
 */
package com.bytedance.photodraweeview

/**
 * 双击进行缩放时使用的计算器
 * 传入的是当前的缩放值
 * 返回的是需要设置的缩放值
 */
interface ScaleCalculator {

    fun calculateScale(current: Float): Float

}
