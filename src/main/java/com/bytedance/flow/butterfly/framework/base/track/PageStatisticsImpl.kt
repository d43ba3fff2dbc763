/*
 * Tracks when one ComponentActivity's page is entered and left, and sends enter_page and
 * leave_page events through TrackSenderRegistry. injectActivity must run first: it stores the
 * activity and registers this object as a lifecycle observer. After that, ON_CREATE reads the page
 * fields from the intent and subscribes to ActivityStack visibility changes, ON_RESUME and
 * ON_PAUSE trigger the enter and leave reports, and ON_DESTROY unsubscribes. Reports are gated
 * through resolveReportTarget, so a fragment set as report delegate, or an activity that
 * implements PageTrackDelegate, decides the auto-report mode and page name check. The visibility
 * listener and the lifecycle callbacks share the causedByBackground flag, which is cleared after
 * each resume or pause.
 */
package com.bytedance.flow.butterfly.framework.base.track

import android.app.Activity
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.common.utility.Logger
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.ActivityTagUtils
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.report.getReportPath
import com.bytedance.flow.butterfly.report.getReportTag
import com.bytedance.flow.butterfly.report.getTrackActivity
import com.bytedance.flow.butterfly.report.hasCustomPageName
import com.bytedance.flow.butterfly.report.reportActivity
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.router.i
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import org.json.JSONObject
import kotlin.math.abs

class PageStatisticsImpl: PageTrackDelegate, LifecycleObserver {

    private var resumeCount = 0

    private val TAG = "PageStatisticsImpl"

    /**
     * Page fields filled from intent extras in onCreate; each stays an empty string when its extra
     * is absent, and the getters at the end return them unchanged.
     */
    private var pageName = ""
    private var pageId = ""
    private var fromPage = ""
    private var fromPageId = ""
    private var pageType = ""
    private var fromMethod = ""
    /**
     * Set by injectActivity; while it is null, reportEnterPage and reportLeavePage return without
     * sending anything.
     */
    private var activity: ComponentActivity? = null

    /**
     * Explicit report target, usually a fragment handed to setReportDelegate; resolveReportTarget
     * tries it first and getParentDelegate returns it.
     */
    private var reportDelegate: PageTrackDelegate? = null

    /**
     * Added to ActivityStack in onCreate and removed in onDestroy; both callbacks mark the next
     * report as background-caused and send a page-hide report to the resolved target.
     */
    private val visibilityListener = object : ActivityStack.ActivityStatusListener {

        override fun onBackground() {
            causedByBackground = true
            // Stores the time since enterTimestamp in milliseconds; while enterTimestamp is still
            // 0, the stored value is the whole elapsed realtime since boot.
            resumeTimestamps.add(abs(SystemClock.elapsedRealtime() - enterTimestamp))

            resolveReportTarget().reportPageHide()
        }

        override fun onForegroundChanged(activity: Activity, forground: Boolean) {
            // Only the tracked activity going out of the foreground counts; changes in other
            // activities are ignored, and enterTimestamp is set to the moment of hiding.
            if (activity==this@PageStatisticsImpl.activity&& !forground){
                causedByBackground = true
                enterTimestamp = SystemClock.elapsedRealtime()

                resolveReportTarget().reportPageHide()
            }
        }
    }

    // Set when a background/foreground switch triggers the report; sent as caused_by_background
    private var causedByBackground = false

    /**
     * Skips the report unless the resolved target's mode has the EnterPage bit and its page name
     * is not blank; a mode lacking that bit masks to 0 and returns early.
     */
    private fun runOnEnterPage(function: ()->Unit) {
        with(resolveReportTarget()) {
            if (getAutoReportMode() and AutoReportMode.EnterPage.value == 0) return
            if (getPageName().isBlank()) {
                return
            }
        }

        function.invoke()
    }

    /**
     * Same gate as runOnEnterPage, but it checks the LeavePage bit instead.
     */
    private fun runOnLeavePage(function: ()->Unit) {
        with(resolveReportTarget()) {
            if (getAutoReportMode() and AutoReportMode.LeavePage.value == 0) return
            if (getPageName().isBlank()) {
                return
            }
        }

        function.invoke()
    }

    private fun resolveReportTarget(): PageTrackDelegate {
        // Resolution order is the explicit delegate, then the activity if it implements
        // PageTrackDelegate, and otherwise this instance.
        return reportDelegate?:activity as?PageTrackDelegate?:this
    }

