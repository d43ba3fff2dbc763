/*
 * Drives the Lottie animations of a face scan: one main face animation plus rotation-hint,
 * countdown and finish views and a dimming overlay, all handed in once through bind together with
 * a FaceScanViewModel whose current face type picks the asset to play. Each play or show method
 * points a view at an asset chosen through AlgorithmGraphConfig, sets a frame range and repeat
 * count, replaces its listeners and starts it, then hides the views that must not show at that
 * step. Steps are chained through onEnd callbacks, which fire when the animation driving that step
 * ends. The right and left side steps run at most once between calls to reset, tracked in two
 * flags. playCountdown also schedules a delayed overlay fade that showOverlay can cancel.
 */
package com.fenleza.business.facescan.scan

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenleza.business.facescan.introduce.AlgorithmGraphConfig
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.business.facescan.viewmodel.FaceType
import com.bytedance.flow.butterfly.animation.valueAnim
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanCameraLottieManager {

    /**
     * These flags make each side step in playFaceScan run once per round. A flag is set when that
     * side first plays and is cleared only by reset, so calling bind again does not clear it.
     */
    private var rightDone = false
    private var leftDone = false
    private var viewModel: FaceScanViewModel? = null
    /**
     * Falls back to Front while no view model is bound, so playFaceScan then only calls onEnd and
     * the other methods load the front assets.
     */
    private val faceType: FaceType
        get() = viewModel?.currentFaceType ?: FaceType.Front

    private var overlay: FrameLayout? = null
    private var mainAnimation: LottieAnimationView? = null
    private var rotationAnimation: LottieAnimationView? = null
    private var countdownAnimation: LottieAnimationView? = null
    private var finishAnimation: LottieAnimationView? = null
    private var rotationHintContainer: ViewGroup? = null
    private var countdownContainer: ViewGroup? = null
    private var rotationHintView: View? = null
    /**
     * Holds the delayed coroutine started by playCountdown, so showOverlay can cancel the fade
     * before it begins.
     */
    private var fadeJob: Job? = null

    fun reset() {
        // 重置左右偏脸执行状态，确保下一次拍摄会重头执行
        rightDone = false
        leftDone = false
    }

    fun bind(
        overlay: FrameLayout?,
        mainAnimation: LottieAnimationView?,
        rotationAnimation: LottieAnimationView?,
        countdownAnimation: LottieAnimationView?,
        finishAnimation: LottieAnimationView?,
        rotationHintContainer: ViewGroup?,
        countdownContainer: ViewGroup?,
        rotationHintView: View?,
        vm: FaceScanViewModel,
    ) {
        // Views are stored as given and may be null. Every later use is null-safe, so a missing
        // view just skips its step.
        viewModel = vm
        // The speed is applied here to the view passed in, before it is stored, and no other
        // method sets it.
        rotationAnimation?.speed = 1.2f
        this.overlay = overlay
        this.mainAnimation = mainAnimation
        this.rotationAnimation = rotationAnimation
        this.countdownAnimation = countdownAnimation
        this.finishAnimation = finishAnimation
        this.rotationHintContainer = rotationHintContainer
        this.countdownContainer = countdownContainer
        this.rotationHintView = rotationHintView
    }

    fun playFaceScan(onEnd: (() -> Unit)? = null) {
        // onEnd runs at once when nothing is to be played: for the front face, or for a side that
        // has already run. Otherwise it waits for the rotation hint animation to end, not for the
        // main animation.
        when (faceType) {
            FaceType.Front -> {
                // 正脸：跳过播放偏脸逻辑
                onEnd?.invoke()
                return
            }
            FaceType.Right -> {
                // 右偏脸：每轮只播放一次
                if (rightDone) {
                    onEnd?.invoke()
                    return
                }
                rightDone = true
                mainAnimation?.apply {
                    // 切换为左偏脸动画并按帧范围播放
                    setAnimation(getLeftAnimationName())
                    repeatCount = 0
                    setMinAndMaxFrame(91, 105)
                    visible()
                    // Clearing the listeners keeps a callback left by an earlier playCompletion
                    // from firing when this segment ends.
                    removeAllAnimatorListeners()
                    playAnimation()
                }

                // 播放右偏脸旋转提示动画
                rotationAnimation?.apply {
                    setAnimation(RIGHT_ROTATION_ANIMATION)
                    // A repeatCount of 1 makes the hint play twice before onAnimationEnd, and so
                    // onEnd, runs.
                    repeatCount = 1 // 重复一次
                    // The listeners are removed before one is added, so repeated calls never stack
                    // several onEnd callbacks on the same view.
                    removeAllAnimatorListeners()
                    addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationStart(animation: android.animation.Animator) {}
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            onEnd?.invoke()
                        }
                        override fun onAnimationCancel(animation: android.animation.Animator) {}
                        override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    })
                }
                rotationHintContainer?.visible()
                rotationHintView?.visible()
                rotationAnimation?.playAnimation()
            }
            FaceType.Left -> {
                // 左偏脸：每轮只播放一次
                if (leftDone) {
                    onEnd?.invoke()
                    return
                }
                leftDone = true
                mainAnimation?.apply {
                    // 切换为右偏脸动画并按帧范围播放
                    setAnimation(getRightAnimationName())
                    repeatCount = 0
                    setMinAndMaxFrame(91, 105)
                    visible()
                    removeAllAnimatorListeners()
                    playAnimation()
                }

                // 播放左偏脸旋转提示动画
                rotationAnimation?.setAnimation(LEFT_ROTATION_ANIMATION)
                rotationHintContainer?.visible()
                rotationHintView?.visible()
                rotationAnimation?.apply {
                    removeAllAnimatorListeners()
                    addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationStart(animation: android.animation.Animator) {}
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            onEnd?.invoke()
                        }
                        override fun onAnimationCancel(animation: android.animation.Animator) {}
                        override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    })
                    playAnimation()
                }
            }
            else -> return
        }
        // Reached only after a side animation has started. The early returns and the other-type
        // branch leave the overlay, countdown and finish views as they were.
        hideOverlay()
        hideCountdown()
        hideFinish()
    }

    fun showOverlay() {
        // Cancelling the pending job stops a scheduled fade from hiding the overlay that is shown
        // here. Alpha is set back to 1 because a completed fade leaves it at 0.
        fadeJob?.cancel()
        overlay?.alpha = 1f
        overlay?.visible()
        hideRotation()
        hideCountdown()
        hideFinish()
    }


    @OptIn(DelicateCoroutinesApi::class)
    fun playCountdown(onEnd: (() -> Unit)? = null) {
        // The asset and repeat count are set before the container is shown. The listeners are
        // replaced before playAnimation, so only this call's onEnd fires when the countdown ends.
        countdownAnimation?.apply {
            repeatCount = 0
            setAnimation(COUNT_BACKWARDS_ANIMATION)
        }
        countdownContainer?.visible()
        countdownAnimation?.apply {
            removeAllAnimatorListeners()
            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd?.invoke()
                }
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            playAnimation()
        }

        // The fade starts 200 ms after the countdown starts and runs 300 ms, so the overlay is
        // gone about 500 ms in. showOverlay cancels this coroutine if it has not run yet.
        fadeJob = GlobalScope.launch(Dispatchers.IO) {
            delay(200)
            // Alpha and visibility are view changes, so after the delay the fade is started on the
            // main dispatcher.
            withContext(Dispatchers.Main) {
                animateFadeOut()
            }
        }

        hideRotation()
        hideFinish()


        // Face types other than these three keep whatever asset the main view already holds.
        when (faceType) {
            FaceType.Front -> mainAnimation?.setAnimation(getFrontAnimationName())
            FaceType.Right ->  mainAnimation?.setAnimation(getRightAnimationName())
            FaceType.Left ->  mainAnimation?.setAnimation(getLeftAnimationName())
            else -> {}
        }
        // Frames 69 to 75 play once with no listener, so the end of the countdown, not this
        // segment, decides when onEnd runs.
        mainAnimation?.apply {
            repeatCount = 0
            setMinAndMaxFrame(69, 75)
            visible()
            removeAllAnimatorListeners()
            playAnimation()
        }
    }

    fun playCompletion(onEnd: (() -> Unit)? = null) {
        // The asset is chosen as in playCountdown. Here the main view plays frames 106 to 120
        // once, and the end of that segment drives onEnd.
        when (faceType) {
            FaceType.Front -> mainAnimation?.setAnimation(getFrontAnimationName())
            FaceType.Right ->  mainAnimation?.setAnimation(getRightAnimationName())
            FaceType.Left ->  mainAnimation?.setAnimation(getLeftAnimationName())
            else -> {}
        }
        mainAnimation?.apply {
            repeatCount = 0
            setMinAndMaxFrame(106, 120)
            visible()
            removeAllAnimatorListeners()
            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            playAnimation()
        }
        // These views are hidden after playback has started, which leaves only the main animation
        // showing.
        hideOverlay()
        hideRotation()
        hideCountdown()
        hideFinish()
    }

    fun showFirstFrame() {
        // The right asset is used whatever the face type is. With min and max frame both 1,
        // playing shows a single still frame.
        mainAnimation?.apply {
            setAnimation(getRightAnimationName())
            repeatCount = 0
            setMinAndMaxFrame(1, 1)
            visible()
            removeAllAnimatorListeners()
            playAnimation()
        }
        hideOverlay()
        hideCountdown()
        hideRotation()
        hideFinish()
    }

    fun loopFaceAnimation() {
        when (faceType) {
            FaceType.Front -> mainAnimation?.setAnimation(getFrontAnimationName())
            FaceType.Right ->  mainAnimation?.setAnimation(getRightAnimationName())
            FaceType.Left ->  mainAnimation?.setAnimation(getLeftAnimationName())
            else -> {}
        }
        // Frames 0 to 55 repeat without end until another call changes the range or the asset. The
        // overlay and finish views are left as they are.
        mainAnimation?.apply {
            repeatCount = LottieDrawable.INFINITE
            setMinAndMaxFrame(0, 55)
            visible()
            removeAllAnimatorListeners()
            playAnimation()
        }
        hideRotation()
        hideCountdown()
    }

    fun playFinish(onEnd: (() -> Unit)? = null) {
        // The finish animation plays on its own view. The overlay, rotation and countdown views
        // are hidden, but the main animation is not touched.
        finishAnimation?.apply {
            setAnimation(getFinishAnimationName())
            repeatCount = 0
            visible()
            removeAllAnimatorListeners()
            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            playAnimation()
        }
        hideOverlay()
        hideRotation()
        hideCountdown()
    }

    /**
     * Only visibility is checked, so this stays true during the 300 ms fade, until its end handler
     * sets the overlay to gone.
     */
    fun isOverlayVisible(): Boolean = overlay?.visibility == View.VISIBLE

    private fun animateFadeOut() {
        // 蒙层渐隐，结束后隐藏
        valueAnim {
            duration(300)
            values(1f, 0f)
            // The update value is cast to Float to match the 1f to 0f range set above.
            onUpdate { overlay?.alpha = it as Float }
            // Sets the overlay to gone when the fade ends. showOverlay restores visibility and alpha.
            onEnd {
                overlay?.gone()
            }
        }.start()
    }

    private fun hideOverlay() { overlay?.gone() }
    /**
     * Each hide helper cancels its animation before hiding its container, so a hidden animation
     * does not keep running.
     */
    private fun hideRotation() { rotationAnimation?.cancelAnimation(); rotationHintContainer?.gone(); rotationHintView?.gone() }
    private fun hideCountdown() { countdownAnimation?.cancelAnimation(); countdownContainer?.gone() }
    private fun hideFinish() { finishAnimation?.cancelAnimation(); finishAnimation?.gone() }

    // ==================== 根据 AlgorithmGraphConfig 选择动画文件名 ====================
    /**
     * 获取正脸动画文件名。
     * 根据 AlgorithmGraphConfig 返回对应的 Lottie 动画文件名。
     * 
     * @return Lottie 动画文件名（如 "front_face_11.json" 或 "front_face_34.json"）
     */
    private fun getFrontAnimationName(): String {
        // The flag is read on every call, so a change in AlgorithmGraphConfig applies to the next
        // asset loaded, not to one that is already playing.
        return if (AlgorithmGraphConfig.isExperimentalFeatureEnabled()) FRONT_FACE_34_ANIMATION else FRONT_FACE_11_ANIMATION
    }

    /**
     * 获取左偏脸动画文件名。
     * 根据 AlgorithmGraphConfig 返回对应的 Lottie 动画文件名。
     * 
     * @return Lottie 动画文件名（如 "left_face_11.json" 或 "left_face_34.json"）
     */
    private fun getLeftAnimationName(): String {
        return if (AlgorithmGraphConfig.isExperimentalFeatureEnabled()) LEFT_FACE_34_ANIMATION else LEFT_FACE_11_ANIMATION
    }

    /**
     * 获取右偏脸动画文件名。
     * 根据 AlgorithmGraphConfig 返回对应的 Lottie 动画文件名。
     * 
     * @return Lottie 动画文件名（如 "right_face_11.json" 或 "right_face_34.json"）
     */
    private fun getRightAnimationName(): String {
        return if (AlgorithmGraphConfig.isExperimentalFeatureEnabled()) RIGHT_FACE_34_ANIMATION else RIGHT_FACE_11_ANIMATION
    }

    /**
     * 获取完成动画文件名。
     * 根据 AlgorithmGraphConfig 返回对应的 Lottie 动画文件名。
     * 
     * @return Lottie 动画文件名（如 "finish_11.json" 或 "finish_34.json"）
     */
    private fun getFinishAnimationName(): String {
        return if (AlgorithmGraphConfig.isExperimentalFeatureEnabled()) FINISH_34_ANIMATION else FINISH_11_ANIMATION
    }

    companion object {
        // 文件名中的 34 用于 AlgorithmGraphConfig.isExperimentalFeatureEnabled() 为 true 时，否则用 11
        private const val FRONT_FACE_11_ANIMATION = "front_face_11.json" // 正脸动画
        private const val LEFT_FACE_11_ANIMATION = "left_face_11.json" // 左偏脸动画
        private const val RIGHT_FACE_11_ANIMATION = "right_face_11.json" // 右偏脸动画
        private const val FINISH_11_ANIMATION = "finish_11.json" // 完成动画
        
        private const val FRONT_FACE_34_ANIMATION = "front_face_34.json" // 正脸动画
        private const val LEFT_FACE_34_ANIMATION = "left_face_34.json" // 左偏脸动画
        private const val RIGHT_FACE_34_ANIMATION = "right_face_34.json" // 右偏脸动画
        private const val FINISH_34_ANIMATION = "finish_34.json" // 完成动画
        
        /**
         * The rotation and countdown assets have a single version each and do not depend on the
         * config flag.
         */
        private const val RIGHT_ROTATION_ANIMATION = "right_rotation.json"
        private const val LEFT_ROTATION_ANIMATION = "left_rotation.json"
        private const val COUNT_BACKWARDS_ANIMATION = "count_backwards.json"
    }
}
