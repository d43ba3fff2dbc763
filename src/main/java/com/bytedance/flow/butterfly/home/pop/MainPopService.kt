/*
 * Queues pop items, pauses or resumes them on an activity, skips one advance, and recalls by type
 * or item.
 */
package com.bytedance.flow.butterfly.home.pop

import android.app.Activity
import com.bytedance.news.common.service.manager.IService

interface MainPopService : IService {

    fun add(popItem: BasePopItem)

    fun onPause()

    fun onResume(activity: Activity)

    /**
     * 跳过一次推进
     */
    fun skipOnce()

    fun recall(popType: PopType)

    fun recall(popItem: BasePopItem)
}
