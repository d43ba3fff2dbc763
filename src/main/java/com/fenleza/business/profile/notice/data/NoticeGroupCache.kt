/*
 * Stores and reads one GetGroupNoticeResponse per notice group and user as JSON in Keva
 * preferences. saveResponse serializes with toJson and writes through apply, and loadResponse
 * reads the same key and parses with Gson. Both methods print errors and report them to
 * ApmErrorReporter, so callers get null or a silent no-op rather than an exception.
 */
package com.fenleza.business.profile.notice.data

import butterfly.api.aigc.notice.kotlin.GetGroupNoticeResponse
import butterfly.message.notice.notice_common.kotlin.NoticeGroup
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.services.apm.api.ApmErrorReporter
import com.fenleza.middleware.account.AccountManager
import com.google.gson.Gson

class NoticeGroupCache(private val noticeGroup: NoticeGroup) {

    companion object {
        /**
         * Prefix of the preferences name, so each group and user pair gets its own store holding
         * the response under PREF_KEY_RESPONSE.
         */
        private const val SP_NAME = "notice_cache_"

        private const val PREF_KEY_RESPONSE = "resp"
    }

    /**
     * The key combines the group value with AccountManager.getUserId(), so groups never share
     * entries and a changed user id makes earlier entries unreachable.
     */
    private fun cacheKey() : String {
        return "${SP_NAME}${noticeGroup.value}_${AccountManager.getUserId()}"
    }

    fun loadResponse(): GetGroupNoticeResponse? {
        return try {
            val response = KevaPreferencesCache.getPreferences(application(), cacheKey())
                    .getString(PREF_KEY_RESPONSE, "")
            Gson().fromJson(response, GetGroupNoticeResponse::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            ApmErrorReporter.report(e)
            null
        }
    }

    fun saveResponse(response: GetGroupNoticeResponse?) {
        try {
            // A null response writes nothing and leaves any earlier cached value in place.
            if (response == null) {
                return
            }
            val json = response.toJson()
            KevaPreferencesCache.getPreferences(application(), cacheKey())
                .edit()
                .putString(PREF_KEY_RESPONSE, json)
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
            ApmErrorReporter.report(e)
        }
    }

}
