package com.bytedance.poplayer.core

import android.util.Log
import com.bytedance.poplayer.PopLayerQueue
import com.bytedance.poplayer.TaskWrapper
import com.bytedance.poplayer.b.Config2
import com.bytedance.popup.annotation.PopupKey
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The popup layer's reporting settings, and the ids and keys of the popups running and pending,
 * as its events name them (comma-joined).
 */
object MetricParser {

    class Config(
        /** Where events are built and sent, off the caller's thread. */
        val executor: Executor = Executors.newSingleThreadExecutor(),
        /** Sends an event with its params; with none, events are dropped. */
        val eventReporter: ((String, Map<String, String>) -> Unit)? = null,
        val tagLogger: (String, String) -> Unit = { tag, msg -> Log.i(tag, msg) },
        val messageLogger: (String) -> Unit = { msg -> Log.i("PopLayer", msg) },
    )

    @Volatile
    private var config = Config()

    private val launchTime = System.currentTimeMillis()

    @JvmStatic
    fun config(): Config = config

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    /** Wall-clock time at which this process's popup layer started. */
    @JvmStatic
    fun launchTimeMillis(): Long = launchTime

    private fun running(): List<TaskWrapper> = PopLayerQueue.all().mapNotNull { it.current }

    private fun pending(scene: Config2): List<TaskWrapper> = PopLayerQueue.find(scene)?.pendingWrappers().orEmpty()

    private fun keyOf(wrapper: TaskWrapper): String =
        wrapper.popup().javaClass.getAnnotation(PopupKey::class.java)?.value ?: ""

    @JvmStatic
    fun runningTaskIds(): String = running().joinToString(",") { it.taskId }

    @JvmStatic
    fun runningPopKeys(): String = running().joinToString(",") { keyOf(it) }

    @JvmStatic
    fun pendingTaskIds(scene: Config2): String = pending(scene).joinToString(",") { it.taskId }

    @JvmStatic
    fun pendingPopKeys(scene: Config2): String = pending(scene).joinToString(",") { keyOf(it) }
}
