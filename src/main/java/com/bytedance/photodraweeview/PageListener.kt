/*
 * Page change, release and animated-change callbacks, each with an empty default body.
 */
package com.bytedance.photodraweeview

interface PageListener {

    fun onPageChanged(page: Int) {}

    fun onPageReleased(page: Int) {}

    fun onPageChangedAnimated(page: Int, fromGesture: Boolean) {}
}
