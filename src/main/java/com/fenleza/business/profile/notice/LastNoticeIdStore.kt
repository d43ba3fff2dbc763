package com.fenleza.business.profile.notice

import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.fenleza.middleware.account.AccountManager

object LastNoticeIdStore {

    fun getLastNoticeId(): String? {
        val userId = AccountManager.getUserId()
        // The key ends with the value from getUserId(), or 0 when that is null, so each
        // value keeps its own entry in one preference file.
        val key = "NOTICE_SP_LAST_NOTICE_ID_SP" + (userId ?: 0L)
        val s = KevaPreferencesCache.getPreferences(
                ProcessContext.getApplication().applicationContext, "NOTICE_SP_LAST_NOTICE_ID_SP"
        ).getString(key, "")
        // A missing or blank stored id is returned as null, never as an empty string.
        return if (s.isNullOrBlank()) null else s
    }

    fun setLastNoticeId(noticeId: String) {
        val userId = AccountManager.getUserId()
        val key = "NOTICE_SP_LAST_NOTICE_ID_SP" + (userId ?: 0L)
        KevaPreferencesCache.getPreferences(
                ProcessContext.getApplication().applicationContext, "NOTICE_SP_LAST_NOTICE_ID_SP"
        ).edit().putString(key, noticeId).apply()
    }
}
