package com.fenleza.business.home.detail.transition

/**
 * Transition 状态
 */
interface TransitionCallback {
    /**
     * 滑动开始
     */
    fun onTransitionStart()

    /**
     * 滑动进度
     */
    fun onTransitionProgress(rate: Float)

    /**
     * 轨迹准备
     */
    fun onTransitionReady(data: ArtworkPanelTransitionParams)

    /**
     * 滑动结束
     */
    fun onTransitionEnd(isFinish: Boolean)
}
