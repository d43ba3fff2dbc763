/*
 * Tests InitScheduler's rules by replacing the registry's startup table with entries that each
 * test builds, configuring and starting the scheduler, then reading which tasks ran, in what order
 * and on which thread. Tasks are created by the scheduler from the class names in the table.
 * RecordingTask reports through the companion's shared collections, which clear() empties before
 * each test. restoreTable() empties the table after each test. start() idles the main looper once,
 * so main-thread work is done before the assertions; worker tasks need the polling loop in
 * workerTasksRunOffTheMainThreadBeforeTheirMainThreadFollowers.
 */
package com.valrorel.butterfly

import android.app.Application
import android.os.Looper
import com.bytedance.lego.init.InitScheduler
import com.bytedance.lego.init.StartupTaskRegistry
import com.bytedance.lego.init.config.TaskConfig
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.lego.init.model.InitTask
import com.bytedance.lego.init.model.TaskConfig2
import com.bytedance.lego.init.monitor.InitMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList

/** The rules of the startup table that InitScheduler runs: order, periods, privacy, processes, errors. */
@RunWith(RobolectricTestRunner::class)
class StartupSchedulerTest {
    /**
     * Appends its taskId to ran and records the running thread's name under that id, so a test can
     * check both order and thread. It is the default class of every entry built by task().
     */
    class RecordingTask : InitTask() {
        override fun run() {
            ran.add(taskId)
            threads[taskId] = Thread.currentThread().name
        }
    }

    /**
     * Records nothing and only throws, so a test can see whether the exception escapes start() or
     * is caught, depending on enableCatchException.
     */
    class FailingTask : InitTask() {
        override fun run() {
            throw IllegalStateException("task failed")
        }
    }

