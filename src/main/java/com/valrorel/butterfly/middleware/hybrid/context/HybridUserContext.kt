/*
 * Host-supplied login state and profile of the current user; each profile getter may return null.
 */
package com.valrorel.butterfly.middleware.hybrid.context

import com.bytedance.news.common.service.manager.IService

interface HybridUserContext : IService {
    fun isLogin(): Boolean
    fun getUID(): String?
    fun getNickname(): String?
    fun getAvatarURL(): String?
    fun getBoundPhone(): String?
}
