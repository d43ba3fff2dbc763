/*
 * A RecyclerView adapter that sets up each holder's PhotoTransitionLayout when it attaches and
 * undoes it when it detaches. On attach it copies the adapter's transition settings into the
 * layout and adds its listeners. startEnterTransition arms a one-shot enter transition that the
 * next holder to attach plays. onAttachedToRecyclerView must run before any holder attaches,
 * because the lateinit recyclerView is read there. internalTransitionListener must be assigned
 * before any transition callback arrives.
 */
package com.bytedance.photodraweeview.transition

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.PageListener

abstract class TransitionPagerAdapter<T : TransitionViewHolder> : RecyclerView.Adapter<T>(), PageListener {

    /**
     * 是否处于进入转场动画中
     */
    protected var transitioning: Boolean = false

    var restoreTransitionProvider: ImageBoundsProvider? = null

    /**
     * 退出动画类型
     */
    var dismissAnimationType = 0

    var singleTagDismissEnabled: Boolean = true

    private var pendingEnterAnimation: Boolean = false
    /**
     * Copies the coordinates into the Rect it already holds, so later changes to the caller's Rect
     * do not move the stored start.
     */
    private var enterStartRect: Rect = Rect()
        set(value) {
            field.set(value)
        }
    private lateinit var recyclerView: RecyclerView
    private val transitionListeners = ArrayList<TransitionListener>()
    private var attachedHolders = HashSet<TransitionViewHolder>()

    /**
     * Only checks pos against itemCount. pos is not stored, so the transition starts on whichever
     * holder attaches next.
     */
    fun startEnterTransition(pos: Int, startRect: Rect) {
        if (pos >= itemCount) return
        pendingEnterAnimation = true
        transitioning = true
        enterStartRect = startRect
    }

    override fun onPageReleased(pos: Int) {
    }

    override fun onPageChanged(pos: Int) {
    }

    override fun onPageChangedAnimated(pos: Int, animated: Boolean) {
        // Runs PageListener's default body.
        super<PageListener>.onPageChangedAnimated(pos, animated)
    }

    /**
     * Settings are read at attach time, so changing an adapter field affects only holders that
     * attach afterwards.
     */
    override fun onViewAttachedToWindow(viewHolder: T) {
        super.onViewAttachedToWindow(viewHolder)
        attachedHolders.add(viewHolder)
        for (transitionListener in transitionListeners) {
            viewHolder.transitionLayout.addTransitionListener(transitionListener)
        }
        // The position can be RecyclerView.NO_POSITION if the view has no adapter position yet.
        val pos = recyclerView.getChildAdapterPosition(viewHolder.itemView)
        with(viewHolder.transitionLayout) {
            this.pos = pos
            restoreTransitionProvider = this@TransitionPagerAdapter.restoreTransitionProvider
            setSingleTagDismissEnabled(singleTagDismissEnabled)
            dismissAnimationType = this@TransitionPagerAdapter.dismissAnimationType
            addTransitionListener(internalListener)

            if (pendingEnterAnimation) {
                // The flag is cleared before the start call, so only one holder plays the enter
                // transition.
                pendingEnterAnimation = false
                startEnterTransition(enterStartRect)
            }
        }
    }

    override fun onViewDetachedFromWindow(viewHolder: T) {
        super.onViewDetachedFromWindow(viewHolder)
        // Removes exactly what attach added, so a recycled holder does not gain a second copy of
        // each listener.
        attachedHolders.remove(viewHolder)
        for (transitionListener in transitionListeners) {
            viewHolder.transitionLayout.removeTransitionListener(transitionListener)
        }

        viewHolder.transitionLayout.removeTransitionListener(internalListener)
    }

    open fun onTransitionReset() {}

    /**
     * Forwards every callback to internalTransitionListener. A callback that arrives before that
     * field is set throws UninitializedPropertyAccessException.
     */
    private val internalListener = object : TransitionListener {
        override fun onTransitionProgress(position: Int, progress: Float) {
            internalTransitionListener.onTransitionProgress(position, progress)
        }

        override fun onTransitionStart(position: Int) {
            internalTransitionListener.onTransitionStart(position)
        }

        override fun onTransitionEnd(position: Int) {
            internalTransitionListener.onTransitionEnd(position)
            // transitioning is cleared only when an end callback reports position 0. Any other
            // value leaves it set.
            if (position == 0) {
                transitioning = false
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so attach can look up each holder's adapter position.
        this.recyclerView = recyclerView
    }

    /**
     * 接收所有 item 的转场动画回调
     */
    lateinit var internalTransitionListener: TransitionListener
}
