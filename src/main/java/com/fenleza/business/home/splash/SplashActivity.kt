/*
 * Shows the app's launch screen, which either hands off to the main screen or first asks the user
 * to accept the privacy terms. onCreate first checks whether the launch should be handed to a deep
 * link or to the router when the activity is not the task root. Otherwise it shows the privacy
 * dialog, or goes straight to MainActivity once consent is stored. A per-version record in
 * key-value preferences decides whether a launch trace starts or the feed-first-shown event is
 * reported.
 */
package com.fenleza.business.home.splash

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.content.edit

import com.fenleza.business.home.HomeAgreementManager
import com.fenleza.business.home.R
import com.fenleza.business.home.main.MainActivity
import com.fenleza.resource.ResourceStrings.getString2
import com.bytedance.apm.trace.TraceCollector
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.framework.base.track.AutoReportMode
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.service.IDeepLinkService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext.application
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lego.init.InitScheduler
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.lego.init.monitor.InitMonitor
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.router.RouterUtils
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.ss.android.agilelogger.ALog

class SplashActivity :TuxThemeActivity() {
    /**
     * Sends the message to ButterflyLogger under the tag with "->hook" appended, and also to
     * logcat under the plain tag.
     */
    private fun logHookedError(tag: String, msg: String) =
            run { ButterflyLogger.error("$tag->hook", msg); Log.e(tag, msg) }

    override fun getAutoReportMode(): Int {
        return AutoReportMode.None.value
    }

    override fun getPageName(): String {
        return "app_launch"
    }

    override fun getLayoutId(): Int? {
        return null;
    }


    /**
     * Property initializers and init blocks run in the order they are declared, so this call and
     * the matching MethodCollector.o(8178) in the second init block bracket the setup of prefsLazy
     * and both spans.
     */
    init {
        MethodCollector.i(8178)
    }

    /**
     * Creating the lazy does not open the preferences; they are only fetched from
     * KevaPreferencesCache the first time versionPrefs is read.
     */
    private val prefsLazy = lazy {
        application().let {
            KevaPreferencesCache.getPreferences(it, "app_version_info", false);
        }
    }

    /**
     * Returns true only when a link was handed to IDeepLinkService and the service returned true.
     * A missing intent, missing data, a missing service or any thrown exception all yield false.
     */
    private fun handleDeepLinkHotStart(intent: Intent?): Boolean {
        val deepLinkService = ServiceLocator.getService(IDeepLinkService::class)
        ALog.i(DEEP_LINK_LOG_TAG, "interceptDeepLinkHotStart, ${intent?.data}")
        return runCatching {

            val uri: Uri = intent?.data ?: return@runCatching false

            // The first case is for a link whose own query carries zlink or deep_link_value.
            if(uri.queryParameterNames.contains(DEEP_LINK_ZLINK) || uri.queryParameterNames.contains(
                    DEEP_LINK_VALUE
                ))
            {
                ALog.i(DEEP_LINK_LOG_TAG, "queryParameterNames onDeepLinkScheme")
                                 deepLinkService?.onDeepLinkScheme(this, uri) ?: false
            }else{
                ALog.i(DEEP_LINK_LOG_TAG, "query: ${uri.query}")
                val queryUri =  Uri.parse(uri.query ?: "")
                if(queryUri.isHierarchical && (queryUri.queryParameterNames.contains(DEEP_LINK_ZLINK)||queryUri.queryParameterNames.contains(DEEP_LINK_VALUE))){
                    ALog.i(DEEP_LINK_LOG_TAG, "query onDeepLinkScheme")
                    deepLinkService?.onDeepLinkScheme(this, queryUri) ?: false
                }else{
                    false
                }

            }


        }.getOrNull() ?: false
    }

