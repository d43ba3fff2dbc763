/*
 * Keeps the last home artwork list response as JSON in a key-value store whose name includes the
 * current user id. The stored value is read and parsed once, on the first getCached call, and that
 * result is returned for the rest of the process; save only writes a new value.
 */
package com.fenleza.business.home.creation.tab.cache

import android.content.Context
import android.content.SharedPreferences
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeResponse
import com.bytedance.edu.common.clock.GsonHelper
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.services.apm.api.ApmErrorReporter
import com.fenleza.middleware.account.AccountManager
import com.google.gson.Gson

/**
 * 描述：创作tab-首页作品列表数据本地缓存
 */

object HomeArtWorkCache {
    private const val KEY_HOME_FOR_ART_WORK_LIST = "KEY_HOME_FOR_ART_WORK_LIST"
    /**
     * Computed on first access and then kept, so getCached does not see later saves or user
     * changes.
     */
    private val lazyResponse by lazy {
        readFromPrefs()
    }

    private fun readFromPrefs(): GetArtWorkListForHomeResponse? {
        return try {
            // Any read or parse failure is reported and turned into null, so callers never see the
            // exception.
            Gson().fromJson(ProcessContext.application().preferences.getString(KEY_HOME_FOR_ART_WORK_LIST, ""), GetArtWorkListForHomeResponse::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            ApmErrorReporter.reportThrowable(e)
            null
        }
    }

    fun getCached(): GetArtWorkListForHomeResponse? {
        return lazyResponse
    }

    fun save(response: GetArtWorkListForHomeResponse?) {
        try {
            // A null response or one with no blocks is skipped, so an earlier list is not replaced
            // by an empty one.
            if (response?.blocks.isNullOrEmpty()) {
                return
            }
            // apply() writes asynchronously; if serialization throws, the fallback after ?: is
            // stored instead.
            ProcessContext.application().preferences.edit().putString(KEY_HOME_FOR_ART_WORK_LIST, response?.let {
                try {
                    GsonHelper.toJson(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } ?: "").apply()
        } catch (e: Exception) {
            e.printStackTrace()
            ApmErrorReporter.reportThrowable(e)
        }
    }

    /**
     * The store name includes AccountManager.getUserId(), so each value of it reads and writes
     * a separate store.
     */
    private val Context.preferences: SharedPreferences
        get() = KevaPreferencesCache.getPreferences(this, KEY_HOME_FOR_ART_WORK_LIST + "_" + AccountManager.getUserId())
}
