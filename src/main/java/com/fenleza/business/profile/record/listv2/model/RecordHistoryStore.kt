/*
 * Caches one list response per account user in key-value preferences as JSON. Loading reads the
 * current user's entry and parses it with Gson. Saving serializes with GsonHelper and writes
 * through apply, and clearing writes null for the key. Each operation catches its own failure and
 * reports it to ApmErrorReporter, and a failed load returns null.
 */
package com.fenleza.business.profile.record.listv2.model

import android.content.SharedPreferences
import butterfly.api.aigc.creation.kotlin.ListCreationWorkBriefV2Response
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.gson.GsonHelper
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.Gson

object RecordHistoryStore {
    private val prefs: SharedPreferences =
        KevaPreferencesCache.getPreferences(ProcessContext.getApplication(), "record_history_sp_v2")

    /**
     * The key is recomputed on every access: a changed account user id points to a
     * different entry, and a null id uses 0.
     */
    private val cacheKey: String
        get() {
            val userId = AccountManager.getUserId()
            return "record_history_resp_v2${userId ?: 0L}"
        }

    fun loadResponse(): ListCreationWorkBriefV2Response? {
        return runCatching {
            // A missing entry becomes an empty string, which Gson parses to null, so an uncached
            // user gets null without an error report.
            prefs.getString(cacheKey, "").orEmpty()
        }.mapCatching { cache ->
            Gson().fromJson(cache, ListCreationWorkBriefV2Response::class.java)
        }.getOrElse {
            ApmErrorReporter.report(it)
            null
        }
    }

    fun saveResponse(response: ListCreationWorkBriefV2Response?) {
        kotlin.runCatching {
            // A null response is stored as an empty string, which loadResponse later reads back as
            // null.
            val value = response?.let { GsonHelper.toJson(it) }.orEmpty()
            prefs.edit().putString(cacheKey, value).apply()
        }.onFailure {
            ApmErrorReporter.report(it)
        }
    }

    /**
     * 清理缓存，
     */
    fun clearResponse() {
        kotlin.runCatching {
            prefs.edit().putString(cacheKey, null).apply()
        }.onFailure {
            ApmErrorReporter.report(it)
        }
    }
}
