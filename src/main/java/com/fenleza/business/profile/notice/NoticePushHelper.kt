/*
 * Gates the notification-permission prompt: it is shown only when notifications are off, the
 * weak-notice experiment allows it, and at least three days have passed since the stored close
 * time. That close time is written when the user closes the prompt and on every third recorded
 * show. Closing also posts CloseNoticePushItemEvent on LiveDataBus.
 */
package com.fenleza.business.profile.notice

import com.bytedance.flow.butterfly.experiment.PushGuideExperiment
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.util2.appContext

object NoticePushHelper {

    private val closeNoticePrefs =
        KevaPreferencesCache.getPreferences(appContext, "SP_CLOSE_NOTICE_PUSH_NAME")

    private val showNoticePrefs =
        KevaPreferencesCache.getPreferences(appContext, "SP_SHOW_NOTICE_PUSH_NAME")

    // 如果 3 天以内有暂不开启 或者 连续三次没有弹起权限，则三天不展示权限弹窗
    fun shouldShowNotice(): Boolean {
        if (NotificationPermissionUtils.areNotificationsEnabled(appContext)) {
            return false
        }
        if (!PushGuideExperiment.isWeakNoticeCenter()) {
            return false
        }
        val lastCloseNoticeTimeMillis =
            closeNoticePrefs.getLong("SP_CLOSE_NOTICE_PUSH_KEY", 0L)
        // With the default 0 the difference is huge, so a prompt that was never closed passes;
        // three days is 259,200,000 ms.
        return System.currentTimeMillis() - lastCloseNoticeTimeMillis >= 3 * 24 * 60 * 60 * 1000L
    }

    fun postCloseNoticeEvent() {
        // Posts the close event only once notifications are on, and unlike recordCloseNotice
        // leaves the stored close time unchanged.
        if (!NotificationPermissionUtils.areNotificationsEnabled(appContext)) {
            return
        }
        LiveDataBus.getInstance()
            .with(CloseNoticePushItemEvent::class.java)
            .post(CloseNoticePushItemEvent(Unit))
    }

    fun recordCloseNotice() {
        LiveDataBus.getInstance()
            .with(CloseNoticePushItemEvent::class.java)
            .post(CloseNoticePushItemEvent(Unit))
        closeNoticePrefs.edit().putLong("SP_CLOSE_NOTICE_PUSH_KEY", System.currentTimeMillis()).apply()
    }

    fun recordNoticeShown() {
        val currentShowCount = showNoticePrefs.getInt("SP_SHOW_NOTICE_PUSH_KEY", 0) + 1

        // Every third recorded show stamps the close time, which suppresses the prompt for three
        // days, and resets the counter; for example, a stored 2 becomes 3 here, so 0 is written
        // back.
        val updatedCount = if (currentShowCount == 3) {
            closeNoticePrefs.edit().putLong("SP_CLOSE_NOTICE_PUSH_KEY", System.currentTimeMillis())
                .apply()
            0
        } else {
            currentShowCount
        }

        showNoticePrefs.edit()?.putInt("SP_SHOW_NOTICE_PUSH_KEY", updatedCount)?.apply()
    }
}
