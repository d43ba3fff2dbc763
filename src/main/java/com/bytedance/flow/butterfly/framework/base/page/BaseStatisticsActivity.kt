/*
 * Gives an activity page tracking by forwarding the PageTrackDelegate calls it overrides to one
 * PageStatisticsImpl, which onCreate binds to the activity through attachActivity. Intents go
 * through IntentTrackHelper on creation, on each new intent and on every getIntent read, and their
 * tracking state is written into the saved-instance Bundle. Fragment tracking is live only between
 * onResume and onPause, while a FragmentTrackerCallback is registered with the support fragment
 * manager. On Android 9 and 10 the restored Bundle first gets the activity's class loader.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.flow.butterfly.framework.base.intent.track.IntentTrackHelper
import com.bytedance.flow.butterfly.framework.base.track.FragmentTrackerCallback
import com.bytedance.flow.butterfly.framework.base.track.PageStatisticsImpl
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.framework.base.track.ReportParams
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.router.RouterUtils

open class BaseStatisticsActivity : AppCompatActivity(), PageTrackDelegate {

    /**
     * Holds the state behind each forwarded delegate method; it is tied to an activity only once
     * attachActivity runs.
     */
    private val pageStatistics = PageStatisticsImpl()

    /**
     * Receives fragment lifecycle events only while registered, from onResume to onPause;
     * trackFragment and untrackFragment reach it directly at any time.
     */
    private val fragmentTracker = FragmentTrackerCallback(this)

    override fun reportPageShow() {
        pageStatistics.reportPageShow()
    }

    override fun reportPageHide() {
        pageStatistics.reportPageHide()
    }

    override fun getPageKey(): String {
        return pageStatistics.getPageKey()
    }

    open override fun getParentDelegate(): PageTrackDelegate? {
        return pageStatistics.getParentDelegate()
    }

    open override fun getReportParams(): ReportParams {
        return pageStatistics.getReportParams()
    }

    /**
     * Open so a subclass can bind the statistics to a different activity; onCreate calls it with
     * this before super.onCreate.
     */
    open fun attachActivity(injectActivity: ComponentActivity) {
        pageStatistics.injectActivity(injectActivity)
    }


    fun trackFragment(fragment: Fragment) {
        fragmentTracker.trackFragment(fragment)
    }

    override fun setReportDelegate(delegate: PageTrackDelegate?) {
        pageStatistics.setReportDelegate(delegate)
    }

    override fun setReportDelegate(delegate: PageTrackDelegate?, overrideSuper: Boolean) {
        pageStatistics.setReportDelegate(delegate, overrideSuper)
    }

    override fun reportEnterPage(
        enterPage: Boolean,
        vararg params: Pair<String, Any?>
    ) {
        pageStatistics.reportEnterPage(enterPage, *params)
    }

    override fun reportEvent(vararg params: Pair<String, Any?>) {
        pageStatistics.reportEvent(*params)
    }

    override fun reportLeavePage(vararg params: Pair<String, Any?>) {
        pageStatistics.reportLeavePage(*params)
    }

    override fun getPageTitle(): String {
        return pageStatistics.getPageTitle()

    }

    override fun getFromPageId(): String {
        return pageStatistics.getFromPageId()
    }

    override fun getPageId(): String {
        return pageStatistics.getPageId()
    }

    override fun getStayTimeParams(): ReportParams {
        return pageStatistics.getStayTimeParams()
    }

    override fun getPageType(): String {
        return pageStatistics.getPageType()
    }

    override fun getSubPageName(): String {
        return pageStatistics.getSubPageName()
    }

    /**
     * Returns the stored platform intent, skipping the tracking and router processing that the
     * overridden getIntent applies.
     */
    fun getOriginalIntent(): Intent? {
        return super.getIntent()
    }

    override fun isAutoReportEnabled(): Boolean {
        return pageStatistics.isAutoReportEnabled()
    }

    override fun getAutoReportMode(): Int {
        return pageStatistics.getAutoReportMode()
    }

    fun untrackFragment(fragment: Fragment) {
        fragmentTracker.untrackFragment(fragment)
    }

    override fun getPageName(): String {
        return pageStatistics.getPageName()
    }

    /**
     * Every call runs the tracking helper on the raw intent and returns the router's processed
     * form, so internal code uses super.getIntent to reach the raw one.
     */
    override fun getIntent(): Intent {
        val originIntent = super.getIntent()
        IntentTrackHelper.handleIntent(this, originIntent, null)
        return RouterUtils.processIntent(originIntent)
    }

    override fun getFromPageName(): String {
        return pageStatistics.getFromPageName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 9/10 上为恢复的状态Bundle及其子Bundle设置ClassLoader
        if (SettingsManager.obtain(PerformanceSettings::class.java)
                .getConfig()?.classLoaderProtectEnable != false
        ) {
            // The settings gate above passes when the config is null, because only an explicit
            // false disables it; then only API 28 or 29 reaches the class loader fix.
            savedInstanceState?.let { bundle ->
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    bundle.classLoader = classLoader
                    // Nested Bundles held under the androidx saved-state key get the same class
                    // loader, so their values are read with the app's classes.
                    bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.let {
                        it.keySet()?.forEach { key ->
                            val obj = it.get(key)
                            if (obj is Bundle) {
                                (obj as Bundle?)?.classLoader = classLoader
                            }
                        }
                    }
                }
            }
        }
        // Binding happens before the intent is handled and before super.onCreate, so tracking
        // calls made during base creation already see this activity.
        attachActivity(this)
        // The restored Bundle is passed along so state written by onSaveInstanceState is read back
        // after recreation.
        IntentTrackHelper.handleIntent(this, super.getIntent(), savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        IntentTrackHelper.handleIntent(this, intent, null)
        super.onNewIntent(intent)
    }


    /**
     * Unregistering and clearing the stack before super.onPause leaves no fragment record while
     * paused; onResume registers again.
     */
    override fun onPause() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(
            fragmentTracker
        )
        fragmentTracker.clearFragmentStack()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The true flag also reports fragments nested inside other fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            fragmentTracker,
            true
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Tracking state for the raw intent is added after the base class has written its own
        // state into outState.
        IntentTrackHelper.saveIntentState(this, super.getIntent(), outState)
    }
}
