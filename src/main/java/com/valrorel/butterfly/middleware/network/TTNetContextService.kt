/*
 * Supplies network context: host suffix, API URL, named SharedPreferences, user ID and two policy
 * flags. CronetAdapter reads the user ID and host suffix.
 */
package com.valrorel.butterfly.middleware.network

import android.content.SharedPreferences

import com.bytedance.news.common.service.manager.IService

interface TTNetContextService: IService {
     fun getHostSuffix(): String?
     fun getApiUrl(): String?
     fun getSP(name: String?): SharedPreferences?
     fun getUserID(): String?
     fun isPrivacyEnable(): Boolean
     fun isSelfCAPolicy(): Boolean
}
