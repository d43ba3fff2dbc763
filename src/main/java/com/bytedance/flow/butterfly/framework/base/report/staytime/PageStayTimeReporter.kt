/*
 * Measures how long each activity's page stays shown and hands the durations to the registered
 * Reporters. After register(), every application lifecycle callback is forwarded to an
 * ActivityLifecycleTracker, which init also gives this object as its PageStayListener.
 * Per-activity state lives in activity tags: the start time, an exit flag, the heartbeat Handler
 * and any report types queued for page entry. Page exit, each main-looper heartbeat and reportNow
 * all go through reportPageStay, which takes the duration from the report component's getInterval
 * for the stored start time. Callers restart the start time when it returns true, and
 * dispatchReport fans each type out to the reporters.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import com.bytedance.flow.butterfly.component.findComponentByClass
import com.bytedance.flow.butterfly.framework.base.report.ReportController as ReportComponent
import com.bytedance.flow.butterfly.framework.base.report.service.ReportController
import com.bytedance.flow.butterfly.framework.base.report.service.ReportReason
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import com.bytedance.flow.butterfly.framework.base.report.service.Reporter
import com.bytedance.flow.butterfly.framework.base.report.staytime.config.PageStayTimeReportSettings
import com.bytedance.flow.butterfly.framework.base.report.staytime.lifecycle.ActivityLifecycleListener
import com.bytedance.flow.butterfly.framework.base.report.staytime.lifecycle.ActivityLifecycleTracker
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.ActivityTagUtils
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.ProviderChecker
import com.bytedance.flow.butterfly.framework.base.track.AutoReportMode
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.report.getTrackActivity
import com.bytedance.flow.butterfly.report.getTrackName
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.settings.e
import com.ss.android.agilelogger.ALog
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Reports how long a page stays visible to the registered [Reporter]s:
 * when the page is left, on a periodic heartbeat while it is shown, and on manual request.
 */
