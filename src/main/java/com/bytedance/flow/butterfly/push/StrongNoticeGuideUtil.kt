/*
 * Decides whether to show a notification-permission guide dialog for a scene and, when it is
 * shown, records it. tryShowNotice is a chain of early returns: a valid top activity,
 * notifications still disabled, the scene's experiment switch, a cool-down shared by all scenes,
 * and a per-scene show cap. Only when all of these pass does it show NoticeGuideDialog. It then
 * bumps that scene's counter, stamps the shared time and sends an exposure event.
 * delay500TryShowStrongNotice is a delayed entry point for the avatar scene.
 */
package com.bytedance.flow.butterfly.push

import androidx.fragment.app.FragmentActivity
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.experiment.PushGuideExperiment
import com.bytedance.flow.butterfly.experiment.PushGuideSettings
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.getAppContext
import com.bytedance.flow.butterfly.utils.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

object StrongNoticeGuideUtil {
    /**
     * There is one preference store per scene plus one for the shared last-show time, and each
     * store holds a single key. The record store's name is a literal, not a constant.
     */
    private val noticeSp = KevaPreferencesCache.getPreferences(getAppContext(), NOTICE_CENTER_NAME)
    private val recordSp = KevaPreferencesCache.getPreferences(getAppContext(), "SP_STRONG_PUSH_RECORD_NAME")
    private val avatarSp = KevaPreferencesCache.getPreferences(getAppContext(), AVATAR_NAME)
    private val unwatermarkSp = KevaPreferencesCache.getPreferences(getAppContext(), DOWNLOAD_UNWATERMARK_IMAGE_NAME)
    private val allSp = KevaPreferencesCache.getPreferences(getAppContext(), ALL_NAME)

    private const val KEY_NAME = "SP_STRONG_PUSH_RECORD_KEY"
    private const val AVATAR_NAME = "SP_STRONG_PUSH_AVATAR_NAME"
    private const val NOTICE_CENTER_NAME = "SP_STRONG_PUSH_NOTICE_NAME"
    private const val DOWNLOAD_UNWATERMARK_IMAGE_NAME = "SP_STRONG_PUSH_DOWNLOAD_UNWATERMARK_IMAGE_NAME"
    private const val KEY_ALL = "SP_STRONG_PUSH_ALL_KEY"
    private const val KEY_AVATAR = "SP_STRONG_PUSH_AVATAR_KEY"
    private const val KEY_NOTICE_CENTER = "SP_STRONG_PUSH_NOTICE_KEY"
    private const val KEY_DOWNLOAD_UNWATERMARK_IMAGE = "SP_STRONG_PUSH_DOWNLOAD_UNWATERMARK_IMAGE_KEY+"

    private const val ALL_NAME = "SP_STRONG_PUSH_ALL_NAME"

    private const val TAG = "NoticeGuideDialog"

    /**
     * 生成头像500毫秒触发强提示
     */
    fun delay500TryShowStrongNotice() {
        // Waits 500 ms, then runs the check in the Dispatchers.Main context, because that check reads the
        // top activity and may show a dialog.
        GlobalScope.launchSafely(Dispatchers.Default) {
            delay(500)
            withContext(Dispatchers.Main) {
                tryShowNotice(StrongNoticeGuideScene.AvatarCreating)
            }
        }
    }

