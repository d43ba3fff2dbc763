/*
 * Keeps one manager per settings group that fetches remote settings on a schedule and fans the
 * results out to registered listeners. init must run first to install the config, data store and
 * fetcher, and requestFetch then starts the cycle through scheduleFetchIfDue. A fetch posts work
 * to the shared scheduler, which calls the fetcher with fetchCallback; a parsed result goes to
 * settingsData, whose registered configListener notifies listeners. Success and failure both clear
 * the in-flight flag and call scheduleFetchInterval to plan the next check, with fetching allowing
 * one request in flight and fetchPending pairing each due-check with one interval schedule.
 */
package com.bytedance.lynx.hybrid.settings

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.utils.HybridLogger2
import com.bytedance.lynx.hybrid.utils.LogLevel
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class SettingsManager private constructor(private val group: String) {

    /**
     * Set in init; the fetch path reads it only after ready is true, which init sets after
     * assigning it.
     */
    private lateinit var settingsFetcher: SettingsFetcher

    /**
     * Set by the first requestFetch; every later call returns early.
     */
    @Volatile
    private var started: Boolean = false

    /**
     * Holds the in-memory time of the last attempt, success or failure; it starts at 0, so with no
     * absolute interval the first due-check compares against time zero.
     */
    @Volatile
    private var lastFetchedTime = 0L

    /**
     * Guards init so that only its first call takes effect.
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * Set last in init, after the fetcher is attached; fetch runnables return without fetching
     * until it is true.
     */
    @Volatile
    private var ready: Boolean = false

    private lateinit var settingsData: SettingsData

    /**
     * True while a request is in flight; the fetch runnable sets it with compareAndSet, and it is
     * cleared on success or failure.
     */
    private val fetching = AtomicBoolean(false)

    /**
     * Set when scheduleFetchIfDue claims a check; scheduleFetchInterval plans the next check only
     * if it can clear this flag, so each due-check leads to at most one interval schedule.
     */
    private val fetchPending = AtomicBoolean(false)

    /**
     * Stays null until init passes a configuration; without it no URL is built, and due-checks
     * retry after 60000 ms.
     */
    private var config: SettingsConfig? = null

    /**
     * A concurrent queue, so listeners can be added while another thread iterates during a
     * notification.
     */
    private val listeners = ConcurrentLinkedQueue<SettingsListener>()

    /**
     * Passed to the fetcher on every request; content that parses goes to settingsData, and
     * content that does not is turned into a failure.
     */
    private val fetchCallback = object : SettingsFetchCallback {
        @Throws(JSONException::class)
        override fun onSuccess(content: String) {
            MethodCollector.i(27823)
            val currConfig = config
            if (currConfig != null) {
                // A null parse result is routed to onFailure, so listeners hear of it and the
                // schedule continues.
                currConfig.parseConfig(content)?.let {
                    settingsData.onConfigUpdate(it)
                } ?: onFailure("could not parse content: $content")
            }
            MethodCollector.o(27823)
        }

        override fun onFailure(error: String) {
            MethodCollector.i(27885)
            // Each listener runs in its own try block, so one that throws stops neither the rest
            // nor the rescheduling below.
            for (listener in listeners) {
                try {
                    listener.onFailure(error)
                } catch (t: Throwable) {
                    HybridLogger2.log(
                        "onFetchFailed callback failed $t",
                        LogLevel.E,
                        "HybridSettings"
                    )
                }
            }
            fetching.set(false)
            // false means the attempt time is recorded in memory but not persisted as
            // LastFetchedTime.
            scheduleFetchInterval(false)
            MethodCollector.o(27885)
        }
    }

    /**
     * Registered on settingsData in init; it forwards init and update events to every listener
     * added so far.
     */
    private val configListener = object : ConfigListener {
        override fun onInit(configBundle: ConfigBundle?) {
            MethodCollector.i(27821)
            for (listener in listeners) {
                try {
                    // A null bundle reaches listeners as null json and null content.
                    listener.onInit(
                        configBundle?.json,
                        configBundle?.content
                    )
                } catch (t: Throwable) {
                    HybridLogger2.log(
                        "onInit callback failed $t",
                        LogLevel.E,
                        "HybridSettings"
                    )
                }
            }
            MethodCollector.o(27821)
        }

        override fun onConfigUpdate(configBundle: ConfigBundle) {
            MethodCollector.i(27895)
            for (listener in listeners) {
                try {
                    listener.onConfigUpdate(configBundle.json, configBundle.content)
                } catch (t: Throwable) {
                    HybridLogger2.log(
                        "onConfigUpdate callback failed $t",
                        LogLevel.E,
                        "HybridSettings"
                    )
                }
            }
            fetching.set(false)
            // true means the update time is also persisted through settingsData.putValue, which
            // due-checks with an absolute interval read back.
            scheduleFetchInterval(true)
            MethodCollector.o(27895)
        }
    }

    companion object {
        private var scheduler: Scheduler = object : Scheduler {
            @Synchronized
            override fun post(runnable: Runnable) {
                MethodCollector.i(27825)
                a.h.a(RunnableCallable(runnable))
                MethodCollector.o(27825)
            }

            @Synchronized
            override fun postDelayed(runnable: Runnable, delay: Long) {
                MethodCollector.i(27881)
                // A new main-looper Handler is made per call; when the delay ends, the work is
                // handed to post rather than run on the main thread.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(object : Runnable {
                    override fun run() = MethodCollector.i(27826).let { post(runnable).let { MethodCollector.o(27826) } }
                }, delay)
                MethodCollector.o(27881)
            }
        }

        /**
         * Weak references let an unused manager be collected, after which obtain builds a new one
         * and refreshInstance finds nothing for the group.
         */
        private val instances = ConcurrentHashMap<String, WeakReference<SettingsManager>>()

        fun obtain(settingsSpaceName: String): SettingsManager {
            MethodCollector.i(27968)
            // A lock-free lookup comes first; the synchronized block re-checks, so racing callers
            // for the same name get one manager.
            val firstTime = instances[settingsSpaceName]?.get()
            if (firstTime != null) {
                MethodCollector.o(27968)
                return firstTime
            }
            val manager = synchronized(instances) {
                instances[settingsSpaceName]?.get() ?: SettingsManager(settingsSpaceName).also {
                    instances[settingsSpaceName] = WeakReference<SettingsManager>(it)
                }
            }
            MethodCollector.o(27968)
            return manager
        }

        /**
         * Runs an immediate due-check on the live manager for groupName; if it has been collected,
         * nothing happens and its chain of scheduled checks ends.
         */
        private fun refreshInstance(groupName: String) {
            MethodCollector.i(27897)
            instances[groupName]?.get()?.scheduleFetchIfDue(0)
            MethodCollector.o(27897)
        }

        fun getScheduler(): Scheduler {
            MethodCollector.i(27887)
            val current = scheduler
            MethodCollector.o(27887)
            return current
        }

        interface Scheduler {

            fun post(runnable: Runnable)
            fun postDelayed(runnable: Runnable, delay: Long)
        }
    }

    fun getSettingsJson(): JSONObject? {
        MethodCollector.i(27900)
        // runCatching turns an uninitialized settingsData (before init) or a throwing getJson into
        // null.
        val result = kotlin.runCatching {
            settingsData.getJson()
        }.getOrNull()
        MethodCollector.o(27900)
        return result
    }

    /**
     * Only the first call starts the cycle; a nonzero delay postpones the first due-check, which
     * then arrives through refreshInstance.
     */
    fun requestFetch(delay: Long = 0) {
        MethodCollector.i(28058)
        if (started) {
            MethodCollector.o(28058)
            return
        }
        started = true
        scheduleFetchIfDue(delay)
        MethodCollector.o(28058)
    }

    fun init(
        context: Context,
        configuration: SettingsConfig?,
        data: SettingsData?,
        fetcher: SettingsFetcher?
    ) {
        MethodCollector.i(27828)
        if (initialized) {
            MethodCollector.o(27828)
            return
        }
        initialized = true
        // A null configuration keeps whatever config already held.
        config = configuration ?: config
        // Without explicit data, the group's shared SettingsData is used, created as
        // DefaultSettingsData when no live one exists.
        settingsData = data ?: SettingsData.obtain(
            group,
            null
        )
        // The listener is set before onInit, so a subclass that reports during onInit already
        // reaches configListener.
        settingsData.run {
            setListener(configListener)
            onInit()
        }
        // Attached before ready is set, so any fetch runnable that sees ready finds an attached
        // fetcher.
        settingsFetcher = fetcher ?: DefaultSettingsFetcher
        settingsFetcher.attach(context)
        ready = true
        MethodCollector.o(27828)
    }

    fun addListener(listener: SettingsListener) {
        MethodCollector.i(27827)
        listeners.add(listener)
        MethodCollector.o(27827)
    }

    /**
     * force matters only when the URL or init is missing: a forced fetch retries after 60000 ms,
     * and an unforced one is dropped. A nonzero delay re-enters fetch with delay 0 once that time
     * has passed.
     */
    fun fetch(force: Boolean = false, delay: Long = 0) {

        MethodCollector.i(27963)
        if (delay != 0L) {
            scheduler.postDelayed(object : Runnable {
                override fun run() = MethodCollector.i(27794).let { fetch(force).let { MethodCollector.o(27794) } }
            }, delay)
        } else {

            // A quick early exit; the compareAndSet inside the posted runnable is what keeps two
            // requests from running at once.
            if (fetching.get()) {

                MethodCollector.o(27963)
                return
            }
            scheduler.post(object : Runnable {
                override fun run() {
                    MethodCollector.i(27830)
                    val url = config?.buildUrl()
                    if (url == null || !ready) {
                        // Not ready yet: retry a forced fetch after one minute
                        if (force) {
                            getScheduler().postDelayed(object : Runnable {
                                override fun run() = MethodCollector.i(27829).let { fetch(true).let { MethodCollector.o(27829) } }
                            }, 60 * 1000)
                        }
                        MethodCollector.o(27830)
                        return
                    }
                    // Claims the in-flight slot, so a runnable that loses the race returns without
                    // fetching.
                    if (!fetching.compareAndSet(false, true)) {
                        MethodCollector.o(27830)
                        return
                    }
                    settingsFetcher.fetchSettings(url, fetchCallback)
                    MethodCollector.o(27830)
                }
            })
        }
        MethodCollector.o(27963)
    }

    /**
     * Plans the next due-check after an attempt ends. Example: relative 600000 with absolute
     * 1800000 gives 1800000 ms, relative 600000 alone gives 600000, and neither gives 3600000.
     */
    private fun scheduleFetchInterval(update: Boolean) {
        MethodCollector.i(28195)
        if (config == null) {
            MethodCollector.o(28195)
            return
        }
        // Returns unless a due-check set fetchPending; clearing it here lets the next due-check
        // claim it again.
        if (!fetchPending.compareAndSet(true, false)) {
            MethodCollector.o(28195)
            return
        }
        lastFetchedTime = System.currentTimeMillis()
        if (update) {
            settingsData.putValue("LastFetchedTime", lastFetchedTime)
        }
        val relativeFetchInterval = config?.relativeInterval
        val absoluteFetchInterval = config?.absoluteInterval
        // Both intervals set: wait for the longer one; otherwise whichever is set, defaulting to one hour
        val interval = relativeFetchInterval?.let { rf ->
            absoluteFetchInterval?.let {
                af -> maxOf(rf, af)
            }
        } ?: absoluteFetchInterval ?: relativeFetchInterval
        ?: 3600000L
        // The next check goes through refreshInstance, so it is skipped if this manager has been
        // collected by then.
        scheduler.postDelayed(object : Runnable {
            override fun run() {
                MethodCollector.i(27790)
                refreshInstance(group)
                MethodCollector.o(27790)
            }
        }, interval)
        MethodCollector.o(28195)
    }

    /**
     * Decides whether a fetch is due now or when to check again. A nonzero delay only re-enters
     * through refreshInstance after that delay, and a missing config retries after 60000 ms.
     */
    private fun scheduleFetchIfDue(delay: Long) {
        MethodCollector.i(28141)
        if (delay != 0L) {
            scheduler.postDelayed(object : Runnable {
                override fun run() {
                    MethodCollector.i(27805)
                    refreshInstance(group)
                    MethodCollector.o(27805)
                }
            }, delay)
        } else {
            val currConfig = config
            if (currConfig == null) {
                scheduler.postDelayed(object : Runnable {
                    override fun run() {
                        MethodCollector.i(27801)
                        refreshInstance(group)
                        MethodCollector.o(27801)
                    }
                }, 60 * 1000)
                MethodCollector.o(28141)
                return
            }
            val relativeFetchInterval = currConfig.relativeInterval
            val absoluteFetchInterval = currConfig.absoluteInterval

            val curTime = System.currentTimeMillis()
            if (absoluteFetchInterval != null) {
                // Another check already holds the pending flag, so this one stops.
                if (!fetchPending.compareAndSet(false, true)) {
                    MethodCollector.o(28141)
                    return
                }
                // The persisted time read from settingsData is the reference here, defaulting to 0
                // when none is stored.
                val lastFetchedTime =
                    settingsData.getValue("LastFetchedTime", Long::class.java, 0L) ?: 0L
                // Non-negative when a fetch is due; otherwise the negated wait time
                val diff = if (relativeFetchInterval == null) {
                    curTime - absoluteFetchInterval - lastFetchedTime
                } else {
                    // Uses two margins: time since the stored fetch minus the absolute interval,
                    // and time since this manager's in-memory attempt minus the relative interval;
                    // minOf makes a fetch due only once both have elapsed.
                    val absoluteRefetchInterval = curTime - lastFetchedTime
                    minOf(
                        absoluteRefetchInterval - absoluteFetchInterval,
                        curTime - this.lastFetchedTime - relativeFetchInterval
                    )
                }
            // Example: absolute 3600000, no relative, and 1000000 ms since the stored time give
            // diff -2600000, so the next check is posted in 2600000 ms.
            if (diff >= 0) {
                // fetchPending stays set here, so the attempt's completion can schedule the next
                // interval.
                fetch(true)
            } else if (fetchPending.compareAndSet(true, false)) {
                // The flag was just cleared, so the delayed check can claim it again.
                scheduler.postDelayed(object : Runnable {
                    override fun run() {
                            refreshInstance(group)
                        }
                    }, -diff)
                }
            } else {
                // Without an absolute interval, only the in-memory attempt time counts, against
                // the relative interval or one hour. Example: relative 600000 and an attempt
                // 700000 ms ago make a fetch due.
                val fetchInterval =
                    relativeFetchInterval ?: 3600000L
                if (curTime - lastFetchedTime >= fetchInterval && fetchPending.compareAndSet(
                        false,
                        true
                    )
                ) {
                    fetch(true)
                }
            }
        }
        MethodCollector.o(28141)
    }

}