object PageStayTimeReporter :
    Handler.Callback,
    ReportController,
    PageStayListener,
    ActivityLifecycleListener {

    /**
     * Receives every lifecycle callback forwarded below.
     */
    private val registry = ActivityLifecycleTracker()
    /**
     * Being a set, it keeps a reporter that is added twice only once; iteration order in
     * dispatchReport is not defined.
     */
    private val reporters: HashSet<Reporter> = hashSetOf()

    init {
        // Runs on first access of the object, so even register() triggers it and the tracker has
        // this listener before any lifecycle callback is forwarded.
        addReporter(this)
    }

    /**
     * Passes the listener to the tracker's setReporter; the Reporter set is not touched.
     */
    fun addReporter(reporter: PageStayListener) {
        registry.setReporter(reporter)
    }

    /**
     * Adds every element of the array; elements already present are ignored.
     */
    fun addReporters(vararg reporters: Reporter) {
        this.reporters += reporters
    }

    /**
     * Reporters that are not present are ignored.
     */
    fun removeReporters(vararg reporters: Reporter) {
        reporters.forEach {
            this.reporters.remove(it)
        }
    }

    private fun dispatchReport(
        activity: Activity, pageName: String, trackName: String?, duration: Long,
        type: ReportType, reason: ReportReason, forceReport: Boolean
    ) {
        // One id per dispatch, shared by every reporter that accepts it; each report type gets its
        // own dispatch and therefore its own id.
        val id = UUID.randomUUID().toString()
        reporters.forEach {
            // Each reporter filters by page, type and reason; forceReport passes through unchanged
            // and is true only on the reportNow path.
            if (it.shouldReport(activity, pageName, type, reason)) {
                it.report(activity, pageName, trackName, duration, type, reason, id, forceReport = forceReport)
            }
        }
    }

    fun isAppBackground(): Boolean {
        return !registry.isAppForeground()
    }

    /**
     * you must invoke it to successfully use page track.
     */
    fun register() {
        // Without this call no lifecycle callback reaches the tracker, so no page is timed.
        ProcessContext.getApplication().registerActivityLifecycleCallbacks(this)
    }

    override fun onPageEnter(activity: Activity) {
        val pageTrackDelegate = getTrackActivity(activity)
        val autoReportMode = pageTrackDelegate?.getAutoReportMode()
        // Only pages whose auto-report mode has the StayPage bit set are timed; a missing delegate
        // or mode counts as 0 and returns here, so such pages never get a start time and
        // reportPageStay rejects them.
        if ((autoReportMode?.and(AutoReportMode.StayPage.value) ?: 0) == 0) return

        // Monotonic clock that keeps counting during deep sleep and ignores wall-clock changes.
        val currentTime = SystemClock.elapsedRealtime()
        ActivityTagUtils.setTagValue(activity, "key_page_start_time", currentTime)
        // Clears a flag left by an earlier exit, so reportPageStay treats the page as live again.
        ActivityTagUtils.setTagValue(activity, "key_page_exit", false)

        startHeartBeat(activity)
        // Types queued under this tag are sent once the page has a fresh start time; the tag is
        // then cleared so they are not sent again on the next entry.
        ActivityTagUtils.getTagValue<List<ReportType>>(activity, "report_when_enter_page")?.let {
            if (it.isNotEmpty()) {
                reportNow(activity, *it.toTypedArray())
                ActivityTagUtils.setTagValue(activity, "report_when_enter_page", null)
            }
        }
        ALog.i(
            "PageStayTimeReporter", "onEnterPage: ${activity.getPageName()} " +
                    "\npageStartTime: $currentTime \n"
        )
    }

    override fun onPageExit(activity: Activity) {
        // While the app is in the foreground, exit reports every type with reason ExitPage and
        // restarts the start time if that returned true; in the background no exit report is made.
        if (isAppBackground().not()) {
            if (canReportOnPause(activity, ReportReason.ExitPage)) {
                val currentTime = SystemClock.elapsedRealtime()
                ActivityTagUtils.setTagValue(activity, "key_page_start_time", currentTime)
            }
        }

        // Set only after the report above, because reportPageStay refuses to report an exited page
        // when the component lacks the types.
        ActivityTagUtils.setTagValue(activity, "key_page_exit", true)
        stopHeartBeat(activity)
    }


    private fun startHeartBeat(activity: Activity) {
        // One Handler per activity, kept in a tag and created on the main looper with this object
        // as callback, so its messages land in handleMessage.
        val handler = ActivityTagUtils.getTagValue<Handler>(activity, "key_page_handler")
            ?: Handler(Looper.getMainLooper(), this)
                .also { ActivityTagUtils.setTagValue(activity, "key_page_handler", it) }

        // Drops any queued heartbeat so that re-entering a page never runs two heartbeat chains.
        handler.removeCallbacksAndMessages(null)
        scheduleHeartBeat(handler, activity)
    }

    private fun scheduleHeartBeat(handler: Handler, activity: Activity) {
        val msg = handler.obtainMessage().apply {
            // The weak reference keeps a queued message from holding a destroyed activity alive;
            // handleMessage ends the chain once it is cleared.
            obj = WeakReference(activity)
        }
        val config =
            e.a(PageStayTimeReportSettings::class.java).config
        // The interval is read again for each heartbeat; with no config it is 10000 ms.
        val interval = config?.reportInterval ?: 10000L
        handler.sendMessageDelayed(msg, interval)
    }

    private fun stopHeartBeat(activity: Activity) {
        ActivityTagUtils.getTagValue<Handler>(
            activity,
            "key_page_handler"
        )?.let {
            it.removeCallbacksAndMessages(null)
            // Clearing the tag makes the next onPageEnter build a new Handler.
            ActivityTagUtils.setTagValue(activity, "key_page_handler", null)
        }
    }

    /**
     * Each heartbeat reports every type with reason HeartBeat; only when that returns true is the
     * start time restarted and the next heartbeat queued. Returning false for a missing or
     * collected activity, or for a rejected report, ends the chain until the next onPageEnter.
     */
    override fun handleMessage(msg: Message): Boolean {
        val activityRef = msg.obj as? WeakReference<*>
        if (activityRef == null) {
            ALog.i("PageStayTimeReporter", "onHeartBeat: activityRef == null\n")
            return false
        }

        val host = activityRef.get() as? Activity
        if (host == null) {
            ALog.i("PageStayTimeReporter", "onHeartBeat: activity == null\n")
            return false
        }

        ALog.i(
            "PageStayTimeReporter", "onHeartBeat: ${host.getPageName()} - " +
                    " \ncurrentTime: ${SystemClock.elapsedRealtime()} \n"
        )
        if (canReportOnPause(host, ReportReason.HeartBeat)) {
            val currentTime = SystemClock.elapsedRealtime()
            ActivityTagUtils.setTagValue(host, "key_page_start_time", currentTime)
            val target = msg.target
            // msg.target is the Handler that delivered this message, so the chain stays on the
            // same Handler.
            scheduleHeartBeat(target, host)
            return true
        }
        return false
    }

    /**
     * All seven lifecycle callbacks are forwarded unchanged to the tracker.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        registry.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        registry.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        registry.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        registry.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        registry.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        registry.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        registry.onActivityStopped(activity)
    }

    private fun canReportOnPause(activity: Activity, reportReason: ReportReason): Boolean {
        // Makes a non-forced report of every ReportType; despite the name, it serves both page
        // exit and heartbeat.
        return reportPageStay(activity, reportReason, ReportType.values().toList())
    }

    override fun reportNow(activity: Activity, vararg types: ReportType): Unit {
        val reportTypes: List<ReportType> =
            if (types.isEmpty()) ReportType.values().toList() else types.toList()
        ALog.i(
            "PageStayTimeReporter",
            "reportImmediately invoke: ${activity.getPageName()} " +
                    " \nisAppBackground: ${isAppBackground()} \n"
        )
        // False when the report component is missing.
        val hasReportTypes = findComponentByClass(ReportComponent::class.java)
            ?.containsReportTypes(activity, reportTypes) ?: false
        // In the foreground a manual report is always tried; in the background it is tried only if
        // the component says the activity contains these types.
        if (!isAppBackground() || hasReportTypes) {
            // The only call that sets forceReport.
            val reportSuccess =
                reportPageStay(activity, ReportReason.MANUAL, reportTypes, forceReport = true)
            if (reportSuccess) {
                val currentTime = SystemClock.elapsedRealtime()
                ActivityTagUtils.setTagValue(activity, "key_page_start_time", currentTime)
            }
        }
        ALog.i(
            "PageStayTimeReporter", "reportImmediately: ${activity.getPageName()} - " +
                    " \ncurrentTime: ${SystemClock.elapsedRealtime()} \n"
        )
    }

    /**
     * Report a page's stay time and send it to the registered reporters.
     */
    private fun reportPageStay(
        activity: Activity?, reason: ReportReason,
        reportTypes: List<ReportType>, forceReport: Boolean = false
    ): Boolean {
        // Returns false, so callers keep the old start time, when the component, activity, track
        // name or start time is missing; the start time exists only after onPageEnter ran for a
        // StayPage page.
        val reportController =
            findComponentByClass(ReportComponent::class.java) ?: return false
        activity ?: return false
        val trackName = getTrackName(activity) ?: return false

        val startTime = ActivityTagUtils.getTagValue<Long>(activity, "key_page_start_time")
                ?: return false
        val pageName = activity.getPageName()
        // Computed up front so it also appears in the logs of the early returns.
        val duration = reportController.getInterval(startTime)

        val hasReportTypes = reportController.containsReportTypes(activity, reportTypes)
        // When the component lacks these types, an exited page is rejected. A page that is not
        // current, or any page while the app is in the background, is accepted without
        // dispatching. Example: a heartbeat for A while B is current gives isCurrentPage false and
        // reason HeartBeat, so true is returned, nothing is sent and A's start time restarts.
        if (!hasReportTypes) {
            val isExitPage = ActivityTagUtils.getTagValue<Boolean>(activity, "key_page_exit") == true
            if (isExitPage) {
                ALog.e(
                    "PageStayTimeReporter", "reportWhenPageExit: " +
                            "\npageName: $pageName " +
                            "\nactivityClassName: ${ActivityTagUtils.getActivityName(activity)} " +
                            "\nreportReason: $reason " +
                            "\nduration: $duration " +
                            "\nisAppBackground: ${isAppBackground()}"
                )
                return false
            }

            val isCurrentPage = activity == reportController.getCurrentActivity()
            val isReportWhenExit = reason == ReportReason.ExitPage
            // a page that is no longer in front only reports on its own exit
            val isBackwardPage = !isCurrentPage && !isReportWhenExit
            if (isBackwardPage || isAppBackground()) {
                ALog.e(
                    "PageStayTimeReporter", "reportWhenActivityBackward: " +
                            "\npageName: $pageName " +
                            "\nactivityClassName: ${ActivityTagUtils.getActivityName(activity)} " +
                            "\nreportReason: $reason " +
                            "\nduration: $duration " +
                            "\nisAppBackground: ${isAppBackground()}"
                )
                return true
            }
        }
        // Untracked activities dispatch each type directly; tracked ones go through the
        // component's reportWithContext and dispatch only when ProviderChecker accepts the value
        // passed to the callback.
        val isTrackActivity = reportController.isActivityTracked(activity)
        if (!isTrackActivity) {
            reportTypes.forEach {
                dispatchReport(activity, pageName, trackName, duration, it, reason, forceReport)
            }
        } else {
            reportTypes.forEach { type ->
                reportController.reportWithContext(activity, type) {
                    if (ProviderChecker.check(it)) {
                        dispatchReport(activity, pageName, trackName, duration, type, reason, forceReport)
                    }
                }
            }
        }

        ALog.i(
            "PageStayTimeReporter", "$reason: $pageName - $trackName \n" +
                    "pageStartTime: $startTime \n" +
                    "currentTime: ${SystemClock.elapsedRealtime()} \n" +
                    "pageStayTime: $duration \n"
        )
        // True whether or not any reporter accepted, and whether or not a reportWithContext
        // callback has already run.
        return true
    }

}
