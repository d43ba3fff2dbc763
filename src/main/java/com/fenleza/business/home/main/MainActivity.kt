/*
 * Hosts the home screen. On create, a signed-out fresh launch is routed to the login page; any
 * other start installs the main container fragment, which then receives schemas, intents and enter
 * parameters. Each incoming intent is tried as a deep link, then as a push or scheme route. Tab
 * listeners from TabRegistry hear show and hide through onResume, onPause and an ActivityStack
 * listener that lives from onCreate to onDestroy. Resume also runs popups, device, permission and
 * retention reports. onStop is routed through the companion so a pre-draw pass can follow the
 * stop.
 */
package com.fenleza.business.home.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.GetUserSettingsRequest
import butterfly.api.common.push.kotlin.PushType
import com.fenleza.business.home.HomeAgreementManager
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.main.fragment.MainContainerFragment
import com.fenleza.business.home.main.fragment.SchemaHandler
import com.fenleza.business.home.main.util.LandingFlagStore
import com.fenleza.business.home.main.popupTask.SelectGenderPopupTask
import com.fenleza.business.prompt.widget.ISimpleEditService
import com.fenleza.fly.push.PushHelper
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.LoginPageSchemeModel
import com.fenleza.fly.roma.SourceAnimElement
import com.fenleza.middleware.account.AccountManager
import com.fenleza.middleware.log.MiddlewareLogger
import com.bytedance.apm.ApmReporter
import com.bytedance.applog.AppLog
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.benefit.IncentiveCheckInManager
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.home.activity.ActivityVisibilityListener
import com.bytedance.flow.butterfly.home.activity.TabRegistry
import com.bytedance.flow.butterfly.home.pop.MainPopService
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.e.NotificationPermissionGrantEvent
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.permission.PermissionRequester
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.report.getTrackName
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IDeepLinkService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.BackPressGuard
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.lego.init.InitScheduler
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.poplayer.b.ConditionConfig
import com.bytedance.poplayer.core.HostContext
import com.bytedance.poplayer.core.PopTask
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.io.Serializable
import java.util.Calendar

/**
 * Also acts as a ConditionConfig, so it supplies the pop layer with a host context, an active
 * check and an enabled flag.
 */
class MainActivity : TuxThemeActivity(), ConditionConfig {

    /**
     * Stays null on the login branch until showMainContainer runs, so every use is null-safe.
     * Typed as SchemaHandler and cast to Fragment where fragment APIs are needed.
     */
    private var containerFragment: SchemaHandler? = null

    /**
     * Created on first access, which happens only when push, artwork or notice requests are made
     * from interceptPush; scoped to this activity.
     */
    private val viewModelLazy by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    /**
     * Resolved once when the activity is constructed; it may be null, and each call on it is
     * skipped in that case.
     */
    private val popService: MainPopService? = ServiceLocator.get(MainPopService::class)
    /**
     * Set when a resume finds AppLog.j() empty or "0", so that a later resume with a usable value
     * sends one bind report.
     */
    private var reportErrPending = false

    /**
     * Always reports this condition config as disabled.
     */
    override fun isEnabled(): Boolean = false

    /**
     * Read once at construction; the same list gets show, hide and visibility callbacks for the
     * life of the activity, or none when it is null.
     */
    private val homeTasks: List<ActivityVisibilityListener>? = TabRegistry.getTabs()

    /**
     * ActivityStack notifies this listener about every activity, so each callback first checks
     * that the activity involved is a MainActivity.
     */
    private val lifecycleListener = object : ActivityStack.ActivityStatusListener {
        override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
            // Matches any MainActivity instance, but the callbacks always pass this one.
            if (activity is MainActivity) {
                homeTasks?.forEach { it.onActivityVisibilityChanged(this@MainActivity, isForeground) }
            }
        }

