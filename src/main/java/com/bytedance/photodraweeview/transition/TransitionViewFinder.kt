/*
 * Searches a view tree depth-first, visiting children in index order, and returns the first
 * TransitionPhotoDraweeView found (possibly the given view itself), or null if there is none.
 */
package com.bytedance.photodraweeview.transition

import android.view.View
import android.view.ViewGroup

object TransitionViewFinder {
    private fun findIn(view: View): TransitionPhotoDraweeView? {
        return when (view) {
            is TransitionPhotoDraweeView -> view
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    findIn(view.getChildAt(i))?.let {
                        return it
                    }
                }
                null
            }
            else -> null
        }
    }

    @JvmStatic
    fun find(view: View): TransitionPhotoDraweeView? {
        return findIn(view)
    }
}
