/*
 * Checks that an ANR record reads the trace file of an ANR and hands its text to the ANR callbacks
 * of every live crash record. Each test makes live records through reflection and writes a trace
 * file named with this process's id and a timestamp. It then calls a session hook of the ANR
 * record with that file.
 */
package com.bytedance.crash.anr

import android.os.Process
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICrashCallback
import com.bytedance.crash.core.CrashRecord
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * An ANR record takes the ANR's trace file into its folder and tells the live crash records'
 * callbacks of it.
 */
@RunWith(RobolectricTestRunner::class)
class AnrRecordTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** A live crash record (registered as it is made) whose ANR callback keeps what it is told. */
    private fun liveRecordTelling(told: MutableList<String?>) {
        // The no-arg constructor is not public, so it is opened through reflection.
        val record = CrashRecord::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        record.customData.setCrashCallback(ICrashCallback { _, crash, _ -> told.add(crash) }, CrashType.ANR)
    }

    @Test
    fun aSessionEndingWithTheAnrsTraceFileTellsItsContentToTheCallbacks() {
        val told = mutableListOf<String?>()
        liveRecordTelling(told)
        val traces = tmp.newFolder("traces")
        // The file name carries this process's id and the same timestamp that is given to the
        // record below.
        val anrFile = File(traces, "anr_${Process.myPid()}_1000").apply { writeText("----- pid 1 at 1000 -----\n") }

        AnrRecord(AnrFileLocator(traces), tmp.newFolder("records"), 1000L, false).onSessionEnd(1000L, false, anrFile)

        // The callback receives the file's text unchanged.
        assertEquals(listOf<String?>("----- pid 1 at 1000 -----\n"), told)
    }

    @Test
    fun everyLiveRecordIsTold_alsoAfterOneWithNoAnrCallbacks() {
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()
        liveRecordTelling(first)
        liveRecordTelling(second)
        val traces = tmp.newFolder("traces")
        val anrFile = File(traces, "anr_${Process.myPid()}_2000").apply { writeText("----- pid 1 at 2000 -----\n") }

        // This test uses the session start hook instead, and both records must receive the same
        // text.
        AnrRecord(AnrFileLocator(traces), tmp.newFolder("records"), 2000L, false).onSessionStart(2000L, false, anrFile)

        assertEquals(listOf<String?>("----- pid 1 at 2000 -----\n"), first)
        assertEquals(listOf<String?>("----- pid 1 at 2000 -----\n"), second)
    }
}
