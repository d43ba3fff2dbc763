/*
 * Declares the contract a host provides as an ability component for prompt optimization, covering
 * page setup, prompt data, callbacks, availability and dismissal.
 */
package com.bytedance.flow.butterfly.prompt.optimize

import butterfly.api.aigc.creation.kotlin.PageType
import com.bytedance.assem.provider.AbilityComponent

interface PromptOptimizeAbility : AbilityComponent {
    /**
     * 配置展示的页面
     */
    fun configWidget(pageType: PageType, showRecommendList: Boolean = false)

    /**
     * PromptOptimizeItemCell calls this with the tapped recommendation's text, after finding the
     * ability through the item view's provider scope.
     */
    fun applyPrompt(content: String)

    /**
     * 更新数据
     */
    fun updateData(prompt: String = "", expandMode: Boolean = false, optimizeEnabled: Boolean = true, message: String = "", extras: Map<String, Any>? = null)

    /**
     * 绑定回调事件
     */
    fun bindCallbacks(onOptimizePrompt: (prompt: String) -> Unit, onDismiss:() -> Unit)

    /**
     * 设置功能的可用性
     */
    fun setEnabled(enable: Boolean)

    fun isReady(): Boolean

    fun dismiss()
}
