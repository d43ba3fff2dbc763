/*
 * A ViewHolder that wraps the given view in a new PhotoTransitionLayout, which becomes the
 * itemView and fills the parent with clipping turned off. The holder registers itself as a
 * listener on that layout. Its empty callbacks can be overridden by subclasses.
 */
package com.bytedance.photodraweeview.transition

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView

abstract class TransitionViewHolder(view: View, animationDuration: Long? = null) : RecyclerView.ViewHolder(
    // 用 TransitionLayout 包裹传入的 view 作为 itemView
    PhotoTransitionLayout(view.context).apply {
        addView(view,
            MATCH_PARENT,
            MATCH_PARENT)
        /**
         * When the finder returns a transition view, horizontal nested scrolling is enabled on it
         * and the layout passes drags to it.
         */
        val transitionView = TransitionViewFinder.find(view)
        if (transitionView != null) {
            transitionView.setHorizontalNestedScrollEnabled(true)
            setDelegateDragTransitionView(transitionView)
        }
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        /**
         * With clipping off, children can draw outside the layout's bounds.
         */
        clipChildren = false
        clipToPadding = false
        /**
         * A null duration leaves the layout's own value unchanged.
         */
        animationDuration?.let { transitionAnimationDuration = it }
    }),
    TransitionListener {
    private val wrappedView: View

    // This cast always holds, because the constructor always passes a PhotoTransitionLayout as the
    // itemView.
    val transitionLayout: PhotoTransitionLayout
        get() = itemView as PhotoTransitionLayout

    init {
        wrappedView = view
        // This runs after itemView is set, so the holder receives its own layout's transition
        // callbacks.
        transitionLayout.addTransitionListener(this)
    }

    override fun onTransitionProgress(position: Int, progress: Float) {
    }

    override fun onTransitionStart(position: Int) {
    }

    override fun onTransitionEnd(position: Int) {
    }
}
