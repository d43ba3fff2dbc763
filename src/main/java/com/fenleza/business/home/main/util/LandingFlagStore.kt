/*
 * Keeps one boolean, stored in a preferences file opened on first use, that records whether the
 * home page has been reached.
 */
package com.fenleza.business.home.main.util

import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.ss.android.agilelogger.ALog

/**
 * 首页落地标记存储
 */
object LandingFlagStore {
    /**
     * The store name and key together locate the flag, and renaming either makes isLanded read the
     * default false.
     */
    private const val SP_NAME = "sp_main_mode"
    private const val FIELD_OPEN_MAIN = "OPEN_MAIN"

    /**
     * Opening lazily means the application context is needed only when the flag is first used.
     */
    private val prefs by lazy { // 延迟加载
        KevaPreferencesCache.getPreferences(ProcessContext.getApplication(), SP_NAME, false)
    }

    /** 标记已落地首页 */
    fun markLanded() {
        ALog.i("CnDeepLinkServiceImpl", "haslanding true")
        prefs.edit().putBoolean(FIELD_OPEN_MAIN, true).apply()
    }

    /** 标记未落地首页 */
    fun clearLanded() {
        ALog.i("CnDeepLinkServiceImpl", "haslanding false")
        prefs.edit().putBoolean(FIELD_OPEN_MAIN, false).apply()
    }

    /** 判断是否已落地首页 */
    fun isLanded(): Boolean = prefs.getBoolean(FIELD_OPEN_MAIN, false)
}