        override fun onBackground() {
            // The activity on top when the app goes to the background decides whether the home
            // tasks are told to hide.
            val topActivity = ActivityStack.getTopActivity()
            if (topActivity is MainActivity) {
                homeTasks?.forEach { it.onActivityHide(this@MainActivity) }
            }
        }
    }

    override fun getLayoutId(): Int? = HomeResources.LayoutIds.activityMain

    override fun getHost(): HostContext {
        return HostContext.Factory.create(this, this)
    }

    /**
     * True in the CREATED, STARTED and RESUMED states, and false once the lifecycle reaches
     * DESTROYED.
     */
    override fun isActive(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("MainActivity", "onCreate: ${savedInstanceState == null}")
        // Registered before the login branch is chosen, so both branches get foreground and
        // background callbacks; onDestroy removes it.
        registerListener()
        // Requiring a null saved state means a restored activity never reroutes to login. For
        // example, a signed-out fresh start goes to the login page with no container, while a
        // signed-out restore takes the else branch and shows the container.
        if (!AccountManager.isLogin() && savedInstanceState == null) {
            // 启动登录页
            LoginPageSchemeModel().routeModel(this)
            // 取消页面过渡动画
            overridePendingTransition(0, 0)
            LandingFlagStore.clearLanded()
        } else {
            // The container must exist before handleLinkAndPush below, because applyEnterParams
            // returns early without it.
            showMainContainer()
            scheduleDelayedPermission()
            LandingFlagStore.markLanded()
            requestCanGroupPhotoUsers()
            val profileService = ServiceLocator.get(IProfileService::class)
            profileService?.initProfileMyViewModel(this)
        }
        // Runs on both branches. On the login branch there is no container, so only the deep-link
        // and push side effects take place.
        handleLinkAndPush(intent)
        observeLiveEvents()

        // Also rerun whenever a notification-permission grant event arrives; see
        // observeLiveEvents.
        trackFirstLaunchRetention()
        reportSwitchStatus()
    }

    private fun getMainViewModel(): MainViewModel {
        return viewModelLazy
    }

    private fun showMainContainer() {
        val fragment = MainContainerFragment()
        containerFragment = fragment
        // replace drops any earlier container in the same view, so a second call, as on logout,
        // leaves only the new fragment.
        replaceFragment(fragment, "MainContainerFragment")
    }

    private fun replaceFragment(fragment: Fragment?, tag: String) {
        if (fragment == null) {
            return
        }
        // commitAllowingStateLoss lets this run from onNewIntent after state has been saved
        // without throwing, at the cost of the transaction being lost if the activity is then
        // restored.
        supportFragmentManager
            .beginTransaction()
            .replace(HomeResources.ViewIds.fragmentContainer, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * super.onStop is not called here. The companion calls it through callSuperOnStop first, which
     * the framework requires, and then dispatches a pre-draw.
     */
    override fun onStop() {
        stopAndDispatchPreDraw(this)
    }

    /**
     * Public only so the companion can reach the superclass onStop.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * Acts only on a schema model that carries a sourceAnimElement. It then skips the pop service
     * once, plays the exit transition and forwards the model to the container. Any failure is
     * reported, not rethrown.
     */
    private fun handlePageTransition(intent: Intent?) {
        try {
            val homeSchemaModel = intent?.safeGetSerializable<HomeSchemaModel>("param_schema_model")
            if (homeSchemaModel != null && homeSchemaModel.sourceAnimElement != null) {
                popService?.skipOnce()
                overridePendingTransition(0, HomeResources.Anim.transitionExit)
                ALog.i("MainActivity", "handlePageTransition: $containerFragment, ${homeSchemaModel.isFromPublish}")
                containerFragment?.handleSchema(homeSchemaModel)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            ApmErrorReporter.reportException(th)
        }
    }

    /**
     * The InitScheduler period brackets all resume work. A throw inside the try skips the
     * remaining steps in that block, but HomeAgreementManager.onShow and the period end still run.
     */
    override fun onResume() {
        super.onResume()
        InitScheduler.onPeriodStart(InitPeriod.MAIN_SUPER2ONRESUMEEND)
        try {
            showPopupTask()
            onResumeTasks()
            resumeHomeTasks()
            reportDeviceBinding()
            reportPermissionStatus()
            IncentiveCheckInManager.onHomeResume()
        } catch (th: Throwable) {
            th.printStackTrace()
            ApmErrorReporter.reportException(th)
        }
        HomeAgreementManager.onShow()
        InitScheduler.onPeriodEnd(InitPeriod.MAIN_SUPER2ONRESUMEEND)
    }

    /**
     * Mirrors onResume: the pop service is paused first, then the home tasks are told to hide.
     * Failures are reported and swallowed.
     */
    override fun onPause() {
        super.onPause()
        try {
            pausePopService()
            pauseHomeTasks()
        } catch (th: Throwable) {
            th.printStackTrace()
            ApmErrorReporter.reportException(th)
        }
    }

    private fun onResumeTasks() {
        popService?.onResume(this)
        PushHelper.putExtraParam(
            "from_method",
            "outer-push:replica_completed"
        )
    }

    private fun pausePopService() {
        popService?.onPause()
    }

    /**
     * When no dispatcher callback is enabled and BackPressGuard refuses, the task is sent to the
     * back instead of finishing, so the activity stays alive.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks() || BackPressGuard.canGoBack(this)) {
            super.onBackPressed()
        } else {
            moveTaskToBack(true)
        }
    }

    private fun scheduleDelayedPermission() {
        val activity = this
        // Posted 200 ms later on the main looper. Sign-in is rechecked when it fires, so a user
        // who is signed out by then gets no request.
        Handler(Looper.getMainLooper()).postDelayed({ activity.requestPermissionsDeferred() }, 200L)
    }

    private fun requestPermissionsDeferred() {
        // Any error from the permission request is swallowed.
        try {
            if (AccountManager.isLogin()) {
                NotificationPermissionUtils.requestSystemPermission(this)
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun registerListener() {
        ActivityStack.addStatusListener(lifecycleListener)
    }

    private fun unregisterListener() {
        ActivityStack.removeStatusListener(lifecycleListener)
    }

    private fun resumeHomeTasks() {
        homeTasks?.forEach { it.onActivityShow(this) }
    }

    private fun pauseHomeTasks() {
        homeTasks?.forEach { it.onActivityHide(this) }
    }

    private fun requestCanGroupPhotoUsers() {
        // Runs in lifecycleScope, so it is cancelled with the activity; nothing happens when
        // ISimpleEditService is not registered.
        lifecycleScope.safeLaunch {
            ServiceLocator.get(ISimpleEditService::class)?.requestCanGroupPhotoUsers(10000L)
        }
    }

    override fun onDestroy() {
        // The global listener is removed before super.onDestroy, so no more stack callbacks reach
        // this instance once it is gone.
        unregisterListener()
        super.onDestroy()
        HomeAgreementManager.onHide()
    }

    private fun handleLinkAndPush(intent: Intent?) {
        val extras = intent?.extras
        ALog.i("MainActivity", "handleLinkAndPush: $intent, ${extras}")
        // Deep links are tried first. If one is handled, interceptPush is skipped by short-circuit
        // evaluation and enter params are still applied. If none is handled and interceptPush
        // returns true, nothing more is done.
        if (interceptDeepLink(intent).not() && interceptPush(intent)) {
            // 未被 deepLink 处理且被 push 拦截时，不再处理进入参数
            return
        }
        applyEnterParams(intent)
    }

    /**
     * Every push intent has its click reported first. The URI then picks the path: "//home" and
     * "//notice_center" issue view-model requests and return false, and any other URI returns
     * whatever SchemeUtils.routeIntent reports.
     */
    private fun interceptPush(intent: Intent?): Boolean {
        ALog.i("MainActivity", "interceptPush")
        val isPushIntent = PushHelper.isPushIntent(intent)
        if (isPushIntent) {
            PushHelper.reportClick(intent)
        }
        val uri = intent?.data?.toString()
        ALog.i("MainActivity", "interceptPush >>> isFromPush: $isPushIntent, uri: $uri")
        // This is a substring test on the whole URI string and is checked before
        // "//notice_center", so a URI that contains both takes this branch.
        if (uri.isNullOrEmpty().not() && uri.orEmpty().contains("//home")) {
            val pushType = PushHelper.getPushType(intent)
            val pushId = PushHelper.getPushId(intent)
            val artworkId = PushHelper.getArtworkId(intent)
            ALog.i("MainActivity", "pushid=${pushId}&pushType=${pushType}&artworkId=${artworkId}")
            // The artwork request wins over the push request. For example, artworkId 5 with an
            // artwork page type calls reqArtwork. If artworkId is 0, pushId 3 and pushType 2,
            // reqPush is called instead. If pushId or pushType is 0 or less, nothing is requested.
            if (artworkId != 0L && (pushType == PushType.ArtworkDetailPage.value || pushType == PushType.PortraitArtworkCreationResultPage.value)) {
                getMainViewModel().reqArtwork(artworkId, pushType)
            } else if (pushId > 0 && pushType > 0) {
                getMainViewModel().reqPush(pushId, pushType)
            }
            return false
        } else if (uri.isNullOrEmpty().not() && uri.orEmpty().contains("//notice_center")) {
            val pushType = PushHelper.getPushType(intent)
            val pushId = PushHelper.getPushId(intent)
            val noticeId = PushHelper.getNoticeId(intent)
            ALog.i("MainActivity", "pushid=${pushId}&pushType=${pushType}&noticeId=${noticeId}")
            // A zero notice id requests nothing, but the method still returns false, so enter
            // params are applied.
            if (noticeId != 0L) {
                getMainViewModel().reqNotice(noticeId)
            }
            return false
        }
        return SchemeUtils.routeIntent(intent)
    }

    /**
     * Returns true only when the deep-link service handles the URI. A missing service, a null
     * intent or URI, or a thrown error gives false. Opaque URIs make Uri.getQueryParameterNames
     * throw, which ends in the catch.
     */
    private fun interceptDeepLink(intent: Intent?): Boolean {
        val deeplinkService = ServiceLocator.get(IDeepLinkService::class)
        try {
            if (intent != null) {
                intent.data?.let { uri ->
                    if (uri.queryParameterNames.contains("zlink").not() && uri.queryParameterNames.contains(
                            "deep_link_value"
                        ).not()
                    ) {
                        if (uri.query != null) {
                            // query 里可能再套了一层链接
                            val nestedUri = Uri.parse(uri.query)
                            ALog.i("MainActivity", "interceptDeepLink >>> query: ${uri.query}")
                            if (nestedUri.isHierarchical && (nestedUri.queryParameterNames.contains("zlink") || nestedUri.queryParameterNames.contains(
                                    "deep_link_value"
                                ))
                            ) {
                                return (ServiceLocator.get(IDeepLinkService::class))?.onDeepLinkScheme(
                                    this,
                                    nestedUri
                                ) == true
                            }
                        }
                        return false
                    }
                    ALog.i("MainActivity", "interceptDeepLink >>> query names: ${uri.queryParameterNames}")
                    return deeplinkService?.onDeepLinkScheme(this, uri) == true
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            ApmErrorReporter.reportException(th)
        }
        return false
    }

    /**
     * Needs both an intent and a container that is a Fragment. from_method comes from the extra,
     * or from the URI query when the extra is empty. Both values are written to the fragment
     * arguments even when empty. Any error silently stops the remaining steps.
     */
    private fun applyEnterParams(intent: Intent?) {
        intent ?: return
        val fragment = containerFragment as? Fragment ?: return
        try {
            val fromPage = intent.getStringExtra("from_page").orEmpty()
            if (fragment is BaseStatisticsFragment) {
                fragment.setEnterFrom(fromPage)
            }

            val fromMethod = intent.getStringExtra("from_method").orEmpty().ifEmpty {
                intent.data?.getQueryParameter("from_method").orEmpty()
            }
            if (fromMethod.isNotEmpty()) {
                (fragment as? BaseStatisticsFragment)?.getStayTimeParams()
                    ?.addBasicParams("from_method" to fromMethod)
            }

            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.arguments?.putString("from_page", fromPage)
            fragment.arguments?.putString("from_method", fromMethod)
        } catch (ignored: Throwable) {
        }
    }

    private fun showPopupTask() {
        // Each resume submits a new SelectGenderPopupTask instance.
        PopTask.submit(SelectGenderPopupTask(this))
    }

    /**
     * Runs only on oversea builds. The first call stores the launch time. A later call sends the
     * event once, and only when today's local midnight is exactly one day after the midnight of
     * the first launch day; the flag then stops any repeat.
     */
    private fun trackFirstLaunchRetention() {
        val appInfoService = ServiceLocator.get(AppInfoService::class)
        if (appInfoService?.isOversea != true) {
            return
        }
        val sp = KevaPreferencesCache.getPreferences(
            this,
            "APP_FIRST_LAUNCH_SP_NAME"
        )
        val hasSend = sp.getBoolean("APP_FIRST_LAUNCH_AF_HAS_SEND_KEY", false)
        if (hasSend) {
            return
        }
        val firstLaunchTime = sp.getLong("APP_FIRST_LAUNCH_SP_KEY", 0)
        if (firstLaunchTime == 0L) {
            sp.edit().putLong("APP_FIRST_LAUNCH_SP_KEY", System.currentTimeMillis()).apply()
        } else {
            val currentTime = System.currentTimeMillis()
            val todayStart = startOfDay(currentTime)
            val firstLaunchStart = startOfDay(firstLaunchTime)

            // Example: first launch at 23:50 on day D and a reopen at 00:10 on day D+1 give a
            // difference of 86,400,000 ms, so the event is sent. A first reopen on day D+2 gives
            // 172,800,000 ms, and since the gap only grows, the event is never sent.
            if (todayStart - firstLaunchStart == 24 * 60 * 60 * 1000L) { // 次日
                sp.edit().putBoolean("APP_FIRST_LAUNCH_AF_HAS_SEND_KEY", true).apply()

                MiddlewareLogger.trackEvent(this, "AF-Pic-ret1-d1_launch")

                CommonEventTracker.trackWithContext("af_deep_event", JSONObject().apply {
                    put("deep_name", "AF-Pic-ret1-d1_launch")
                }, context = this)
            }
        }
    }

    /**
     * Truncates a time to midnight in the device's default time zone, because Calendar.getInstance
     * uses the default zone and locale.
     */
    private fun startOfDay(timeInMillis: Long): Long {
        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // safeGetSerializable returns null on a missing, wrong-typed or broken extra, so such
        // intents take the non-logout path.
        val isFromLogout = intent?.safeGetSerializable<HomeSchemaModel>("param_schema_model")?.isFromLogout
        ALog.i("MainActivity", "onNewIntent: ${intent?.data}, $isFromLogout")
        if (isFromLogout == true) {
            // Only a fresh container is installed on logout; the intent is not handed over and no
            // link or push handling follows.
            showMainContainer()
        } else {
            // The activity may have started on the login branch without a container, so one is
            // created here before the intent is handed over.
            // The main screen lands then, as in onCreate.
            if (containerFragment == null) {
                showMainContainer()
                LandingFlagStore.markLanded()
                // The home tasks ran on the first resume, before sign-in, and each needs a signed-in
                // user: they run for the landing (the profile task fills UserInfoCache), here only
                // when no onResume follows (the activity was never paused), so they run once.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) resumeHomeTasks()
            }

            // The container receives the intent before link handling, so the enter params written
            // by applyEnterParams land after handleIntent has run.
            containerFragment?.handleIntent(intent)
            handlePageTransition(intent)
            scheduleDelayedPermission()
            handleLinkAndPush(intent)
            // A link parked while the login pages showed is used once the main screen is back.
            ServiceLocator.get(IDeepLinkService::class)?.tryConsumeLastDeepLink(this)
        }
    }

    /**
     * Tracks whether AppLog.j() has a usable value. Example: a first resume with "0" sends
     * report_err_device and sets the pending flag; the next resume with "123" sends
     * report_bind_device and clears it; later resumes send nothing.
     */
    private fun reportDeviceBinding() {
        var tempDid = AppLog.j()
        if (tempDid.isNullOrEmpty() == true || tempDid == "0") {
            val params = JSONObject().apply {
                put("from", "MainActivity")
                put("getId", AppLog.j())
                put("uid", AppLog.n())
                put("session_id", getTrackName(this@MainActivity))
            }
            ApmReporter.reportEvent("report_err_device", params, JSONObject(), JSONObject())
            this.reportErrPending = true
        } else if (this.reportErrPending) {
            this.reportErrPending = false
            val traceParams = JSONObject().apply {
                put("from", "MainActivity")
                put("getId", tempDid)
                put("uid", AppLog.n())
                put("session_id", getTrackName(this@MainActivity))
            }
            ApmReporter.reportEvent("report_bind_device", traceParams, JSONObject(), JSONObject())
        }
    }

    private fun observeLiveEvents() {
        // Bound to this activity as the lifecycle owner; each grant event reruns the retention
        // check.
        NotificationPermissionGrantEvent::class.java.observe2(this) {
            trackFirstLaunchRetention()
        }
    }

    /**
     * Sent on every resume. Camera and album are 1 when granted and 0 otherwise. Notification is 2
     * when the system dialog has not been shown, and otherwise 1 or 0.
     */
    private fun reportPermissionStatus() {
        val params = JSONObject().apply {
            put(
                "camera_permission",
                if (PermissionRequester.hasPermissions(this@MainActivity, arrayOf(Manifest.permission.CAMERA))) 1 else 0
            )
            put(
                "notification_permission",
                if (NotificationPermissionUtils.isSystemDialogShown()) {
                    if (PermissionRequester.hasPermissions(
                            this@MainActivity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                        )
                    ) 1 else 0
                } else {
                    2
                }
            )
            put(
                "album_permission",
                if (PermissionRequester.hasPermissions(
                        this@MainActivity,
                        arrayOf(
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            } else {
                                Manifest.permission.READ_MEDIA_IMAGES
                            }
                        )
                    )
                ) 1 else 0
            )
        }
        CommonEventTracker.trackWithContext("permission_status", params, context = this)
    }

    /**
     * Signed-in users only. The settings call runs on the IO dispatcher, and any exception leaves
     * the value at 0, so 0 means either the setting is off or the call failed. The event is sent
     * in both cases.
     */
    private fun reportSwitchStatus() {
        if (AccountManager.isLogin().not()) {
            return
        }
        lifecycleScope.launchSafely(Dispatchers.IO) {
            var recStatus = 0
            try {
                val aigcSettings = AigcApiService.getUserSettingsSync(GetUserSettingsRequest())
                recStatus = if (aigcSettings.userSettings.enableCollectPrompt) 1 else 0
            } catch (ignored: Exception) {
            }
            CommonEventTracker.trackWithContext(
                "switch_status",
                JSONObject().apply { put("prompt_rec_switch", recStatus) },
                context = this@MainActivity
            )
        }
    }

    /**
     * Wraps the element in a new HomeSchemaModel for the container. It does nothing before a
     * container exists, and failures are reported.
     */
    fun handleSourceAnimElement(sourceAnimElement: SourceAnimElement) {
        try {
            (containerFragment as? SchemaHandler)?.handleSchema(HomeSchemaModel(sourceAnimElement = sourceAnimElement))
        } catch (th: Throwable) {
            th.printStackTrace()
            ApmErrorReporter.reportException(th)
        }
    }

    companion object {
        @JvmStatic
        fun stopAndDispatchPreDraw(activity: MainActivity) {
            activity.callSuperOnStop()
            if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (ignored: Throwable) {
                }
            }
        }
    }
}

/**
 * Because T is reified, the as? cast is checked at runtime, so a missing key or a value of another
 * type yields null. A thrown deserialization error is reported as a BadParcelableException
 * carrying the cause's message, and null is returned.
 */
private inline fun <reified T : Serializable> Intent.safeGetSerializable(key: String): T? {
    return try {
        extras?.getSerializable(key) as? T
    } catch (e: Exception) {
        // 反序列化失败时上报并忽略
        ApmErrorReporter.reportException(BadParcelableException(e.cause?.message))
        null
    }
}
