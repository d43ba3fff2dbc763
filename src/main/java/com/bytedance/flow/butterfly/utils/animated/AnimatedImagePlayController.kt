/*
 * Starts or stops the animation of an animated image in a list cell, and plays only when three
 * things hold: the view is attached, the page is resumed, and play was last requested. The image
 * listener captures the animatable once the final image is set. The lifecycle observer and the
 * feed visibility callback update their flags and re-run playOrPauseAnimatedImage.
 * onViewAttachedToWindow registers both observers and onViewDetachedFromWindow removes them, so a
 * loaded animation stays stopped until the first attach and resume.
 */
package com.bytedance.flow.butterfly.utils.animated

import android.graphics.drawable.Animatable
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.flow.butterfly.feed.FeedScrollTracker
import com.bytedance.ies.powerlist.PowerCell
import com.facebook.drawee.controller.BaseControllerListener

/**
 * 用来控制 PowerCell 中动画图片的播放和暂停。
 * 只有在 view attached 到 window、页面处于 resume 状态并且请求播放时才真正播放动画。
 */
class AnimatedImagePlayController(private val powerCell: PowerCell<*>) {

    companion object {
        private const val TAG = "AnimatedImagePlayController"
    }

    // 当前正在播放的animatable
    private var currentAnimatable: Animatable? = null

    // 可见性observer注册后返回的id
    private var visibilityToken: Int = 0

    // 页面是否处于resume状态
    private var isResumed = false

    // 当前view是否attached到window
    private var isAttached = false

    // 最近一次请求的播放状态
    private var playing = true

    // 监听图片的加载回调
    val imageListener: BaseControllerListener<Any> = object : BaseControllerListener<Any>() {
        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            Log.d(TAG, "onFinalImageSet: $this")
            // The stored request is applied as soon as the image arrives, so an image that
            // finishes loading after a play request starts at once if attached and resumed.
            currentAnimatable = animatable
            playOrPauseAnimatedImage(playing)
        }

        override fun onSubmit(id: String?, callerContext: Any?) {
            super.onSubmit(id, callerContext)
            Log.d(TAG, "onSubmit: $this")
            // A new request drops the old animatable, so calls made while loading only record the
            // request and never touch the drawable being replaced.
            currentAnimatable = null
        }
    }

    // 页面的生命周期观察器
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            Log.d(TAG, "onPause: $this")
            isResumed = false
            // Passing the stored request, not false, still stops the animation because isResumed
            // is now false. It also lets onResume restore whatever was last requested.
            playOrPauseAnimatedImage(playing)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            Log.d(TAG, "onResume: $this")
            isResumed = true
            playOrPauseAnimatedImage(playing)
        }
    }

    // 卡片可见性观察器
    private inner class VisibilityCallback : (Boolean) -> Unit {
        override fun invoke(isVisible: Boolean) {
            // Visibility writes the play request itself: scrolling out stores false, and scrolling
            // back in stores true and restarts the animation.
            playOrPauseAnimatedImage(isVisible)
        }
    }

    /**
     * 播放或暂停动画，仅在attached且resume时才真正播放
     */
    fun playOrPauseAnimatedImage(play: Boolean) {
        Log.d(
            TAG,
            "playOrPauseAnimatedImage: $this, play: $play, isAttachedToWindow: $isAttached, isResume: $isResumed"
        )
        // The request is recorded even with no animatable yet. Visibility and callers write this
        // field, so the last call wins; lifecycle only re-applies it.
        playing = play
        currentAnimatable?.let {
            // For example, with play=true and the view attached but the page paused, the animation
            // stops; after onResume with the same request it starts.
            if (play && isAttached && isResumed) it.start()
            else it.stop()
        }
    }

    /**
     * attach时开始监听页面生命周期和feed滚动中的可见性变化
     */
    fun onViewAttachedToWindow() {
        Log.d(TAG, "onViewAttachedToWindow: $this")
        isAttached = true
        // 关注powerCell页面的生命周期变化
        powerCell.adapterLifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        // 关注feed滚动中的可见性变化
        FeedScrollTracker.forView(powerCell.itemView)?.let {
            // The returned token is what detach passes back to remove this observer; detach only
            // removes it when the token is above 0.
            visibilityToken =
                it.addObserver(
                    lifecycleOwner = powerCell as LifecycleOwner,
                    action = VisibilityCallback()
                )
        }

    }

    /**
     * detach时：
     * 1. 取消监听页面生命周期变化
     * 2. 取消监听feed滚动中的可见性变化
     */
    fun onViewDetachedFromWindow() {
        Log.d(TAG, "onViewDetachedFromWindow: $this")
        isAttached = false
        powerCell.adapterLifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        if (visibilityToken > 0) {
            FeedScrollTracker.forView(powerCell.itemView)
                ?.removeObserver(visibilityToken)
        }
    }
}
