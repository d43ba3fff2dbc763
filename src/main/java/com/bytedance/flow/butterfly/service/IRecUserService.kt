package com.bytedance.flow.butterfly.service

import com.bytedance.assem.arch.core.Assem
import com.bytedance.flow.butterfly.profile.ProfileScrollListener
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.news.common.service.manager.IService

/**
 * Each check pairs with a mark call that records an exposure of that guide.
 */
interface IRecUserService : IService {
    // 在 MY tab 页面第一次进入时返回 true
    fun isFirstEnterMyTabAndMark() :Boolean
    // 是否需要显示 展示更多 引导
    fun checkProfile(): Boolean

    // 标记本次已经曝光了“展示更多”次数
    fun markProfile()

    // 是否需要显示 关注更多 引导
    fun checkFollow(): Boolean

    // 标记本次已经曝光了“关注更多”次数
    fun markFollow()

    /**
     * Returns null when no view is produced; callers must handle null.
     */
    fun getRecUserView(context: Assem, config: RecUserConfig): ProfileScrollListener?
}
