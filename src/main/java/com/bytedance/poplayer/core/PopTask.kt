package com.bytedance.poplayer.core

import androidx.fragment.app.FragmentActivity
import com.bytedance.poplayer.BasePopupTask
import com.bytedance.poplayer.PopLayerQueue

/**
 * Queues popup tasks in their scene. A scene that is an activity is also the host the popups show
 * on; otherwise they show on the activity on top.
 */
object PopTask {
    /** False when no activity is there to show the task on. */
    @JvmStatic
    fun submit(task: BasePopupTask): Boolean {
        val scene = task.scene
        val activity = (scene as? FragmentActivity)
            ?: scene.getHost()?.activity
            ?: (PopupManager.topActivity() as? FragmentActivity)
            ?: return false
        PopLayerQueue.of(scene, HostContext.create(activity, activity)).add(task)
        return true
    }
}
