package com.valrorel.butterfly

import android.util.Log
import io.reactivex.exceptions.CompositeException
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.IOException

/** MainApplication.onCreate: its variants' skip check, and the RxJava error handler it installs. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    private val uncaught = mutableListOf<Throwable>()
    private val previousHandler = Thread.currentThread().uncaughtExceptionHandler

    private fun created(): MainApplication {
        assertFalse(ApplicationVariants().shouldSkipInit(RuntimeEnvironment.getApplication()))
        return MainApplication().also { it.onCreate() }
    }

    @After
    fun restore() {
        RxJavaPlugins.reset()
        Thread.currentThread().uncaughtExceptionHandler = previousHandler
    }

    /** The handler's own lines (every tag it logs under says what was received); the start's tasks log beside it. */
    private fun errorLines() = ShadowLog.getLogs().filter { it.type == Log.ERROR && "received" in it.tag }

    @Test
    fun onCreateTakesTheFullPathAndInstallsTheErrorHandler() {
        created()
        assertNotNull(RxJavaPlugins.getErrorHandler())
    }

    @Test
    fun anUndeliverableErrorIsLoggedWithItsCauseAndNotRethrown() {
        created()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        val cause = IOException("connection reset")
        // RxJava wraps an error that is not a bug in UndeliverableException.
        RxJavaPlugins.onError(cause)

        val line = errorLines().single()
        assertEquals("Undeliverable exception received, not sure what to do", line.tag)
        assertSame(cause, line.throwable)
        assertTrue(uncaught.isEmpty())
    }

    @Test
    fun programmingErrorsGoToTheThreadsUncaughtHandler() {
        created()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        val npe = NullPointerException("npe")
        val state = IllegalStateException("state")
        RxJavaPlugins.onError(npe)
        RxJavaPlugins.onError(state)
        assertEquals(listOf(npe, state), uncaught)
        assertEquals(
            listOf("NullPointerException or IllegalArgumentException received", "IllegalStateException exception received"),
            errorLines().map { it.tag })

        // Other errors that RxJava passes as they are are neither logged nor rethrown.
        RxJavaPlugins.onError(CompositeException(npe, state))
        assertEquals(2, uncaught.size)
        assertEquals(2, errorLines().size)
    }
}
