/*
 * Registers one SparkActivityCallbacks that logs each event it receives, then calls the
 * dispatcher's resumed, paused, stopped and destroyed hooks in turn with one SparkActivity. The
 * activity is only created, not set up, because the test calls the dispatcher directly instead of
 * going through the activity's lifecycle.
 */
package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.hybrid.spark.page.SparkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The dispatcher tells its callbacks of a Spark page's lifecycle, each event as itself.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityCallbackDispatcherTest {

    @Test
    fun aPagesResumePauseStopAndDestroyReachTheCallbacksAsThemselves() {
        val events = mutableListOf<String>()
        val dispatcher = ActivityCallbackDispatcher()
        dispatcher.addCallback(object : SparkActivityCallbacks {
            override fun onActivityResumed(activity: SparkActivity) { events.add("resumed") }
            override fun onActivityPaused(activity: SparkActivity) { events.add("paused") }
            override fun onActivityStopped(activity: SparkActivity) { events.add("stopped") }
            override fun onActivityDestroy(activity: SparkActivity) { events.add("destroyed") }
            // Nothing here triggers back, so it must stay out of the list.
            override fun onBackPressed(activity: SparkActivity) { events.add("back") }
        })
        val page = Robolectric.buildActivity(SparkActivity::class.java).get()

        dispatcher.onActivityResumed(page)
        dispatcher.onActivityPaused(page)
        dispatcher.onActivityStopped(page)
        // The dispatcher's onActivityDestroyed must reach the callback's onActivityDestroy, the
        // last entry expected.
        dispatcher.onActivityDestroyed(page)

        assertEquals(listOf("resumed", "paused", "stopped", "destroyed"), events)
    }
}
