/*
 * Lets a ViewGroup's children be iterated in index order through the children2 extension property.
 */
package com.bytedance.flow.butterfly.media.focus

import android.view.View
import android.view.ViewGroup

val ViewGroup.children2: ViewGroupChildren
    get() = ViewGroupChildren(this)

class ViewGroupChildren(private val group: ViewGroup) : Iterable<View> {

    override fun iterator() = iterator2()

    fun iterator2(): ViewGroupChildIterator {
        return ViewGroupChildIterator(
            group
        )
    }

    class ViewGroupChildIterator(private val group: ViewGroup) : Iterator<View> {
        private var index: Int = 0
        override fun hasNext(): Boolean {
            // childCount is read on every check, so children added or removed during iteration
            // change where the iteration stops.
            return index < group.childCount
        }

        fun nextView(): View {
            // Reads the child at the current index and then advances the index.
            return group.getChildAt(index++)
        }

        override fun next(): View {
            return nextView()
        }

    }
}
