/*
 * Keeps home tab badge state in one named preference store: a mark and a clear record string per
 * tab, and a timestamp per tab and block of when that block was cleared. Block checks read that
 * timestamp with the shared date format and test it with DateUtils.isToday, so clearing is tracked
 * per day.
 */
package com.bytedance.flow.butterfly.reddot

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.flow.butterfly.extensions.emptyToNull
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.DateUtils
import java.text.SimpleDateFormat

/**
 * Preference Key String Creator
 *
 *
 * 首页Tab角标相关Preference Key定义
 */
object HomeTabBadgeStore {

  private const val PREFERENCE_HOME_BADGE = "butterfly_home_tab_page"
  private const val KEY_BADGE_CLEAR_RECORD = "home_tab_%s_badge_clear_record"
  private const val KEY_BADGE_MARK_RECORD = "home_tab_%s_badge_mark_record"
  /**
   * Filled with tab and blockId, so tab "feed" and block 42 give "home_tab_feed_block_42_cleared".
   */
  private const val KEY_BADGE_BLOCK_CLEARED_RECORD = "home_tab_%s_block_%s_cleared"
  /**
   * Writing and parsing cleared timestamps both use this pattern, so it must stay the same for
   * stored values to read back.
   */
  private val dateFormat = DateUtils.getDateFormat("yyyy-MM-dd_HH:mm:ss")

  fun getDateFormat(): SimpleDateFormat {
    return dateFormat
  }

  fun getPreferences(context: Context): SharedPreferences {
    return KevaPreferencesCache.getPreferences(context, PREFERENCE_HOME_BADGE)
  }

  fun getBadgeRecords(context: Context, tab: String): Pair<String, String> {
    // An empty tab returns two empty strings without reading preferences.
    if (tab.isEmpty()) return Pair("", "")

    val preferences = getPreferences(context)

    val markRecord = preferences.getString(KEY_BADGE_MARK_RECORD.format(tab), "")
    val clearRecord = preferences.getString(KEY_BADGE_CLEAR_RECORD.format(tab), "")

    // First is the mark record, second the clear record; a missing value becomes an empty string.
    return Pair(markRecord ?: "", clearRecord ?: "")
  }

  fun editPreferences(context: Context, block: SharedPreferences.Editor.() -> Unit) {
    val preferences = getPreferences(context)
    val editor = preferences.edit()
    // All edits made in block are committed by the single apply below.
    editor.block()
    editor.apply()
  }

  fun isBlockVisible(context: Context, tab: String, blockId: Long): Boolean {
    val preferences = getPreferences(context)
    val formattedTime = preferences.getString(KEY_BADGE_BLOCK_CLEARED_RECORD.format(tab, blockId), "").emptyToNull()
    // A missing or empty record becomes 0L before the isToday check.
    val isCleared = DateUtils.isToday(formattedTime?.let { DateUtils.parseTime(it, dateFormat) } ?: 0L)
    return !isCleared
  }

  fun markBlockCleared(context: Context, tab: String, blockId: Long) {
    val preferences = getPreferences(context)
    val formattedTime = preferences.getString(KEY_BADGE_BLOCK_CLEARED_RECORD.format(tab, blockId), "").emptyToNull()
    val isCleared = formattedTime?.let { DateUtils.isToday(DateUtils.parseTime(it, dateFormat)) }
    // Runs only when no record is from today, so repeat clears that day keep the first timestamp
    // and skip the tracker call.
    if (isCleared != true) {
      preferences.edit().putString(KEY_BADGE_BLOCK_CLEARED_RECORD.format(tab, blockId), DateUtils.formatTime(System.currentTimeMillis(), dateFormat)).apply()
      RedDotTracker.exposeRedDot("today_featured", 2, -1, context)
    }
  }

}