    /**
     * The intent is passed through i.a before the extras are read; a null result leaves every page
     * field empty. A non-empty from_method is copied into the stay-time basic params, which also
     * creates and caches reportParams.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        activity?.intent?.let { i.a(it) }
            ?.run {
                pageName = getStringExtra("page_name").orEmpty()
                pageId = getStringExtra("page_id").orEmpty()
                fromPage = getStringExtra("from_page").orEmpty()
                fromPageId = getStringExtra("from_page_id").orEmpty()
                pageType = getStringExtra("page_type").orEmpty()
                fromMethod = getStringExtra("from_method").orEmpty()
            }

        if (fromMethod.isNotEmpty()) getStayTimeParams().basicParams["from_method"] = fromMethod
        ActivityStack.addStatusListener(visibilityListener)
    }

    /**
     * Detaches everything this object attached: the visibility listener, itself as a lifecycle
     * observer, and any fragment-resume callback still waiting.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        Logger.d("puffone-PageStatisticsImpl.onDestroy()", "")
        ActivityStack.removeStatusListener(visibilityListener)
        activity?.lifecycle?.removeObserver(this)
        clearPendingResumeCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // A preceding background switch is passed into the enter report; clearing the flag
        // afterwards makes a later plain resume report 0.
        resumeCount++
        runOnEnterPage {
            // An activity implementing PageTrackDelegate sends its own enter report.
            if(activity is PageTrackDelegate){
                (activity as PageTrackDelegate).reportEnterPage(causedByBackground)
            } else {
                reportEnterPage(causedByBackground)
            }
        }
        causedByBackground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stop() {
        // The leave report goes through the activity when it implements PageTrackDelegate and
        // through this object otherwise.
        runOnLeavePage { if(activity is PageTrackDelegate)(activity as PageTrackDelegate).reportLeavePage() else reportLeavePage() }
        causedByBackground = false
    }

    override fun reportPageShow() {
        super.reportPageShow()
    }

    override fun reportPageHide() {
        super.reportPageHide()
    }

    /**
     * sessionId is generated once per instance, so every report from this object shares one view
     * session key.
     */
    override fun getPageKey(): String {
       return sessionId
    }

    override fun getParentDelegate(): PageTrackDelegate? {
        return reportDelegate
    }


    override fun getReportParams(): ReportParams {
        return super.getReportParams()
    }
    private var enterTimestamp = 0L
    /**
     * Adding the observer replays lifecycle events up to the activity's current state, so onCreate
     * still runs when injection happens after creation.
     */
    override fun injectActivity(injectActivity: ComponentActivity) {
        super.injectActivity(injectActivity)
        activity = injectActivity

        injectActivity.lifecycle.addObserver(this)
    }

    /**
     * Cleared after a leave report in setReportDelegate and set again whenever a new delegate is
     * stored.
     */
    private var reportPending = true

    /**
     * Callback waiting for the delegate fragment to resume; it is kept so a replaced delegate or
     * onDestroy can unregister it.
     */
    private var pendingResumeCallback: FragmentManager.FragmentLifecycleCallbacks? = null

    /**
     * Unregisters through the AppCompatActivity support FragmentManager, the same manager the
     * callback was registered on.
     */
    private fun clearPendingResumeCallback() {
        pendingResumeCallback?.let {
            (activity as? AppCompatActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(it)
        }
        pendingResumeCallback = null
    }

    /**
     * With the current delegate passed in, reports a leave if that delegate's mode includes
     * LeavePage, drops the delegate, and sends a new enter report for the activity when it has a
     * custom page name.
     */
    override fun setReportDelegate(delegate: PageTrackDelegate?) {
        if (reportDelegate == delegate) {
            activity?.reportActivity()

            val previousDelegate = reportDelegate
            // A null previous delegate counts as mode 0, so no leave report is sent.
            if (((previousDelegate?.getAutoReportMode() ?: 0) and AutoReportMode.LeavePage.value) != 0) {
                reportLeavePage()
                reportPending = false
            }

            reportDelegate = null

            if (hasCustomPageName(activity)) {
                runOnEnterPage { reportEnterPage() }
            }
        }
    }

    override fun setReportDelegate(delegate: PageTrackDelegate?, fromBackground: Boolean) {
        // Switching to a different delegate outside a background transition, on an activity with a
        // custom page name, first reports the old page as left.
        if (reportDelegate != delegate && hasCustomPageName(activity) && !fromBackground) {
            runOnLeavePage {
                reportLeavePage()
            }
            activity!!.reportActivity()
        }
        // Drops any callback still waiting for an earlier fragment before the new delegate is
        // stored.
        clearPendingResumeCallback()
        reportDelegate = delegate

        // A fragment delegate that is already resumed is reported at once; otherwise the report
        // waits for it to resume. Delegates that are not fragments get no enter report here.
        if (delegate is Fragment) {
            if (delegate.isResumed) {
                runOnEnterPage {
                    reportEnterPage()
                }
            } else {
                // The callback is registered non-recursively, so only fragments of the activity's
                // own support FragmentManager trigger it.
                val appCompatActivity = (activity as? AppCompatActivity)
                val fragmentManager = appCompatActivity?.supportFragmentManager
                // Report once the delegate fragment actually resumes, then stop listening
                fragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks(){
                        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                            super.onFragmentResumed(fm, f)
                            // Other fragments resuming are ignored, and so is a fragment that has
                            // since been replaced as delegate.
                            if(reportDelegate == f){
                                runOnEnterPage {
                                    reportEnterPage()
                                }
                                fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                                pendingResumeCallback = null

                            }
                        }
                    }.also { pendingResumeCallback = it },false
                )
            }
        }

