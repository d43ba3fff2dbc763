/*
 * Fills in every event passed to onEvent in place. It merges in the common parameters, then adds
 * page and stay-time fields from the tracking component of the context's activity, digital-avatar
 * fields from IAISelfShowService, and store country fields for logged-in users. It also ties
 * clicks to page entries: a "click_" event stores its button name, and the next "enter_page"
 * within 1500 ms uses that name as from_method. pendingFromMethod and pendingClickSeq hold this
 * shared state under the instance lock. runCatching swallows any exception inside onEvent.
 */
package com.bytedance.flow.butterfly.applog

import android.app.Activity
import android.content.Context
import com.bytedance.flow.butterfly.component.Component
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.report.getTrackActivity
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.flow.butterfly.util2.putIfNotEmpty
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.fenleza.middleware.account.AccountManager
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import org.json.JSONObject

class MiddlewareAppLogComponent : AppLogEventListener, Component {

  /**
   * Button name of the latest click that is still waiting for an enter_page, or empty.
   */
  private var pendingFromMethod: String = ""
  /**
   * Goes up by one for each click, so a timer only clears the value that its own click set.
   */
  private var pendingClickSeq: Long = 0L

  // 数字人性别属性
  private fun getAvatarGender(): String {
    // Returns "not_acquired" when there is no service or no data. It returns "no_avatar" when the
    // data has no avatar or an empty gender, and the gender itself otherwise.
    var result = "not_acquired"
    KtServiceManager.getService(IAISelfShowService::class)?.let {
      it.data?.let{
        val gender = it.avatar?.gender ?: ""
        result = if (gender.isEmpty()) "no_avatar" else gender
      }
    }
    return result
  }

  // 埋点添加 store_country_code 字段参数
  private fun addStoreCountryCode(json: JSONObject) {
    if (!AccountManager.isLogin()) {
      return
    }
    json.put("store_country_code", com.bytedance.ttnet.cronet.a_2.b())
    json.put("store_country_code_src", com.bytedance.ttnet.cronet.a_2.c())
  }

  // 数字人ID属性
  private fun getDigitalAvatarId(): Long {
    // -1 means there was no service or no data. 0 means there was data but no avatar or id, so the
    // two cases stay apart.
    var result: Long = -1
    KtServiceManager.getService(IAISelfShowService::class)?.let {
      it.data?.let{
        result = it.avatar?.digitalAvatarId ?: 0L
      }
    }
    return result
  }

  private fun getAiAvatarStatus(): String {
    // Stays empty when the service is missing or returns null.
    var result: String = ""
    KtServiceManager.getService(IAISelfShowService::class)?.let {
      result = it.generateAIAvatarStatusForMob() ?: ""
    }
    return result
  }

  override fun onEvent(eventName: String, eventParam: JSONObject, commonParam: JSONObject, context: Context?) {
    runCatching {
      // The common parameters go in first, so the page, avatar and store fields put below
      // overwrite any key with the same name.
      eventParam.mergeJson(commonParam, true)

      // 自动带上 from_page。同时更新“页面停留”相关属性
      val trackComponent = getTrackActivity(context.findFragmentActivity() as Activity?)
      // With no tracking component, no page fields are added. enter_page handling below still runs
      // but skips the stayParams update.
      if (trackComponent != null) {
        eventParam.put("from_page", trackComponent.getFromPageName())
        eventParam.put("view_session_id", trackComponent.getPageKey())
        eventParam.put("from_method", trackComponent.getPageTitle())
        eventParam.put("page_name", trackComponent.getPageName())

        // Stay values go through putIfNotEmpty. The event-specific map below uses plain put, so it
        // wins when a key clashes.
        trackComponent.getStayTimeParams().stayParams.forEach { (k, v) ->
          eventParam.putIfNotEmpty(k, v)
        }

        // Only enter_page, stay_page and leave_page get an extra map. For example, leave_page adds
        // eventParams, and any other event adds nothing.
        val params =  when (eventName) {
          "enter_page" -> {
            trackComponent.getStayTimeParams().basicParams
          }
          "stay_page" -> {
            trackComponent.getStayTimeParams().pageParams
          }
          "leave_page" -> {
            trackComponent.getStayTimeParams().eventParams
          }
          else -> {
            HashMap<String, Any?>()
          }
        }
        // 直接放入事件参数
        params.forEach { (k, v) ->
          eventParam.put(k, v)
        }
      }

      // 动点 AI 分身插件新增数字人属性到每一个埋点
      kotlin.runCatching {
        // This has its own runCatching, so a failing avatar service still lets the store country
        // and click logic run. In that case only some of the three fields may be set.
        eventParam.put("current_digital_avatar_id", getDigitalAvatarId())
        eventParam.put("current_digital_avatar_gender", getAvatarGender())
        eventParam.put("ai_avatar_status", getAiAvatarStatus())
      }


      // 埋点公参添加 store_country_code 字段参数
      addStoreCountryCode(eventParam)

      if (eventName.startsWith("click_")) {
        // "click_save" gives "save". Each click starts its own 1500 ms timer that clears the
        // pending value unless a later click has replaced it.
        val buttonName = eventName.substring(6, eventName.length)
        // The name is set and the sequence is bumped under one lock, so the two stay paired for
        // the timer's check.
        val clickSeq = synchronized(this) {
          pendingFromMethod = buttonName
          ++pendingClickSeq
        }
        ALog.i("ClickHookMobTest", "hook $eventName")
        // The coroutine captures clickSeq. Example: click_a at 0 ms gets seq 1 and click_b at 1000
        // ms gets seq 2. Timer 1 fires at 1500 ms, sees 2 and skips; timer 2 clears "b" at 2500
        // ms.
        GlobalScope.launchSafely(Dispatchers.IO) {
          delay(1500L)
          // 如果 1.5 秒内，没有匹配到进入此页面的埋点，那么 pendingFromMethod 置空
          synchronized(this@MiddlewareAppLogComponent) {
            if (pendingClickSeq == clickSeq) pendingFromMethod = ""
          }
          ALog.i("ClickHookMobTest", "giveup $eventName")
        }
      } else if (eventName == "enter_page") {
        // Reading and clearing happen under one lock, so only the first enter_page after a click
        // gets the button name. A later enter_page finds it empty and keeps the page title as
        // from_method.
        val fromMethod = synchronized(this@MiddlewareAppLogComponent) {
          pendingFromMethod.also { pendingFromMethod = "" }
        }
        if (fromMethod.isNotEmpty()) {
          // 点击之后进入的页面使用点击的按钮名作为 from_method
          ALog.i("ClickHookMobTest", "replace from_method: $fromMethod")
          eventParam.put("from_method", fromMethod)
          // The name is also written into stayParams, so later events that get this same map carry
          // it through the stayParams loop above.
          trackComponent?.getStayTimeParams()?.stayParams?.put("from_method", fromMethod)
        }
      }
    }
  }

  companion object

}