    /**
     * show完写次数和current time
     */
    fun tryShowNotice(scene: StrongNoticeGuideScene) {
        // With no valid top activity, or with notifications already allowed, nothing is shown or
        // recorded.
        val currentActivity = ActivityStack.getValidTopActivity() ?: return
        if (NotificationPermissionUtils.areNotificationsEnabled(currentActivity)) return

        //先判断实验
        when (scene) {
            // RecordList and RecordHistory share one experiment switch, one cap and one counter.
            // DownloadUnWatermarkImage falls into else, so it skips this gate and the cap gate
            // below.
            StrongNoticeGuideScene.RecordList, StrongNoticeGuideScene.RecordHistory -> {
                if (!PushGuideExperiment.isStrongRecordHistory()) return
            }
            StrongNoticeGuideScene.AvatarCreating -> {
                if (!PushGuideExperiment.isStrongAvatar()) return
            }
            StrongNoticeGuideScene.NoticeCenter -> {
                if (!PushGuideExperiment.isStrongNoticeCenter()) return
            }
            else -> {

            }
        }

        //然后判断间隔
        val allInterval = PushGuideSettings.loadConfig().allSceneControl * 24 * 60 * 60 * 1000
        // A missing timestamp reads as 0, so the elapsed time equals the current epoch time and
        // the cool-down passes on a first show.
        val allSpTime = allSp.getLong(KEY_ALL, 0L)
        if (System.currentTimeMillis() - allSpTime < allInterval) return

        //再判断最大次数
        when (scene) {
            StrongNoticeGuideScene.RecordList, StrongNoticeGuideScene.RecordHistory -> {
                val maxCount = PushGuideSettings.loadConfig().recordHistory
                // Uses >=, so with a cap of 3 the dialog can appear while the count is 0, 1 or 2.
                // A cap of 0 blocks the scene entirely.
                if (recordSp.getInt(KEY_NAME, 0) >= maxCount) return
            }
            StrongNoticeGuideScene.AvatarCreating -> {
                val maxCount = PushGuideSettings.loadConfig().avatarCreating
                if (avatarSp.getInt(KEY_AVATAR, 0) >= maxCount) return
            }
            StrongNoticeGuideScene.NoticeCenter -> {
                val maxCount = PushGuideSettings.loadConfig().noticeCenter
                if (noticeSp.getInt(KEY_NOTICE_CENTER, 0) >= maxCount) return
            }
            else -> {

            }
        }
        // Fetches the top activity again. If it is null or not a FragmentActivity, the dialog is
        // skipped and neither counters nor time are written.
        ActivityStack.getValidTopActivity().let {
            if (it is FragmentActivity) {
                val fragmentManager = it.supportFragmentManager
                // A fragment already registered under TAG means a guide dialog is present, so
                // returning avoids stacking a second one and counting it.
                if (fragmentManager.findFragmentByTag(TAG) != null) return
                val dialog = NoticeGuideDialog()
                dialog.scene = scene
                // Counters and the time are written only after show is called, so blocked attempts
                // never use up the cap.
                dialog.show(fragmentManager, TAG)
                //保存sp数字
                when (scene) {
                    StrongNoticeGuideScene.RecordList, StrongNoticeGuideScene.RecordHistory -> {
                        recordSp.edit().putInt(KEY_NAME, recordSp.getInt(KEY_NAME, 0) + 1).apply()
                    }
                    StrongNoticeGuideScene.AvatarCreating -> {
                        avatarSp.edit().putInt(KEY_AVATAR, avatarSp.getInt(KEY_AVATAR, 0)+1).apply()
                    }
                    StrongNoticeGuideScene.NoticeCenter -> {
                        noticeSp.edit().putInt(KEY_NOTICE_CENTER, noticeSp.getInt(KEY_NOTICE_CENTER, 0) + 1).apply()
                    }
                    StrongNoticeGuideScene.DownloadUnWatermarkImage -> {
                        unwatermarkSp.edit().putInt(KEY_DOWNLOAD_UNWATERMARK_IMAGE, unwatermarkSp.getInt(KEY_DOWNLOAD_UNWATERMARK_IMAGE, 0) + 1).apply()
                    }
                }
                //保存总共上次time
                allSp.edit().putLong(KEY_ALL, System.currentTimeMillis()).apply()

                // 记录event
                val params = JSONObject()
                // The when expressions list every scene with no else, so adding a scene forces a
                // trigger_type and guide_type here. RecordHistory and RecordList share guide_type
                // 2 but differ in trigger_type, 3 and 4.
                params.put("display_type", 1)
                params.put(
                    "trigger_type", when (scene) {
                        StrongNoticeGuideScene.RecordHistory -> 3
                        StrongNoticeGuideScene.RecordList -> 4
                        StrongNoticeGuideScene.AvatarCreating -> 1
                        StrongNoticeGuideScene.NoticeCenter -> 2
                        StrongNoticeGuideScene.DownloadUnWatermarkImage -> 5
                    }
                )
                params.put(
                    "guide_type", when (scene) {
                        StrongNoticeGuideScene.RecordHistory -> 2
                        StrongNoticeGuideScene.RecordList -> 2
                        StrongNoticeGuideScene.AvatarCreating -> 1
                        StrongNoticeGuideScene.NoticeCenter -> 3
                        StrongNoticeGuideScene.DownloadUnWatermarkImage -> 4
                    }
                )
                // Passes the activity captured by the first check, not the one fetched again for
                // showing.
                CommonEventTracker.trackEvent("expose_noti_guide", params, context = currentActivity)
            }
        }
    }
}
