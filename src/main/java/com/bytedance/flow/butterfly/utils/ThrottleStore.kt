/*
 * Stores per-key timestamps and per-day counters in one lazily opened preferences store. With
 * these, a feature can run once, run at most every N days, or count its uses per calendar day.
 * Timestamps are wall-clock milliseconds, and daily counters live under the key plus a date
 * suffix.
 */
package com.bytedance.flow.butterfly.utils

import android.content.SharedPreferences
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.DateUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ThrottleStore {

    /**
     * 创建一个新的或已有的 SharedPreferences。
     */
    private val prefs: SharedPreferences by lazy {
        KevaPreferencesCache.getPreferences(
            ProcessContext.getApplication(),
            "sp_only",
            false
        )
    }

    /**
     * 根据给定的key执行方法，若key不存在，立即执行，并记录当前时间
     *
     * @param key            – 给定的key
     *
     */
    fun runOnce(key: String, next :() -> Unit) {
        // Only the key's presence decides, not its value. next runs before the timestamp is
        // written, so if next throws, the key stays unset and the task runs again on the next
        // call.
        if (!prefs.contains(key)) {
            next()
            prefs.edit().putLong(key, System.currentTimeMillis()).apply()
        }
    }

    /**
     * 根据给定的key判断是否需要执行，若距离上一次记录至少一天则执行
     *
     * @param key            – 给定的key
     * @return         若key未存在或距离上一次记录至少一天，返回true，否则返回false。
     */
    fun isDue(key: String): Boolean = isIntervalElapsed(key, 1)

    /**
     * 根据给定的key和过期天数，判断是否在某天内再次出现
     *
     * @param key            – 给定key
     * @param minIntervalDay – 期望时间间隔天数
     * @return         若key不存在或者距离key关联的时间的天数不小于minIntervalDay，返回true
     *
     * 1.值不存在 2.值存在按天数间隔执行
     */
    fun isIntervalElapsed(key: String, minIntervalDay: Int): Boolean {
        // A missing key counts as elapsed, so the first check returns true before anything is
        // recorded.
        return !prefs.contains(key) || DateUtils.daysSince(prefs.getLong(key, 0)) >= minIntervalDay
    }

    /**
     * 添加一个键值对，value为系统当前时间。
     * @param key 希望该键值对拥有的key。
     */
    fun recordTimestamp(key: String): Unit {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply()
    }

    fun incrementDailyCount(key: String) {
        // The _yyyy_MM_dd suffix gives each local day its own counter, for example key k maps to k
        // plus today's date. Earlier days' counts are simply no longer read.
        val daily = SimpleDateFormat("_yyyy_MM_dd", Locale.getDefault()).format(
            Date()
        )
        val dailyKey = key + daily
        val dailyCount: Int = prefs.getInt(dailyKey, 0)
        prefs.edit().putInt(dailyKey, dailyCount + 1).apply()
    }

    fun getDailyCount(key: String): Int {
        val daily = SimpleDateFormat("_yyyy_MM_dd", Locale.getDefault()).format(
            Date()
        )
        val dailyKey = key + daily
        return prefs.getInt(dailyKey, 0)
    }
}
