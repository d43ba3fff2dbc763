package com.fenleza.business.creation.album.impl.util

import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.fenleza.middleware.account.AccountManager

internal object AlbumTabPrefs {
    /**
     * Keys end with the account's user id, with 0 when there is none, so each user
     * keeps its own value. For example, user id 1700 gives "ALBUM_TAB_SP_NAME_V21700".
     */
    fun getAlbumTabName(): String? {
        val userId = AccountManager.getUserId() ?: 0
        val key = "ALBUM_TAB_SP_NAME_V2${userId}"
        val context = ProcessContext.getApplication().applicationContext
        var record: String? = KevaPreferencesCache.getPreferences(
            context,
            "ALBUM_TAB_SP_NAME_V2"
        ).getString(key, "")
        // A missing or blank name is returned as null, so saving "" reads back as null.
        if (record?.isBlank() == true) {
            record = null
        }
        return record
    }

    fun saveAlbumTabName(tabName: String) {
        val userId = AccountManager.getUserId() ?: 0
        val key = "ALBUM_TAB_SP_NAME_V2${userId}"
        val context = ProcessContext.getApplication().applicationContext
        KevaPreferencesCache.getPreferences(context, "ALBUM_TAB_SP_NAME_V2")
            .edit()
            .putString(key, tabName)
            .apply()
    }

    /**
     * Stored under the same user-id-suffixed scheme as the tab name.
     */
    fun saveRequestTime(time: Long) {
        val userId = AccountManager.getUserId() ?: 0
        val key = "SAVE_PERMISSION_REQUEST_TIME_SP_NAME${userId}"
        val context = ProcessContext.getApplication().applicationContext
        KevaPreferencesCache.getPreferences(context, "SAVE_PERMISSION_REQUEST_TIME_SP_NAME")
            .edit()
            .putLong(key, time)
            .apply()
    }

    fun getRequestTime(): Long {
        val userId = AccountManager.getUserId() ?: 0
        val key = "SAVE_PERMISSION_REQUEST_TIME_SP_NAME${userId}"
        val context = ProcessContext.getApplication().applicationContext
        // Returns 0 when no time was saved for the current user.
        return KevaPreferencesCache.getPreferences(context, "SAVE_PERMISSION_REQUEST_TIME_SP_NAME")
            .getLong(key, 0L)
    }
}
