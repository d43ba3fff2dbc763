/*
 * Plays the transition that follows publishing. A full-screen overlay is added to the activity's
 * decor view, and the cached bitmap is placed on it at the source element's bounds. The image
 * shrinks first, and then the caller's block takes over. The block gets a callback that flies the
 * image toward a point it supplies, and a callback that ends the transition. Finishing removes the
 * overlay and clears the shared bitmap, then triggers the pop service, the praise prompt, an
 * optional nickname guide and an optional share intro. A timeout finishes the transition anyway if
 * the caller never calls back.
 */
package com.fenleza.business.home.creation.tab.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import butterfly.api.common.artwork.kotlin.Artwork
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.cache.CachedBitmapHolder
import com.bytedance.flow.butterfly.home.pop.MainPopService
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.photodraweeview.PhotoDraweeView
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.util.findActivity
import com.bytedance.tux.util.resolveColor
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.pop.ModifyNickNameGuideDialog
import com.fenleza.fly.roma.SourceAnimElement
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The activity is nullable. Every step that needs it quietly does nothing when it is absent, so
 * without an activity no overlay is ever built.
 */
class CreationTransitionWithPublishScene(
    private val activity: FragmentActivity?,
    private val sourceElement: SourceAnimElement,
    private val needSharePublishIntroAnim: Boolean,
) {

    companion object {
        private const val TAG = "HomeTransitionWithPublishScene"

        /**
         * Used for the shrink, for the fly-away and as the duration passed to the caller's block,
         * so all three stay in step.
         */
        private const val ANIMATION_DURATION = 232L
        private const val TARGET_SCALE = 0.71f

        /**
         * Timeout in milliseconds after which the overlay is torn down even if the caller never
         * invokes its finish callback.
         */
        private const val EXCEED_TIME = 5000L
    }

    /**
     * 发布页 动画
     * 有 PhotoDraweeView 在 FrameLayout 上移动和缩放的动画
     */
    fun perform(shouldShowProfileGuide: Boolean, artwork: Artwork, block: (Artwork, Long, (PointF) -> Unit, () -> Unit) -> Unit) {
        // Without an attached window there is nowhere to draw the overlay, so the transition is
        // skipped entirely, including the finish steps.
        val root = activity?.window?.decorView?.rootView ?: return

        // animator layout
        val layout = FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setBackgroundColor(
                context.resolveColor(HomeResources.Colors.maskBackground)
                    ?: Color.parseColor("#1F000000")
            )

            // The overlay is attached only when the root is a ViewGroup; otherwise the image
            // animates in a layout that is never shown.
            if (root is ViewGroup) {
                root.addView(this)
            }

            // A clickable full-screen layout consumes touches, so the screen underneath cannot be
            // tapped while the transition runs.
            isClickable = true // 拦截用户点击
        }

        // source图片占位框
        val picView = PhotoDraweeView(activity).apply {
            // The overlay matches the root, so the source coordinates act as root-relative margins
            // that put the copy over the original image.
            layoutParams = ViewGroup.MarginLayoutParams(sourceElement.sourceWidth, sourceElement.sourceHeight).apply {
                setMargins(sourceElement.sourceX, sourceElement.sourceY, 0, 0)
            }

            // The shared bitmap is read here and cleared in finishAnimation; if it is null, the
            // placeholder is shown empty but still animates.
            val originalBitmap = CachedBitmapHolder.bitmap
            if(originalBitmap != null) {
                setImageBitmap(originalBitmap)
            }
        }
        layout.addView(picView)

        startAnimation(
            layout,
            picView,
            shouldShowProfileGuide,
            artwork,
            block,
        )
    }

    private fun startAnimation(
        animatedFrameLayout: FrameLayout,
        animPhotoView: PhotoDraweeView,
        shouldShowProfileGuide: Boolean,
        artwork: Artwork,
        block: (Artwork, Long, (PointF) -> Unit, () -> Unit) -> Unit
    ) {
        activity?.run {
            // Runs on the activity's lifecycle scope, so destroying the activity cancels the
            // shrink and the pending handoff.
            lifecycleScope.launchSafely(Dispatchers.Main) {
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    ALog.d(TAG, "startAnimation: exceptionHandler ${Unit}")
                }

                // Set once the transition has finished, so it finishes only once.
                var finished = false

                // The timeout is tied to the overlay's view-tree owner; if none is found, this is
                // null and no timeout fires.
                val timeoutJob : Job? = animatedFrameLayout.findViewTreeLifecycleOwner()?.lifecycleScope?.let {
                    it.launchSafely(Dispatchers.Main + exceptionHandler) {
                        delay(EXCEED_TIME)
                        animatedFrameLayout.isClickable = false
                        // This setting also makes a later finish callback from the caller skip its
                        // own finishAnimation call.
                        finished = true

                        finishAnimation(
                            animatedFrameLayout,
                            shouldShowProfileGuide,
                            artwork
                        )
                    }
                }

                val shrinkAnimatorSet =
                    AnimatorSet().apply {
                        val sx = ObjectAnimator.ofFloat(
                            animPhotoView,
                            "scaleX",
                            1f,
                            TARGET_SCALE
                        )
                        val sy = ObjectAnimator.ofFloat(
                            animPhotoView,
                            "scaleY",
                            1f,
                            TARGET_SCALE
                        )
                        interpolator = InterpolatorHolder.defaultInterpolator()
                        duration = ANIMATION_DURATION
                        playTogether(sx, sy)
                    }

                // Suspends until the shrink ends, so the block is invoked only after the first 232
                // ms and the image is already at 0.71 scale.
                playAnimation(shrinkAnimatorSet, animatedFrameLayout, shouldShowProfileGuide)

                // The caller receives the artwork, the step duration, a function that flies the
                // image to a target point, and a function that ends the transition.
                block.invoke(
                    artwork,
                    ANIMATION_DURATION,
                    { target ->
                        val moveAnimatorSet = AnimatorSet()
                        // 1、缩小到 0
                        val sx = ObjectAnimator.ofFloat(
                            animPhotoView,
                            "scaleX",
                            TARGET_SCALE,
                            0f
                        )
                        val sy = ObjectAnimator.ofFloat(
                            animPhotoView,
                            "scaleY",
                            TARGET_SCALE,
                            0f
                        )

                        val rect = Rect()
                        // This is read after the shrink. Scaling keeps the default centre pivot,
                        // so the rect's centre is still the view's centre in window coordinates.
                        animPhotoView.getGlobalVisibleRect(rect)

                        Log.d(
                            TAG,
                            "PicView start transX: ${animPhotoView.getTranslationX()}, PicView transY: $${animPhotoView.getTranslationY()}"
                        )

                        Log.d(
                            TAG,
                            "rect: $rect, center: $target"
                        )

                        // 2、移动到 创作页 Tab
                        val translateTransX = ObjectAnimator.ofFloat(
                            animPhotoView,
                            "translationX",
                            0f,
                            target.x - rect.exactCenterX()
                        )
                        // Example: if the centre is (540, 1200) and the target is (900, 2300),
                        // translation goes from 0 to 360 on X and from 0 to 1100 on Y while the
                        // scale drops from 0.71 to 0.
                        val translateTransY = ObjectAnimator.ofFloat(
                            animPhotoView,
                            "translationY",
                            0f,
                            target.y - rect.exactCenterY()
                        )

                        moveAnimatorSet.apply {
                            interpolator = InterpolatorHolder.defaultInterpolator()
                            duration = ANIMATION_DURATION
                            playTogether(sx, sy, translateTransX, translateTransY)
                            start()
                        }
                    },
                    {
                        // The flag stops this call from repeating a finish that the timeout
                        // already performed.
                        if (!finished) {
                            finished = true
                            finishAnimation(
                                animatedFrameLayout,
                                shouldShowProfileGuide,
                                artwork
                            )
                        }
                        // This is cancelled on every call so that a finish from the caller also
                        // stops the pending 5-second timeout.
                        timeoutJob?.cancel()
                    }
                )
            }
        }
    }

    /**
     * Bridges an Animator into a suspend call, resuming when it ends normally and cancelling the
     * coroutine when it was cancelled.
     */
    private suspend fun playAnimation(
        animatorSet: Animator,
        animatedFrameLayout: FrameLayout,
        shouldShowProfileGuide: Boolean,
    ) {
        // If the coroutine is cancelled, this handler stops the animator and tears the overlay
        // down with no artwork.
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation {
                animatorSet.cancel()
                finishAnimation(animatedFrameLayout, shouldShowProfileGuide, null)
            }
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // Starts as true and is cleared only by a cancel; Animator still calls
                // onAnimationEnd after onAnimationCancel.
                private var completed = true

                override fun onAnimationCancel(animation: Animator) {
                    completed = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The listener is detached so that a later restart of the same set cannot
                    // resume this continuation a second time.
                    animation.removeListener(this)

                    // This check avoids resuming a continuation that was already cancelled from
                    // outside.
                    if (continuation.isActive) {
                        if (completed) {
                            continuation.resume(Unit)
                        } else {
                            // A cancelled shrink turns into coroutine cancellation, which runs the
                            // handler above and finishes with a null artwork.
                            continuation.cancel()
                        }
                    }
                }
            })

            animatorSet.start()
        }
    }

    /**
     * Reached from the timeout, from the caller's finish callback or from cancellation; it removes
     * the overlay and runs the follow-up prompts.
     */
    private fun finishAnimation(
        aniLayout: FrameLayout,
        shouldShowProfileGuide: Boolean,
        artwork: Artwork?,
    ) {
        activity?.let {
            val service = ServiceLocator.getService(MainPopService::class)
            // Lets the main pop service react as if the activity had resumed once the overlay is
            // gone.
            service?.onResume(it)
        }

        // 触发应用好评引导
        ServiceLocator.getService(IPraiseService::class)?.run {
            // 记录一次正向行为
            recordPositiveAction()

            // 触发好评弹窗
            ServiceLocator.getService(IPraiseService::class)?.tryShowPraiseDialog(
                AccountManager.getUserId() ?: 0L,
                100L,
                ""
            )
        }

        (aniLayout.parent as? ViewGroup)?.removeView(aniLayout)

        // The shared bitmap is released here, so any later transition needs a freshly cached
        // bitmap.
        CachedBitmapHolder.bitmap = null

        showProfileGuide(shouldShowProfileGuide)

        // A null artwork, as on the cancellation path, is still passed through to the share intro.
        if(needSharePublishIntroAnim) {
            showShareSheet(artwork)
        }
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareSheet(artwork: Artwork?) {
        // If there is no activity, this returns without calling the share service.
        ServiceLocator.getService(IShareService::class)?.let { service ->
            service.jumpShareTipsIntro(
                false,
                activity ?: return,
                activity?.window?.decorView as? ViewGroup,
                artwork
            )
        }
    }

    private fun showProfileGuide(shouldShowProfileGuide: Boolean) {
        val service = ServiceLocator.getService(IProfileService::class)
        // Without a service or a user-info response there is nothing to check, so no guide is
        // shown.
        val userInfo = service?.getUserInfoResponse() ?: return

        // A null isDefaultName counts as false, so only an explicit true shows the guide.
        if (shouldShowProfileGuide && userInfo.isDefaultName == true) {
            activity?.let {
                // A finishing or destroyed host activity cannot show a dialog, so the guide is
                // dropped.
                if (it.findActivity()?.isFinishing == true || it.findActivity()?.isDestroyed == true) {
                    return
                }

                ModifyNickNameGuideDialog(it).apply {
                    updateUserInfo(userInfo)
                }.show()
                // The exposure event is tracked only after the dialog's show call has been made.
                CommonEventTracker.trackWithContext(
                    "expose_profile_edit_guide_window",
                    null,
                    context = it
                )
            }
        }
    }
}
