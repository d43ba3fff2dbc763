/*
 * Declares what a comparison-animation view can do: set images, play, display the original,
 * cancel, and report status. Every member has an empty default body, so implementers override only
 * what they use.
 */
package com.bytedance.flow.butterfly.widget.bling

interface IComparedAnimAbility {

    /**
     * 枚举当前比较包装类的状态
     */
    enum class CompareAnimStatus {
        /**
         * Ready to start on its own, for example through autoPlayAnim.
         */
        ANIMATION_READY_TO_AUTO_PLAY,
        ANIMATION_READY_TO_MANUAL_PLAY,
        ANIMATION_STOPPED, //播放动画已停止
    }

    fun onStatusChanged(status:CompareAnimStatus) {

    }

    fun setAnimationPlayStatus(status: CompareAnimStatus) {}

    /**
     * Suspending, so an implementation can wait on coroutine work before it returns.
     */
    suspend fun displayOriginImage(addHideTextAnim: Boolean) {}

    fun autoPlayAnim() {}

    fun setStatusListener(statusListener: BlingPlayer) {}

    fun setCompareImages(
        playAnim: Boolean,
        compareImagePath: String?,
        originImagePath: String?,
        useReverseNet: Boolean,
        pureGenerate: Boolean,
        etDataWrapper: EtDataWrapper,
    ) {}

    fun cancelAnimation() {}
}
