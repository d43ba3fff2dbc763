/*
 * Reads push values from launch intents and reports push click, arrival and stacked-notification
 * events to AppLog. Each id getter tries a string extra first and falls back to a query parameter
 * of the intent's data URI, returning 0 when neither gives a number. exposeNow and exposeStack run
 * as IO coroutines in GlobalScope and scan the notification manager's active notifications, taking
 * rule id, receive time, schema and type from each notification's extras. start must run first: it
 * initializes PushInternal and runs exposeStack on every foreground change, while the cancel
 * methods pass straight through to PushInternal.
 */
package com.fenleza.fly.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.bytedance.applog.AppLog
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.push.PushSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import org.json.JSONObject

object PushHelper {

    /**
     * These key strings are shared by intent extras, notification extras and the JSON event
     * parameters, so renaming one breaks the matching on both sides.
     */
    val pushTypeKey = "push_type"
    val ruleIdKey = "rule_id"
    val receiveTimeKey = "receive_time"
    val pushSchemaKey = "push_schema"
    val extraFromPushData = "EXTRA_FROM_PUSH_DATA"
    val pushIntentFlag = "PUSH_INTENT_FLAG"

    // Notifications received longer ago than this (30 days) are not reported
    val retentionMillis = 1000L * 60L * 60L * 24L * 30L


    private val artworkId = "artwork_id"
    private val noticeId = "notice_id"
    private val pushId = "push_id"

    /**
     * A null intent, or one without the flag extra, counts as not coming from a push.
     */
    fun isPushIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        return intent.getBooleanExtra(pushIntentFlag, false)
    }

    // The extra is preferred; the query parameter of the intent data is the fallback
    fun getPushType(intent: Intent?): Int {
        // Example: an extra of "abc" parses to null and becomes 0, which fails takeIf, so
        // "?push_type=3" in the data URI gives 3. Only the extra must be positive; the query value
        // is returned as parsed.
        return (intent?.getStringExtra(pushTypeKey)?.toIntOrNull() ?: 0)
            .takeIf { it > 0 } ?: intent?.data?.getQueryParameter(pushTypeKey)?.toIntOrNull() ?: 0
    }

    /**
     * Uses the same extra-then-query rule as getPushType, with Long parsing and 0 when both are
     * absent.
     */
    fun getPushId(intent: Intent?): Long {
        return (intent?.getStringExtra(pushId)?.toLongOrNull() ?: 0L)
            .takeIf { it > 0 } ?: intent?.data?.getQueryParameter(pushId)?.toLongOrNull() ?: 0L
    }

    fun getArtworkId(intent: Intent?): Long {
        return (intent?.getStringExtra(artworkId)?.toLongOrNull() ?: 0L)
            .takeIf { it > 0 } ?: intent?.data?.getQueryParameter(artworkId)?.toLongOrNull() ?: 0L
    }

    fun getNoticeId(intent: Intent?): Long {
        return (intent?.getStringExtra(noticeId)?.toLongOrNull() ?: 0L)
            .takeIf { it > 0 } ?: intent?.data?.getQueryParameter(noticeId)?.toLongOrNull() ?: 0L
    }


    /**
     * Rule id and receive time are read as Long extras with a default of 0, while schema and push
     * type are read as strings. A null intent sends nothing, and any exception is swallowed by
     * runCatching.
     */
    fun reportClick(intent: Intent?) {
        kotlin.runCatching {
            intent?.let {
                val parameters = JSONObject()
                parameters.put(ruleIdKey, it.getLongExtra(ruleIdKey, 0L))
                parameters.put(receiveTimeKey, it.getLongExtra(receiveTimeKey, 0L))
                parameters.put(pushSchemaKey, it.getStringExtra(pushSchemaKey))
                parameters.put(pushTypeKey, it.getStringExtra(pushTypeKey))
                AppLog.onEventV3("app_push_click", parameters)
            }
        }
    }

    fun cancelByExtra(key: String, value: String) {
        PushInternal.cancelByExtra(key, value)
    }

    // Reports the first shown notification carrying this rule id, after a short delay
    fun exposeNow(ruleId: Long) {
        GlobalScope.safeLaunch(Dispatchers.IO) {
            // Waits one second before scanning, so a notification posted within that second is
            // among the active ones.
            delay(1000L)
            val notificationManager = ProcessContext.application.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as? NotificationManager
            notificationManager?.activeNotifications?.forEach continueFor@{ statusBarNotification ->
                val extras = statusBarNotification?.notification?.extras
                val rid = extras?.getLong(ruleIdKey, 0)
                // rid is only null when extras is null, so the later extras!! is reached only with
                // non-null extras; return@continueFor moves on to the next notification.
                if (rid == null || ruleId != rid) return@continueFor
                val receiveTime = extras!!.getLong(receiveTimeKey, 0)
                val parameters = JSONObject()
                parameters.put(ruleIdKey, ruleId)
                parameters.put(receiveTimeKey, receiveTime)
                parameters.put(pushSchemaKey, extras.getString(pushSchemaKey))
                parameters.put(pushTypeKey, extras.getString(pushTypeKey))
                AppLog.onEventV3("push_arrive", parameters)
                // Leaving the whole coroutine here means each call sends at most one push_arrive
                // event.
                return@safeLaunch
            }
        }
    }


    fun exposeStack() {
        GlobalScope.safeLaunch(Dispatchers.IO) {
            // The time is read once, so every notification is checked against the same instant.
            val systemTime = System.currentTimeMillis()
            val notificationManager = ProcessContext.application.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as? NotificationManager
            notificationManager?.activeNotifications?.forEach { statusBarNotification ->
                if (statusBarNotification == null) return@forEach
                val extras = statusBarNotification.notification?.extras ?: return@forEach
                var ruleId = extras.getLong(ruleIdKey, 0)
                // Notifications without these extras fall back to the notification id and its post
                // time. Example: 31 days since receipt is at least the 30-day limit, so it is
                // skipped; with receive time and postTime both 0, the difference is the whole
                // current time, so it is skipped too.
                if (ruleId == 0L && statusBarNotification.id > 0) ruleId = statusBarNotification.id.toLong()
                var receiveTime = extras.getLong(receiveTimeKey, 0)
                if (receiveTime == 0L && statusBarNotification.postTime > 0L)  receiveTime = statusBarNotification.postTime
                if (ruleId == 0L) return@forEach
                if (systemTime - receiveTime >= retentionMillis) return@forEach
                val parameters = JSONObject()
                parameters.put(ruleIdKey, ruleId)
                parameters.put(receiveTimeKey, receiveTime)
                parameters.put(pushSchemaKey, extras.getString(pushSchemaKey))
                parameters.put(pushTypeKey, extras.getString(pushTypeKey))
                AppLog.onEventV3("app_push_stack", parameters)
            }
        }
    }

    /**
     * The listener ignores the foreground flag, so stacked notifications are reported on every
     * foreground change in either direction.
     */
    fun start() {
        PushInternal.initialize()
        ActivityStack.addStatusListener(object : ActivityStack.ActivityStatusListener {
            override fun onBackground() {}

            override fun onForegroundChanged(activity: Activity, foreground: Boolean) {
                exposeStack()
            }
        })
    }


    /** An extra parameter that the push SDK sends with its requests. */
    fun putExtraParam(key: String, value: String) {
        PushSdk.getInstance().putExtraParam(key, value)
    }

    /**
     * Removes every notification the app shows, not only push notifications.
     */
    fun clearPushNotifications() {
        PushInternal.cancelAllNotifications()
    }
}
