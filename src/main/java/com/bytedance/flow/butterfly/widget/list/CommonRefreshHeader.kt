/*
 * Pull-to-refresh header for the SmartRefreshLayout library that drives a Lottie animation from
 * its inflated layout. The animation fades in with the drag, plays while refreshing, and is hidden
 * and paused when the refresh finishes or the pull is canceled. The refresh layout calls in
 * through its callbacks: onMoving during the pull, onStartAnimator when refreshing begins,
 * onFinish at the end, and onStateChanged on each state change. Every view access goes through a
 * per-id cache that is filled on first lookup. Paired MethodCollector calls with matching ids
 * bracket the inflation and the state handling.
 */
package com.bytedance.flow.butterfly.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.ss.android.agilelogger.ALog

class CommonRefreshHeader constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), RefreshHeader {

    companion object

    /**
     * Maps view ids to views found under this header, filled lazily by getCachedView.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        MethodCollector.i(4871)
        LayoutInflater.from(context)
            .inflate(R.layout.xspace_head_layout, this)
        MethodCollector.o(4871)
    }

    // Looks a view up by id and keeps it for later calls
    private fun <T : View> getCachedView(id: Int): T? {
        // getOrPut treats a stored null as absent, so an id that finds no view is searched again
        // on every call rather than cached as missing.
        return (viewCache.getOrPut(id) { findViewById<T>(id) } as? T)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        MethodCollector.i(4913)
        // A pull given up before refreshing gets the same teardown as onFinish: hidden, alpha
        // zeroed and paused, so the next pull starts from a clean state.
        if (newState == RefreshState.PullDownCanceled) {
            getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.gone()
            getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.alpha = 0f
            getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.pauseAnimation()
        }
        ALog.d("CommonRefreshHeader", "onStateChanged: oldState:$oldState, newState:$newState")
        MethodCollector.o(4913)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    /**
     * Colors, initialization and horizontal drags are not used here, and isSupportHorizontalDrag
     * reports false to match.
     */
    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, extendHeight: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetY: Int
    ) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Only finger drags change the animation, so offsets from the layout's own scrolling leave
        // it as it is. Alpha follows percent clamped at 1, for example 0.5 gives half opacity and
        // 1.3 gives full.
        if (isDragging) {
            getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.visible()
            getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.alpha =
                if (percent < 1.0f) percent else 1.0f
        }
    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
        ALog.d(
            "CommonRefreshHeader",
            "onReleased: height:$height, maxDragHeight:$maxDragHeight"
        )
    }

    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
        ALog.d(
            "CommonRefreshHeader",
            "onStartAnimator: height:$height, maxDragHeight:$maxDragHeight"
        )
        // Refreshing has begun, so the animation is shown at full opacity whatever alpha the drag
        // left it at, then played.
        getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.visible()
        getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.alpha = 1f
        getCachedView<LottieAnimationView>(R.id.lav_head_animation)!!.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        ALog.d("CommonRefreshHeader", "onFinish: success:$success")
        getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.gone()
        getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.alpha = 0f
        getCachedView<LottieAnimationView>(R.id.lav_head_animation)?.pauseAnimation()
        // The returned value is the delay before the layout closes the header, and 0 closes it
        // right away.
        return 0
    }
}
