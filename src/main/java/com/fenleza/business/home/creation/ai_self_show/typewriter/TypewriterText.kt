/*
 * Reveals text in a TextView one character at a time on the main thread. typeText starts a run
 * only when idle and the view is blank. TypingRunnable reposts itself every 60 ms, then clears the
 * typing flag and posts onFinish after the optional delay. cancel and typeText both clear the
 * shared Handler, so either one also drops a pending onFinish.
 */
package com.fenleza.business.home.creation.ai_self_show.typewriter

import android.os.Handler
import android.os.Looper
import android.widget.TextView

class TypewriterText {
    private val handler = Handler(Looper.getMainLooper())  // 使用 Handler
    private var typing = false   // 是否正在打字
    private var text = ""

    /**
     * 打字机效果文本显示
     * @param view TextView?：显示文本的视图
     * @param fullText String：要显示的完整文本内容
     * @param startDelay Long?：打字结束后到调用回调前的延迟（毫秒）
     * @param onFinish (() -> Unit)?：可选的回调函数，打字结束后调用
     */
    fun typeText(view: TextView?, fullText: String, startDelay: Long? = null, onFinish: (() -> Unit)? = null) {
        // 如果正在打字或者视图为空，直接返回
        if (typing || view == null) return
        // 如果视图已经有内容，直接返回
        if (!view.text.isNullOrBlank()) return
        // Stored before typing starts, so getText returns the requested text even if typing is
        // cancelled.
        this.text = fullText
        // 取消之前的打字任务
        handler.removeCallbacksAndMessages(null)

        // 标记为正在打字
        typing = true

        // 启动打字任务
        handler.post(TypingRunnable(fullText, view, startDelay,onFinish))
    }

    fun getText() = text

    /**
     * 取消打字机效果
     * 清除所有未执行的回调和重置状态
     */
    fun cancel() {
        // 清除所有未执行的回调
        handler.removeCallbacksAndMessages(null)
        // 重置打字机状态
        typing = false
    }

    // 内部类，打字任务
    private inner class TypingRunnable(
        private val fullText: String,
        private val view: TextView,
        private val startDelay: Long?,
        private val onFinish: (() -> Unit)?
    ) : Runnable {
        /**
         * For "abc", the steps show "", "a", "ab", "abc", so finishing takes four 60 ms steps.
         */
        private var charIndex = 0
        private val delayMillis = 60L

        /**
         * Calls the function directly; it runs on the main thread only because the Handler posts
         * there.
         */
        private val callInMainThread = { function: (() -> Unit)? -> function?.invoke() }


        override fun run() {
            // Using <= lets the last step show the whole string.
            if (charIndex <= fullText.length) {
                // 获取当前要显示的子字符串
                val currentText = fullText.substring(0, charIndex)
                view.text = currentText
                // 强制刷新布局
                view.requestLayout()
                charIndex++
                handler.postDelayed(this, delayMillis)
            } else {
                // 动画完成后执行回调
                typing = false // 只有在最终状态才设置 typing 为 false
                // Typing is cleared before the callback runs. During startDelay, a new typeText on
                // a blank view can start and remove this pending callback.
                handler.postDelayed({ callInMainThread(onFinish) }, startDelay ?: 0)
            }
        }
    }

}
