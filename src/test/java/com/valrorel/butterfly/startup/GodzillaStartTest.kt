package com.valrorel.butterfly.startup

import com.bytedance.platform.godzilla.common.CrashHandler
import com.valrorel.butterfly.testing.awaitStartTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The app's start installs the crash guard (GodzillaInitializer): half a second later its handler takes
 * uncaught exceptions, swallows those a plugin claims and hands the rest to the handler before it.
 */
@RunWith(RobolectricTestRunner::class)
class GodzillaStartTest {

    private val before = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }

    @Test
    fun theGuardSwallowsAClaimedCrashAndPassesOnTheRest() {
        val passedOn = mutableListOf<String?>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(passedOn) { passedOn.add(e.message) } }
        RuntimeEnvironment.getApplication()
        assertTrue("the start ran GodzillaInitializer", awaitStartTask("GodzillaInitializer"))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)

        // DeadSystemPlugin claims a failed activity start; nothing claims the other.
        crashOnAThread(IllegalStateException("Activity could not be started for Intent x"))
        crashOnAThread(IllegalStateException("boom"))

        assertEquals(listOf("boom"), synchronized(passedOn) { passedOn.toList() })
    }

    private fun crashOnAThread(e: Throwable) {
        val thread = Thread { throw e }
        thread.start()
        thread.join()
    }
}