    /**
     * Returns true once for each new version code. If "41" is stored and 42 is passed, "42" is
     * written and true is returned, and any later call with 42 returns false. A null code returns
     * false and writes nothing.
     */
    private fun isFirstLaunchForVersion(versionCode: Int?): Boolean {
        versionCode ?: return false
        if (versionPrefs.getString(KEY_APP_VERSION_CODE, "") != versionCode.toString()) {
            // commit = true writes synchronously, so the new code is on disk before true is
            // returned.
            versionPrefs.edit(commit = true) {
                putString(KEY_APP_VERSION_CODE, versionCode.toString())

            }
            return true
        } else {
            return false
        }
    }

    private val versionPrefs: SharedPreferences
        get() {
            MethodCollector.i(8189)
            val value = prefsLazy.value
            MethodCollector.o(8189)
            return value
        }

    /**
     * The dialog cannot be cancelled or dismissed by touching outside it, so the user has to press
     * one of the two buttons.
     */
    private fun showPrivacyDialog() {
        DialogBuilder2(this)
            .setTitle(
                String.format(getString2(R.string.privacy_dialog_title), getString2(R.string.app_name))
            )
            .setMessageSpan(buildPrivacyText())
            .setContentHeight(CONTENT_HEIGHT)
            .buttonGroup {
                addButton(
                    getString2(R.string.privacy_dialog_disagree),
                    BFDialogActionType.SECONDARY, onClick = {
                        ActivityStack.finishAllActivities()
                    }
                )
                addButton(getString2(R.string.privacy_dialog_agree), BFDialogActionType.PRIMARY) {
                    dialog.dismiss()
                    // The consent is stored before InitScheduler is told the popup is done and
                    // before MainActivity starts.
                    PrivacyPreferences.setPrivacyGranted(true)
                    InitScheduler.afterPrivacyPopupWindow()
                    launchMain()
                }
            }
            .setGravity(Gravity.START)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
            .show()
    }

