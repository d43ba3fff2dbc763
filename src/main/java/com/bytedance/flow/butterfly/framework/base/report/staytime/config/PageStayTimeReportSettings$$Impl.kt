/*
 * Serves the page stay-time config: config parses the stored string for key
 * page_stay_time_report_settings with StayTimeConfigParser, uses StayTimeConfigFactory defaults
 * when mStorage.a(key) is false or parsing fails, and caches the outcome in mCachedSettings.
 * updateSettings passes a new value from update data to mStorage.b and removes the cached entry,
 * so the next read parses again. Both steps lock mCachedSettings, so they do not interleave.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.config

import com.bytedance.news.common.settings.api.b.a_2
import com.bytedance.news.common.settings.api.i
import com.bytedance.news.common.settings.internal.IEnsureWrapper
import com.bytedance.news.common.settings.internal.b_2
import com.bytedance.news.common.settings.internal.d_2
import com.bytedance.news.common.settings.internal.e
import com.bytedance.news.common.settings.internal.f
import com.bytedance.news.common.settings.internal.h
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

class `PageStayTimeReportSettings$$Impl`(storage: i) : PageStayTimeReportSettings {

  private val mStickySettings = ConcurrentHashMap<String, Any>()
  private val mTransientSettings = ConcurrentHashMap<String, Any>()
  private val mCachedSettings = ConcurrentHashMap<String, Any>()
  /**
   * Passed to every d_2.a call below; its a returns a new StayTimeConfigFactory or
   * StayTimeConfigParser for those two classes and null for any other class.
   */
  private val mInstanceCreator = object : e {
    override fun <T : Any?> a(clazz: Class<T>): T? {
      return when (clazz) {
        StayTimeConfigFactory::class.java -> StayTimeConfigFactory() as T
        StayTimeConfigParser::class.java -> StayTimeConfigParser() as T
        else -> null
      }
    }

  }
  private var mStorage: i? = null
  private val mExposedManager = a_2.a(b_2.b())
  private var iEnsure: IEnsure? = null

  init {
    mStorage = storage
    iEnsure = IEnsureWrapper.getInstance()
  }

  override val config: PageStayTimeReportSettingsConfig
    get() {
      mExposedManager.a("page_stay_time_report_settings")
      if (a_2.c("page_stay_time_report_settings")
        && iEnsure != null
      ) {
        iEnsure!!.ensureNotReachHere("get settings key = page_stay_time_report_settings time = ${a_2.c()} thread name = ${Thread.currentThread().name}")
      }
      var result: PageStayTimeReportSettingsConfig? = null
      // Fast path without locking. ConcurrentHashMap never holds null values, so a null from get
      // after containsKey means the entry was removed in between, as updateSettings does; that
      // call then returns defaults without caching them.
      if (mCachedSettings.containsKey("page_stay_time_report_settings")) {
        result = mCachedSettings["page_stay_time_report_settings"] as PageStayTimeReportSettingsConfig?
        if (result == null) {
          result = d_2.a(StayTimeConfigFactory::class.java, mInstanceCreator).createDefault()
          if (iEnsure != null) {
            iEnsure!!.ensureNotReachHere("value == null page_stay_time_report_settings")
          }
        }
      } else synchronized(mCachedSettings) {
        if (mStorage != null && mStorage!!.a("page_stay_time_report_settings")) {
          val json = mStorage!!.b("page_stay_time_report_settings")
          val parser = d_2.a(StayTimeConfigParser::class.java, mInstanceCreator)
          try {
            result = parser.parse(json)
          } catch (e: Exception) {
            result = d_2.a(StayTimeConfigFactory::class.java, mInstanceCreator).createDefault()
            iEnsure?.ensureNotReachHere(e, "gson from json error$json")
            e.printStackTrace()
          }
        } else {
          result = d_2.a(StayTimeConfigFactory::class.java, mInstanceCreator).createDefault()
        }

        // A null from the parser gets defaults for this call only, uncached, so the next read
        // parses again.
        if (result != null) {
          mCachedSettings["page_stay_time_report_settings"] = result
        } else {
          result = d_2.a(StayTimeConfigFactory::class.java, mInstanceCreator).createDefault()
          if (iEnsure != null) {
            iEnsure!!.ensureNotReachHere("value == null key = page_stay_time_report_settings")
          }
        }
      }

      return result!!

    }

  /**
   * Given update data, the version steps are skipped. Given null, fetchedData comes from
   * f.a(b_2.b()).a("") in three cases: the value settingsVersionStore.c(key) returns differs from
   * VERSION; it equals VERSION and settingsVersionStore.c(key, "") is true; or it equals VERSION,
   * a_2.b() is true and settingsVersionStore.e(key) is false.
   */
  override fun updateSettings(settingsUpdate: com.bytedance.news.common.settings.api.e?) {
    val settingsVersionStore = h.a(b_2.b())
    var fetchedData = settingsUpdate
    if (fetchedData == null) {
      val version = settingsVersionStore.c("page_stay_time_report_settings_com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings")
      if (VERSION == version) {
        if (settingsVersionStore.c("page_stay_time_report_settings_com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings", "")) {
          fetchedData = f.a(b_2.b()).a("")
        } else {
          try {
            if (fetchedData == null && a_2.b() && !settingsVersionStore.e("page_stay_time_report_settings_com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings")) {
              fetchedData = f.a(b_2.b()).a("")
              settingsVersionStore.d("page_stay_time_report_settings_com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings")
            }
          } catch (ex: Throwable) {
            if (iEnsure != null) {
              iEnsure!!.ensureNotReachHere(ex, "isUseOneSpForAppSettingsStatic error")
            }
          }

        }
      } else {
        fetchedData = f.a(b_2.b()).a("")
        try {
          // The empty branch skips settingsVersionStore.a(key, VERSION) when a_2.b() is true and
          // fetchedData is null; after an exception the call is still made if data arrived.
          if (a_2.b() && fetchedData == null) {
          } else {
            settingsVersionStore.a("page_stay_time_report_settings_com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings", VERSION)
          }
        } catch (ex: Throwable) {
          if (fetchedData != null) {
            settingsVersionStore.a("page_stay_time_report_settings_com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings", VERSION)
          }

          if (iEnsure != null) {
            iEnsure!!.ensureNotReachHere(ex, "isUseOneSpForAppSettingsStatic error")
          }
        }

      }
    }
    // When the update JSON lacks the key, the stored value and cache stay as they are, yet
    // mStorage.a() and settingsVersionStore.b(key, fetchedData.c()) still run.
    if (fetchedData != null
      && this.mStorage != null
    ) {
      val json = fetchedData.a()
      if (json != null && json.has("page_stay_time_report_settings")) synchronized(mCachedSettings) {
        // optString returns the value as text, and a nested JSON object as its JSON string.
        val value = json.optString("page_stay_time_report_settings")
        this.mStorage!!.b("page_stay_time_report_settings", value)
        mCachedSettings.remove("page_stay_time_report_settings")
      }

      this.mStorage!!.a()
      settingsVersionStore.b("page_stay_time_report_settings_com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings", fetchedData.c())
    }
  }

  companion object {
    private const val VERSION = -926454318
    private val GSON = Gson()
  }
}
