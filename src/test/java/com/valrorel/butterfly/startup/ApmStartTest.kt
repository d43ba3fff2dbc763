package com.valrorel.butterfly.startup

import com.bytedance.apm.a_2
import com.valrorel.butterfly.testing.awaitStartTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The app's start initialises APM (ApmInitializer) with its launch trace and activity-leak monitor; the
 * start stage, which needs the app's ids, waits while there is no device id.
 */
@RunWith(RobolectricTestRunner::class)
class ApmStartTest {

    @Test
    fun theStartInitialisesApmAndItsStartWaitsForADeviceId() {
        RuntimeEnvironment.getApplication()
        assertTrue("the start ran ApmInitializer", awaitStartTask("ApmInitializer"))

        val logs = ShadowLog.getLogsForTag("Apm").map { it.msg }
        assertEquals(listOf("init"), logs)
        val config = a_2.a().initConfig
        assertTrue(config.launchConfig.isCollect && config.launchConfig.isReport)
        assertTrue(config.leakMonitorConfig.isLeakCheck)
    }
}
