/*
 * Begin, update and end callbacks from a gesture tracker of type T.
 */
package com.bytedance.photodraweeview.gesture

interface GestureListener<T> {

    fun onGestureEnd(detector: T)

    fun onGestureUpdate(detector: T)

    fun onGestureBegin(detector: T)

}
