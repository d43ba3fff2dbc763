/*
 * Single callback that receives a changed position as an integer.
 */
package com.bytedance.photodraweeview

interface PositionListener {

    fun onPositionChanged(position: Int)
}