    /**
     * Both spans open their agreement URL through SchemeUtils and turn off the default underline.
     * Color and bold are applied separately in buildPrivacyText.
     */
    private val userAgreementSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            SchemeUtils.openScheme(this@SplashActivity, HomeAgreementManager.userAgreementUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
    private val privacySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            SchemeUtils.openScheme(this@SplashActivity, HomeAgreementManager.privacyPolicyUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    init {
        MethodCollector.o(8178)
    }

    /**
     * Finds each link label inside the formatted content and styles it. If the content holds
     * "...(Terms)..." with "Terms" at index 10, termStart is 9. Bold and color then cover indices
     * 9 to 14, the label plus one character on each side, while the clickable span covers 9 to 12.
     */
    private fun buildPrivacyText(): SpannableString {
        val privacyPolicy = String.format(
            getString2(R.string.privacy_dialog_content),
            getString2(R.string.user_agreement),
            getString2(R.string.privacy_policy)
        )
        val term = String.format("%s", getString2(R.string.user_agreement))
        // If the label is not found, indexOf gives -1 and the start becomes -2. setSpan then
        // throws, the exception is logged below, and any spans set before it are kept.
        val termStart = privacyPolicy.indexOf(term) - 1
        val privacy = String.format("%s", getString2(R.string.privacy_policy))
        val privacyStart = privacyPolicy.indexOf(privacy) - 1
        val result = SpannableString(privacyPolicy)
        try {

            // Setting up the term part
            result.setSpan(StyleSpan(Typeface.BOLD), termStart, termStart + term.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.setSpan(ForegroundColorSpan(Color.parseColor("#5A7A00")), termStart, termStart + term.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.setSpan(userAgreementSpan, termStart, termStart + term.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Setting up the privacy policy part
            result.setSpan(StyleSpan(Typeface.BOLD), privacyStart, privacyStart + privacy.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.setSpan(ForegroundColorSpan(Color.parseColor("#5A7A00")), privacyStart, privacyStart + privacy.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.setSpan(privacySpan, privacyStart, privacyStart + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e:Exception){
            logHookedError("SplashActivity", e.message.toString())
        }

        return result
    }
    /**
     * Returns true when the launch was handed off and this activity finished, telling onCreate to
     * stop. This check only applies when the activity is not the root of its task.
     */
    private fun handleLauncherIntent(): Boolean {
        if (!isTaskRoot) {
            if(handleDeepLinkHotStart(intent)){
                finish()
                return true
            }
                // A launcher-category intent with MAIN or VIEW action is passed to
                // SchemeUtils.routeIntent instead of opening a new MainActivity.
                intent?.takeIf { it.hasCategory(Intent.CATEGORY_LAUNCHER) }?.let {
                    if (intent?.action == Intent.ACTION_MAIN || intent?.action == Intent.ACTION_VIEW) {
                        SchemeUtils.routeIntent(intent)
                        finish()
                        return true
                    }
                }
        }
        return false
    }

    private fun launchMain() {
        val intentMain = Intent(this, MainActivity::class.java)
        // The data and extras are forwarded only when the data is a router URL, so MainActivity
        // receives the route.
        if (intent?.data != null && RouterUtils.isRouterUrl(intent?.data.toString())) {
            intentMain.data = intent?.data
            intentMain.putExtras(intent?.extras ?: Bundle())
            ALog.i("SplashActivity", "router add")
        }
        startActivity(intentMain)
        // Finishing removes the splash screen from the back stack once MainActivity has been
        // started.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(8240)
        // The MAIN_ONCREATE2SUPER period is started and ended around nothing and before
        // super.onCreate, while MAIN_SUPER2ONCREATEEND spans the rest of this method.
        InitScheduler.registerMainActivity(this)
        InitScheduler.onPeriodStart(InitPeriod.MAIN_ONCREATE2SUPER)
        InitScheduler.onPeriodEnd(InitPeriod.MAIN_ONCREATE2SUPER)
        super.onCreate(savedInstanceState)
        InitScheduler.onPeriodStart(InitPeriod.MAIN_SUPER2ONCREATEEND)
        // The intent data is passed to HomeAgreementManager before any branch is chosen, so this
        // runs on every path, including early returns.
        HomeAgreementManager.openUserAgreement(intent?.data)
        if(handleLauncherIntent()){
            MethodCollector.o(8240)
            return
        }
        if (!PrivacyPreferences.isPrivacyGranted()) {
            showPrivacyDialog()
        } else {
            launchMain()
        }
        // Launch reporting only happens when ActivityStack reports the app as visible, and it runs
        // after the dialog was shown or MainActivity was started.
        if (ActivityStack.isAppVisible()){
            reportFirstShown()
        }
        InitScheduler.onPeriodEnd(InitPeriod.MAIN_SUPER2ONCREATEEND)
        MethodCollector.o(8240)
    }

    private fun reportFirstShown() {
        val appInfoService = ServiceLocator.getService(AppInfoService::class)
        // A null updateVersionCode counts as not a first launch, so the feed-first-shown event is
        // reported instead of starting the trace.
        val isFirstLaunch = isFirstLaunchForVersion(appInfoService?.updateVersionCode)
        if (isFirstLaunch) {
            TraceCollector.startTrace(
                1,
                javaClass.name,
                20_000)
        } else {
            InitMonitor.onFeedFirstShown(true)
        }
    }

    override fun onStop() {
        super.onStop()
        dispatchPreDraw(this)
    }

    private fun dispatchPreDraw(activity: Activity) {
        // The pre-draw pass is dispatched on stop only when EnterTransitionCrashOptimizer has a
        // context and the SDK level is LOLLIPOP or higher.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
                // Dispatching the pre-draw pass is best effort only
            }
        }
    }

    companion object {
        private const val DEEP_LINK_LOG_TAG = "Deeplink SplashActivity"
        private const val DEEP_LINK_ZLINK = "zlink"
        private const val DEEP_LINK_VALUE = "deep_link_value"
        /**
         * This key holds the last version code, stored as a string, in the "app_version_info"
         * preferences used by isFirstLaunchForVersion.
         */
        private const val KEY_APP_VERSION_CODE = "last_first_install_cold_launch_code"
        private const val CONTENT_HEIGHT = 120
    }
}
