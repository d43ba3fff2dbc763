package com.bytedance.ies.xelement.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Player 的 View 封装
 * 负责处理 Player 生命周期
 */
abstract class PlayerView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Both start null. Attach and detach calls are forwarded only to whichever is set.
     */
    var player: Player? = null
    var lifecycle: PlayerLifecycle? = null

    
    /**
     * super runs first. Play is requested before onAttach, so the lifecycle is notified after
     * playback resumes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新附加时恢复播放
        player?.play()
        lifecycle?.onAttach()
    }
    
    /**
     * Playback is paused before onDetach is called, mirroring the attach order.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 分离时暂停播放
        player?.pause()
        lifecycle?.onDetach()
    }

    interface PlayerViewFactory {
        /**
         * 创建播放器 View
         * @param context Context
         * @return PlayerView 实例
         */
        fun create(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0): PlayerView
    }

    /**
     * 播放器生命周期接口
     *
     * 播放器实现方监听组件生命周期变化
     */
    interface PlayerLifecycle {
        /**
         * 播放器附加到窗口时调用
         *
         * 触发时机：
         * - View 被添加到 Window
         */
        fun onAttach()

        /**
         * 播放器从窗口分离时调用
         *
         * 触发时机：
         * - View 从 Window 移除
         */
        fun onDetach()
    }
}
