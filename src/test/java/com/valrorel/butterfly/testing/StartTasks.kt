package com.valrorel.butterfly.testing

import android.os.Looper
import com.bytedance.hybrid.core.HybridInitializer
import com.bytedance.lego.init.monitor.InitMonitor
import com.bytedance.lynx.hybrid.HybridKit
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Whether the app's start reported [task] as run (InitMonitor logs each task that ends). */
fun startTaskRan(task: String): Boolean =
    ShadowLog.getLogsForTag(InitMonitor.TAG).any { it.msg.startsWith("task $task ran") }

/** Runs the main looper until the app's start has run [task], for at most a minute; tells whether it did. */
fun awaitStartTask(task: String): Boolean {
    val deadline = System.currentTimeMillis() + 60_000
    while (!startTaskRan(task) && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
    return startTaskRan(task)
}

/** Runs the main looper until the app's start has made the web kit ready and configured the hybrid kit, for at most a minute. */
fun awaitHybridKit() {
    val deadline = System.currentTimeMillis() + 60_000
    while (!(HybridKit.isWebReady() && HybridInitializer.instance.getCommandHandler() != null) && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("the start configured the hybrid kit", HybridKit.isWebReady() && HybridInitializer.instance.getCommandHandler() != null)
}
