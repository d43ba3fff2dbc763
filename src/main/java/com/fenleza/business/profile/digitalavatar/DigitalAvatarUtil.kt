package com.fenleza.business.profile.digitalavatar

import androidx.fragment.app.FragmentActivity
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils

/**
 * The digital avatar entrance's helpers: the generation progress shown so far, per avatar, and
 * the notification permission request (so the user hears when the avatar is done).
 */
object DigitalAvatarUtil {

    /** The highest progress shown for each avatar being generated, for this process. */
    object ProgressStore {
        private val progressById = HashMap<Long?, Int>()

        @Synchronized
        fun merge(avatarId: Long?, progress: Int): Int {
            val merged = maxOf(progressById[avatarId] ?: 0, progress)
            progressById[avatarId] = merged
            return merged
        }

        @Synchronized
        fun clear() {
            progressById.clear()
        }
    }

    /** The progress to show: never less than what was shown for the same avatar before. */
    fun mergeProgress(avatarId: Long?, progress: Int): Int = ProgressStore.merge(avatarId, progress)

    fun requestPermission(activity: FragmentActivity?) {
        activity ?: return
        NotificationPermissionUtils.requestSystemPermission(activity)
    }
}
