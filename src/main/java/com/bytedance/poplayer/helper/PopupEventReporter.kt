/*
 * Reports popup lifecycle events (show start, show failure, pending pops and dismiss) as named
 * events with string parameter maps. Each public report method queues the matching private send
 * method on the executor from MetricParser.config(). The send method then reads the event reporter
 * and does nothing if none is set. Show start and dismiss share showStartTimes, so a dismiss can
 * report how long the popup was shown.
 */
package com.bytedance.poplayer.helper

import com.bytedance.poplayer.TaskWrapper
import com.bytedance.poplayer.core.MetricParser
import com.bytedance.poplayer.b.Config2
import com.bytedance.popup.annotation.PopupKey

object PopupEventReporter {
    
    // 弹窗展示开始时间，按task_id记录，用于计算展示时长
    private val showStartTimes = mutableMapOf<String, Long>()

    private fun sendShowFailed(
        taskWrapper: TaskWrapper,
        reasonPair: Pair<Int, String>?,
        sceneId: String,
        failCode: ShowFailCode,
        reason: String
    ) {
        val reportBlock = MetricParser.config().eventReporter ?: return
        
        val logParamsMap = HashMap<String, String>().apply {
            put("task_id", taskWrapper.taskId)
            // popup_key is present only when the popup's class carries the PopupKey annotation;
            // otherwise the key is omitted.
            val popDef = taskWrapper.popup().javaClass.getAnnotation(PopupKey::class.java)
            popDef?.let {
                put("popup_key", it.value)
            }
            // With no reasonPair, which is the default in reportShowFailed, reason_code and
            // reason_msg are left out.
            reasonPair?.let {
                put("reason_code", it.first.toString())
                put("reason_msg", it.second)
            }
            put("scene_id", sceneId)
            put("fail_code", failCode.failCode.toString())
            put("reason", reason)
        }
        
        reportBlock.invoke("pop_show_failed", logParamsMap)
    }

    private fun sendPendingPop(
            runningScenes: Set<Config2>,
            scene: Config2
    ) {
        val reportBlock = MetricParser.config().eventReporter ?: return
        
        val logParamsMap = HashMap<String, String>().apply {
            // Each scene name is followed by a comma, so scenes A and B give "A,B," and an empty
            // set gives an empty string; the order follows the set's iteration.
            val sceneStr = StringBuilder()
            for (popConfig2 in runningScenes) {
                sceneStr.append(popConfig2.getName()).append(",")
            }
            put("running_scenes", sceneStr.toString())
            put("trigger_scene_id", scene.getName())
            put("running_task_ids", MetricParser.runningTaskIds())
            put("running_pop_keys", MetricParser.runningPopKeys())
            put("pending_task_ids", MetricParser.pendingTaskIds(scene))
            put("pending_pop_keys", MetricParser.pendingPopKeys(scene))
        }
        
        reportBlock.invoke("pending_pop", logParamsMap)
    }

    private fun sendShowStart(taskWrapper: TaskWrapper) {
        val reportBlock = MetricParser.config().eventReporter ?: return
        
        val logParamsMap = HashMap<String, String>().apply {
            // The time is recorded after the reporter check, so no start time is kept when no
            // event reporter is configured.
            showStartTimes[taskWrapper.taskId] = System.currentTimeMillis()
            put("use_pop_sdk", "1")
            put("task_id", taskWrapper.taskId)
            // Milliseconds since MetricParser.launchTimeMillis(); a launch at 10000 and a current
            // time of 12500 give "2500".
            put("distance_launch", (System.currentTimeMillis() - MetricParser.launchTimeMillis()).toString())
            val popDef = taskWrapper.popup().javaClass.getAnnotation(PopupKey::class.java)
            popDef?.let {
                put("popup_key", it.value)
            }
        }
        
        reportBlock.invoke("popup_show", logParamsMap)
    }

    private fun sendDismiss(taskWrapper: TaskWrapper) {
        val reportBlock = MetricParser.config().eventReporter ?: return
        
        val logParamsMap = HashMap<String, String>().apply {
            put("use_pop_sdk", "1")
            put("task_id", taskWrapper.taskId)
            val popDef = taskWrapper.popup().javaClass.getAnnotation(PopupKey::class.java)
            popDef?.let {
                put("popup_key", it.value)
            }
            // A missing entry becomes 0, which skips show_duration; a start at 1000 and a dismiss
            // at 4500 give "3500", after which the entry is removed.
            val startTime = showStartTimes[taskWrapper.taskId] ?: 0L
            if (startTime > 0) {
                put("show_duration", (System.currentTimeMillis() - startTime).toString())
                showStartTimes.remove(taskWrapper.taskId)
            }
        }
        
        reportBlock.invoke("popup_dismiss", logParamsMap)
    }

    /**
     * The event is queued rather than sent inline, so the start time is taken when the executor
     * runs the task, not when this method is called.
     */
    fun reportShowStart(taskWrapper: TaskWrapper) {
        MetricParser.config().executor.execute {
            sendShowStart(taskWrapper)
        }
    }

    fun reportShowFailed(
        taskWrapper: TaskWrapper,
        sceneId: String,
        failCode: ShowFailCode,
        reason: String,
        reasonPair: Pair<Int, String>? = null
    ) {
        MetricParser.config().executor.execute {
            sendShowFailed(taskWrapper, reasonPair, sceneId, failCode, reason)
        }
    }

    fun reportPendingPop(
            runningScenes: Set<Config2>,
            scene: Config2
    ) {
        MetricParser.config().executor.execute {
            sendPendingPop(runningScenes, scene)
        }
    }

    /**
     * A null task is ignored without queuing anything.
     */
    fun reportDismiss(taskWrapper: TaskWrapper?) {
        taskWrapper ?: return
        
        MetricParser.config().executor.execute {
            sendDismiss(taskWrapper)
        }
    }
}