        reportPending = true
    }


    /**
     * Generated at construction and returned by getPageKey.
     */
    private var sessionId = ActivityTagUtils.generateUuid()

    /**
     * Filled only by the visibility listener's onBackground, with millisecond durations taken from
     * elapsedRealtime.
     */
    private val resumeTimestamps by lazy { ArrayList<Long>() }

    /**
     * Sends only when an activity is attached, any delegate is a resumed fragment, and the
     * activity is at least RESUMED; a delegate that is not a fragment casts to null, which is not
     * true, so nothing is sent.
     */
    override fun reportEnterPage(isBackTriggerReport: Boolean, vararg params: Pair<String, Any?>) {
        ALog.i(TAG, "reportEnterPage${activity?.let { ActivityTagUtils.getActivityName(it) }}child=${reportDelegate?.javaClass?.simpleName}")
        if (activity==null)return
        if (reportDelegate != null && (reportDelegate as? Fragment)?.isResumed != true)return
        ALog.i(TAG, "reportEnterPage lifecycle validate")
        if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            ALog.i(TAG, "reportEnterPage lifecycle valid report")
            doReportEnterPage(isBackTriggerReport, activity, *params)
        }
    }

    private fun doReportEnterPage(
        isBackTriggerReport: Boolean,
        activity: ComponentActivity?,
        vararg params: Pair<String, Any?>
    ){
        // toMap keeps the last value for a duplicate key. The extra params are put after the fixed
        // fields, so passing page_name replaces the activity's own page name.
        val paramsMap = params.toMap()
        val m = JSONObject()
            .put("caused_by_background", if (isBackTriggerReport) 1 else 0)
            .put("from_page", activity?.getReportPath())
            .put("activity_class_name", activity?.javaClass?.canonicalName)
            .put("page_name", activity?.getPageName())
            .put("sub_page_name", activity?.getReportTag())
            .put("from_method", activity?.let { getTrackActivity(it) }?.getPageTitle() ?: "")
        for (entry in paramsMap) m.put(entry.key, entry.value)

        TrackSenderRegistry.send("enter_page",m,activity)
    }

    /**
     * Fields come from the track activity found by getTrackActivity and default to empty strings
     * when it is absent. Stay params are merged before event params, so an event param overwrites
     * a stay param with the same key.
     */
    override fun reportLeavePage(vararg params: Pair<String, Any?>) {
        if (activity==null) return

        var m =
            JSONObject()

        var target: PageTrackDelegate? = activity?.let { getTrackActivity(it) }
        m.put("from_page", target?.getFromPageName().orEmpty())
        m.put("activity_class_name", activity?.javaClass?.canonicalName)
        m.put("page_name", target?.getPageName().orEmpty())
        m.put("view_session_id", target?.getPageKey().orEmpty())
        m.put("from_method", target?.getPageTitle().orEmpty())

        var stayTimeParams = target?.getStayTimeParams()?.stayParams ?: HashMap()
            for (entry in stayTimeParams.entries) {
                m.put(entry.key, entry.value)
        }

        var eventtParams = target?.getStayTimeParams()?.eventParams ?: HashMap()
        for (entry in eventtParams.entries) {
            m.put(entry.key, entry.value)
        }

        // Sending runs on the IO dispatcher after 100 ms, and caused_by_background is read at that
        // later moment rather than when the leave was triggered.
        GlobalScope.safeLaunch(context = Dispatchers.IO) {
            delay(100)

            m.put("caused_by_background", if (causedByBackground) 1 else 0)
            TrackSenderRegistry.send("leave_page", m,null)
        }


    }


    /**
     * Turns on both enter and leave auto reports for this default target.
     */
    override fun getAutoReportMode(): Int {
        return AutoReportMode.All.value
    }
    override fun getPageTitle(): String  = fromMethod
    override fun getFromPageId(): String = fromPageId

    override fun getPageId(): String =pageId

    private var reportParams:ReportParams? =null
    /**
     * reportParams is fetched from the resolved target once and cached, so a later delegate change
     * does not swap the cached object. Each call with auto-report enabled merges the previous
     * page's extras into stayParams again, overwriting keys that are already there.
     */
    override fun getStayTimeParams(): ReportParams {
        if (reportParams==null)
        reportParams= resolveReportTarget().getReportParams()

        val p: ReportParams =reportParams!!
        if (resolveReportTarget().isAutoReportEnabled()){
            // Merge the extras handed over by the previous page
            (activity?.intent?.getSerializableExtra("arguments_from_page_extras") as? HashMap<String, Any?>)?.let {
                for (entry in it) {
                    p.stayParams.put(entry.key, entry.value)

                }
            }
        }
        return p
    }

    override fun getPageType(): String {
        return pageType
    }

    /**
     * Always empty for this default target.
     */
    override fun getSubPageName(): String {
        return ""
    }

    override fun getPageName(): String {
       return pageName
    }

    override fun getFromPageName(): String {
        return fromPage
    }

}
