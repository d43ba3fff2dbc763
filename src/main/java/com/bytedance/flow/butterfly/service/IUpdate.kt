package com.bytedance.flow.butterfly.service

import com.bytedance.news.common.service.manager.IService

/**
 * Declares a single service call that starts an update check.
 */
interface IUpdate : IService {
    fun checkUpdate()
}