    /**
     * These are static because the scheduler instantiates the tasks itself. They are concurrent
     * collections because worker-thread tasks write to them while the test thread reads them.
     */
    companion object {
        val ran = CopyOnWriteArrayList<String>()
        val threads = java.util.concurrent.ConcurrentHashMap<String, String>()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun clear() {
        ran.clear()
        threads.clear()
        // MainApplication's own start builds its table's graph on a worker: let it run before a
        // test replaces the table.
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until InitMonitor has logged anything, giving up after 20 s; when the deadline
        // passes the test goes on regardless.
        while (ShadowLog.getLogsForTag(InitMonitor.TAG).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
    }

    /** The next start loads the configured table again, as an emptied table makes it. */
    @After
    fun restoreTable() = StartupTaskRegistry.getTaskConfigs().clear()

    /**
     * Defaults to a main-thread, non-privacy RecordingTask that runs only in the "main" process
     * with priority 1. The depends list fills two of the constructor's list arguments, each as its
     * own fresh ArrayList.
     */
    private fun task(id: String, vararg depends: String, priority: Float = 1f, mainThread: Boolean = true,
                     privacy: Boolean = false, processes: List<String> = listOf("main"),
                     className: String = RecordingTask::class.java.name) =
        TaskConfig2(id, mainThread, privacy, priority, ArrayList(processes), ArrayList(), ArrayList(depends.toList()),
            ArrayList(depends.toList()), className, InitPeriod.NONE)

    /**
     * A marker is an INTERNAL_TASK entry. In these tests, a marker named after a period's start
     * (e.g. APP_ATTACHBASE2SUPER_START) passes once that period is signalled, releasing the tasks
     * that wait for it.
     */
    private fun marker(id: String, vararg depends: String) = task(id, *depends, className = TaskConfig2.INTERNAL_TASK)

    private fun start(vararg entries: TaskConfig2, privacyAgreed: Boolean = true, catchException: Boolean = false,
                      debug: Boolean = false) {
        // The table is cleared and filled in place, keyed by taskId; a repeated id keeps only the
        // last entry.
        val table = StartupTaskRegistry.getTaskConfigs()
        table.clear()
        entries.forEach { table[it.taskId] = it }
        // The 60 s timeout and the privacy, catch and debug flags are set here, before initTasks,
        // so they apply to this run.
        InitScheduler.config(TaskConfig.Builder(app, true, app.packageName).isDebug(debug).setTimeOut(60_000)
            .agreePrivacyPopupWindow(privacyAgreed).enableCatchException(catchException).build())
        InitScheduler.initTasks()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tasksWaitForTheirPeriodAndDependsAndRunByPriority() {
        // Trace: low (1) and high (5) both wait for the marker, so nothing runs until
        // APP_ATTACHBASE2SUPER starts. Then high runs before low by priority. after runs last
        // despite its priority of 9, because it depends on both.
        start(
            marker("APP_ATTACHBASE2SUPER_START"),
            task("low", "APP_ATTACHBASE2SUPER_START", priority = 1f),
            task("high", "APP_ATTACHBASE2SUPER_START", priority = 5f),
            task("after", "low", "high", priority = 9f),
        )
        assertEquals(emptyList<String>(), ran)

        InitScheduler.onPeriodStart(InitPeriod.APP_ATTACHBASE2SUPER)
        assertEquals(listOf("high", "low", "after"), ran)
    }

    @Test
    fun aPeriodThatNothingSignalsDoesNotHoldTheChain() {
        start(
            marker("SPLASH_ONCREATE2SUPER_START"),
            marker("SPLASH_ONCREATE2SUPER_END", "SPLASH_ONCREATE2SUPER_START"),
            marker("MAIN_ONCREATE2SUPER_START", "SPLASH_ONCREATE2SUPER_END"),
            task("main", "MAIN_ONCREATE2SUPER_START"),
        )
        // A signal of an earlier place passes no marker after it.
        InitScheduler.onPeriodEnd(InitPeriod.APP_SUPER2ONCREATEEND)
        assertEquals(emptyList<String>(), ran)

        // MAIN_ONCREATE2SUPER_START depends on the SPLASH markers, which are never signalled, yet
        // starting MAIN_ONCREATE2SUPER still releases "main".
        InitScheduler.onPeriodStart(InitPeriod.MAIN_ONCREATE2SUPER)
        assertEquals(listOf("main"), ran)
    }

    @Test
    fun privacyTasksWaitForAgreementWithoutHoldingTheirFollowers() {
        // With privacy not agreed, "private" is parked in the pending list rather than run. Its
        // follower still runs at once, even though it depends on it.
        start(task("private", privacy = true), task("follower", "private"), privacyAgreed = false)
        assertEquals(listOf("follower"), ran)
        assertEquals(listOf("private"), StartupTaskRegistry.getPendingTasks().map { it.taskId })

        // Agreement releases the pending task; the idle lets it run on the main looper before the
        // check.
        InitScheduler.afterPrivacyPopupWindow()
        idle()
        assertEquals(listOf("follower", "private"), ran)
        assertTrue(StartupTaskRegistry.getPendingTasks().isEmpty())
    }

    @Test
    fun entriesOfOtherProcessesOrWithoutAClassAreLeftOut() {
        // In the main process, a ":push"-only entry is skipped and an "all" entry runs. An entry
        // whose class is missing is dropped, and "follower", which waits only for it, runs anyway.
        start(
            task("push only", processes = listOf(":push")),
            task("everywhere", processes = listOf("all")),
            task("no class", className = "com.valrorel.butterfly.NoSuchTask"),
            task("follower", "no class"),
        )
        assertEquals(setOf("everywhere", "follower"), ran.toSet())

        // A debug build fails on a configured task whose class is missing.
        val failure = runCatching { start(task("no class", className = "com.valrorel.butterfly.NoSuchTask"), debug = true) }
        // The same missing class with debug = true makes start() throw instead of dropping the
        // entry.
        assertTrue(failure.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun workerTasksRunOffTheMainThreadBeforeTheirMainThreadFollowers() {
        // "worker" runs off the main thread, and "follower" waits for it on the main thread. The
        // loop therefore sleeps and idles the looper, for up to 10 s, until the follower has run.
        start(task("worker", mainThread = false), task("follower", "worker"))
        val deadline = System.currentTimeMillis() + 10_000
        while (!ran.contains("follower") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        assertEquals(listOf("worker", "follower"), ran)
        // The worker's thread name carries the scheduler's "init-task-" prefix; the follower runs
        // on the test's own thread.
        assertTrue(threads["worker"]!!.startsWith("init-task-"))
        assertEquals(Thread.currentThread().name, threads["follower"])
    }

    @Test
    fun aFailingTaskStopsTheStartUnlessExceptionsAreCaught() {
        // Without catching, the failure escapes start() as an IllegalStateException and the
        // follower never runs. ran stays empty, since FailingTask records nothing.
        val failure = runCatching { start(task("fails", className = FailingTask::class.java.name), task("follower", "fails")) }
        assertTrue(failure.exceptionOrNull() is IllegalStateException)
        assertEquals(emptyList<String>(), ran)

        // With catchException, the same failure is swallowed and the dependent follower still
        // runs.
        start(task("fails", className = FailingTask::class.java.name), task("follower", "fails"), catchException = true)
        assertEquals(listOf("follower"), ran)
    }
}
