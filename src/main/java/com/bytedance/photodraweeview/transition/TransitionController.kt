package com.bytedance.photodraweeview.transition

import android.graphics.Rect
import com.bytedance.photodraweeview.ImageBoundsProvider

/**
 * The photo view implements this by forwarding every member to its zoom controller.
 */
interface TransitionController {
    /**
     * 获取是否在做 transition 动画的状态
     *
     * @return true 代表正在做转场动画, false 代表没有在动画
     */
    val isTransitioning: Boolean

    /**
     * 拖动变换背景透明度 是否生效
     */
    var isDragTransitionEnabled: Boolean

    /**
     * 退出动画类型
     */
    var dismissAnimationType: Int

    /**
     * 进入动画的start rect
     */
    var enterTransitionStartRect: Rect

    /**
     * 拖拽退出过程中图片的最小变换尺寸
     */
    var maxDragTransitionFactor: Float

    /**
     * 当前view对应的position
     */
    var pos: Int

    /**
     * 图片信息提供接口
     */
    var restoreTransitionProvider: ImageBoundsProvider?

    /**
     * 转场动画时间
     */
    var transitionAnimationDuration: Long

    /**
     * The pager adapter calls this on each attached page with its current flag.
     */
    fun setSingleTagDismissEnabled(singleTapDismissEnabled: Boolean)

    companion object
}
