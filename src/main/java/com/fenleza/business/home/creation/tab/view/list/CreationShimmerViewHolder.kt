/*
 * Holds a shimmer placeholder item and drives its ShimmerFrameLayout from two sources. One is
 * explicit start and stop calls through ShimmerListener; the other is the pause and resume events
 * of the lifecycle owner found from the view's context. The lifecycle observer is registered on
 * attach and dropped on detach, so a holder that is off screen gets no lifecycle events. Every
 * call does nothing when the layout holds no view with the shimmer id.
 */
package com.fenleza.business.home.creation.tab.view.list

import android.util.Log
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.widget.shimmer.ShimmerFrameLayout
import com.bytedance.flow.butterfly.widget.shimmer.ShimmerListener
import com.fenleza.business.home.HomeResources

class CreationShimmerViewHolder(
    containerView: View
) : KotlinViewHolder(containerView), DefaultLifecycleObserver,
    ShimmerListener {

    /**
     * Looked up once in init; it is null if the inflated layout lacks the shimmer id.
     */
    private var shimmerFrameLayout: ShimmerFrameLayout? = null

    init {
        // The observer is held only while the view is attached to a window. If the context yields
        // no lifecycle owner, only the ShimmerListener calls drive the shimmer.
        containerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Adding an observer to a lifecycle that is already resumed replays the missed
                // events, so attaching while on screen calls onResume at once.
                v.context?.findLifecycleOwner()?.lifecycle?.addObserver(this@CreationShimmerViewHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.context?.findLifecycleOwner()?.lifecycle?.removeObserver(this@CreationShimmerViewHolder)
            }
        })
        shimmerFrameLayout = containerView.findViewById(HomeResources.ViewIds.shimmerLayout)
    }

    override fun onShimmerStart() {
        shimmerFrameLayout?.startShimmer()
        Log.d("ShimmerAbilityViewHolder", "shimmerFrameLayout startShimmer: $shimmerFrameLayout")
    }

    override fun onShimmerStop() {
        shimmerFrameLayout?.stopShimmer()
        Log.d("ShimmerAbilityViewHolder", "shimmerFrameLayout stopShimmer: $shimmerFrameLayout")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        shimmerFrameLayout?.resumeShimmer(true)
        Log.d("ShimmerAbilityViewHolder", "shimmerFrameLayout ON_RESUME: $shimmerFrameLayout")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        shimmerFrameLayout?.pauseShimmer()
        Log.d("ShimmerAbilityViewHolder", "shimmerFrameLayout ON_PAUSE: $shimmerFrameLayout")
    }

    companion object
}
