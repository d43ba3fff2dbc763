/*
 * Hosts the login screen. It shows a masked loading dialog, places the skip-login button, and
 * embeds a login fragment that later reports which login form it displayed. That report closes the
 * dialog, tags report parameters with the frame type, logs a page-loaded event and enables the
 * debug long press on the logo. The fragment's login action is a launcher that routes to the phone
 * login page with the same extra parameters the fragment receives. On creation the activity
 * finishes other stacked activities, and a back press with no enabled callback sends the task to
 * the background.
 */
package com.fenleza.business.login

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenleza.business.login.fragment.LoginFragment
import com.fenleza.fly.roma.HomeSchemaModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.debug.SpProjectService
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IDeepLinkService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.util.getStatusBarHeight

class LoginActivity : TuxThemeActivity() {

    /**
     * Created and shown with a mask in initViews; dismissed only when the fragment reports a
     * normal or one-key login type.
     */
    private var loadingDialog: LoadingDialog? = null

    private var loginFragment: LoginFragment? = null
    
    /**
     * 设置开发者模式长按监听
     */
    private fun setProjectModeLongClick() {
        // Registers the long press only when the project service exists and reports a local build;
        // otherwise nothing is registered.
        val spProjectService = ServiceLocator.getService(SpProjectService::class)
        if (spProjectService != null && spProjectService.isLocal()) {
            val logoView = findViewById<ImageView>(R.id.logo)
            logoView?.setOnLongClickListener { view ->
                onProjectModeLongClick(view)
            }
        }
    }
    
    /**
     * 设置开发者模式长按监听
     */
    private fun setProjectModeLongClickFallback() {
        // Same condition as above; the handler it installs opens the same debug scheme.
        val spProjectService = ServiceLocator.getService(SpProjectService::class)
        if (spProjectService != null && spProjectService.isLocal()) {
            val logoView = findViewById<ImageView>(R.id.logo)
            logoView?.setOnLongClickListener { view ->
                onProjectModeLongClickFallback(view)
            }
        }
    }
    
    /**
     * 开发者模式长按事件处理
     */
    private fun onProjectModeLongClick(view: View): Boolean {
        // Returning true marks the long press as consumed.
        SchemeUtils.openScheme(view.context, "//debug/projectmode")
        return true
    }
    
    /**
     * 开发者模式长按事件处理
     */
    private fun onProjectModeLongClickFallback(view: View): Boolean {
        SchemeUtils.openScheme(view.context, "//debug/projectmode")
        return true
    }

    override fun initViews() {
        super.initViews()
        // Shown before the fragment is attached and kept up until the login-type callback
        // dismisses it.
        loadingDialog = LoadingDialog(this).apply {
            setMaskVisible(true)
        }
        loadingDialog?.show()
        // Example: a 24 px status bar at density 2 gives a top margin of 24 + 24 = 48 px, keeping
        // the skip button below the status bar; the right margin is 64 px.
        findViewById<FrameLayout?>(R.id.skipLoginContainer)?.setMargins(
            top = getStatusBarHeight() + 12.dpToPx,
            right = 32.dpToPx
        )
        findViewById<FrameLayout?>(R.id.skipLoginContainer)?.setDebouncedClickListener {
            // Skipping first gives the deep-link service a chance to handle a pending link, then
            // routes to home and logs the click.
            ServiceLocator.getService(IDeepLinkService::class)?.tryConsumeLastDeepLink(this@LoginActivity)
            HomeSchemaModel().routeModel(this@LoginActivity)
            CommonEventTracker.trackWithContext(
                event = "click_skip_login",
                context = this
            )
        }
        // Only when the app-info service exists and reports oversea; a missing service leaves the
        // logo size unchanged.
        if (ServiceLocator.getService(AppInfoService::class)?.isOversea == true) {
            findViewById<ImageView?>(R.id.logo)?.setViewSize(
                width = 203.dpToPx,
                height = 53.dpToPx
            )
        }
        // Shared by the launcher and the fragment, so both carry the same source and zero template
        // values.
        val extraParams = mapOf(
            "source_port" to "login",
            "template_type" to 0,
            "template_source_type" to 0,
            "template_id" to 0,
            "template_block_id" to 0
        )
        loginFragment = LoginFragment().apply {
            // Called by the fragment once it knows which login form it shows; both known forms
            // enable the logo long press, close the loading dialog, tag the frame type and log
            // loaded_page.
            loginTypeListener = { loginType ->
                when (loginType) {
                    LoginType.NormalLogin -> {
                        setProjectModeLongClick()
                        loadingDialog?.dismiss()
                        (getReportParams().basicParams as MutableMap<String, Any?>).put(
                            "login_frame_type",
                            "normal"
                        )
                        CommonEventTracker.trackWithContext(
                            "loaded_page",
                            null,
                            context = context
                        )
                    }
                    LoginType.OneKeyLogin -> {
                        setProjectModeLongClickFallback()
                        loadingDialog?.dismiss()
                        (getReportParams().basicParams as MutableMap<String, Any?>).put(
                            "login_frame_type",
                            "quick"
                        )
                        CommonEventTracker.trackWithContext(
                            "loaded_page",
                            null,
                            context = context
                        )
                    }
                    // Unknown only tags the frame type; it neither closes the dialog nor logs the
                    // page event.
                    LoginType.Unknown -> {
                        (getReportParams().basicParams as MutableMap<String, Any?>).put(
                            "login_frame_type",
                            "unknown"
                        )
                    }
                }
            }
            // Invoked by the fragment as a plain function to open the phone login page.
            loginAction = PhoneLoginLauncher(
                extraParams,
                this@LoginActivity
            )
            this.extraParams = extraParams
        }
        // The non-null assertion holds because the fragment was just assigned; committing with
        // state loss avoids an exception if state is already saved, at the cost of the transaction
        // possibly being lost on restore.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer,
            loginFragment!!
        ).commitAllowingStateLoss()
    }

    override fun onStop() {
        callSuperOnStop()
        // 优化器生效时，在 onStop 之后手动派发一次 PreDraw
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any exception from the manual dispatch is swallowed, so onStop still returns
                // normally.
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }
    
    /**
     * Public wrapper around the superclass onStop, called first by the override above.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun getLayoutId(): Int? {
        return R.layout.login_layout
    }

    override fun getPageName(): String {
        return "login"
    }

    override fun onBackPressed() {
        // With an enabled callback the normal back handling runs; otherwise the task moves to the
        // background instead of finishing the login screen.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Finishes every other activity that is neither its task's root nor a login screen;
            // null entries are skipped, and any failure while iterating is reported instead of
            // crashing onCreate.
            val activities = ActivityStack.getActivitiesArray()
            activities.forEach {
                if (it != null && !it.isTaskRoot && it !is LoginActivity) {
                    it.finish()
                }
            }
        } catch (e: Throwable) {
            ApmErrorReporter.report(e)
        }
    }
}
