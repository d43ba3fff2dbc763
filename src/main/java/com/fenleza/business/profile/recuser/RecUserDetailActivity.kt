/*
 * Shows the recommended-user list as a full page. initViews sets up the nav bar, whose back action
 * finishes the activity, and reads the scheme model from the launch intent to get a scene key. It
 * builds a RecUserView from that key and adds it to the layout's container. onStop reaches the
 * superclass only through the companion's dispatchPreDraw, which calls back into callSuperOnStop.
 */
package com.fenleza.business.profile.recuser

import android.os.Build
import android.widget.FrameLayout
import com.fenleza.business.profile.R
import com.fenleza.fly.roma.RecUserDetailSchemeModel
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.profile.ProfileActionListener
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.TextNavAction
import com.ss.android.agilelogger.ALog

class RecUserDetailActivity : TuxThemeActivity() {

    /**
     * Lazy, so the extra is read once, on first use. A missing extra, or one of another type,
     * becomes null through the safe cast.
     */
    private val schemeModelLazy: RecUserDetailSchemeModel? by lazy {
        intent?.extras?.getSerializable("param_schema_model") as? RecUserDetailSchemeModel
    }

    private fun getSchemeModel(): RecUserDetailSchemeModel? {
        return schemeModelLazy
    }

    override fun initViews() {
        findViewById<TuxNavBar>(R.id.nav_bar)?.let { navBar ->
            navBar.setNavActions(
                TuxNavBar.NavBarBuilder()
                    .startActions(
                        NavActionBuilder()
                            .icon(R.drawable.icon_back)
                            .enabled(true)
                            .onClick { finish() }
                    )
                    .title(
                        TextNavAction()
                            .text(getString(R.string.rec_user_detail_title))
                    )
            )
        }
        val schemeModel = getSchemeModel()
        // A null model and a null key both become "", and the check below treats "" as missing.
        val sceneKey = schemeModel?.sceneKey.orEmpty()
        if (sceneKey.isEmpty()) {
            // error throws IllegalStateException, so local builds fail inside initViews. Other
            // builds only log and go on with the empty key.
            if (ServiceLocator.getService(AppInfoService::class)?.isLocal == true) {
                error("Missing scene key to create shared viewmodel")
            } else {
                ALog.e("RecUserDetailActivity", "Missing scene key to create shared viewmodel")
            }
        }
        // The activity constructor of RecUserView assembles the list directly on this activity.
        // Auto-refresh is off and load-more is on.
        RecUserView(
            activity = this,
            recUserConfig = RecUserConfig(
                sceneKey = sceneKey,
                autoRefresh = false,
                enableLoadMore = true,
                showDetailEntrance = true,
                topPadding = 8.dpToPx().toInt(),
                bottomPadding = 8.dpToPx().toInt(),
                callback = object : ProfileActionListener {
                    // Refresh from the list closes this page instead of reloading it.
                    override fun onRefresh() {
                        finish()
                    }

                    override fun onTabSelected(tabId: Int) {
                    }
                },
            )
        ).let { recUserView ->
            findViewById<FrameLayout>(R.id.rec_user_container)?.let {
                // If the layout has no rec_user_container, the view is still built but never
                // attached.
                it.addView(recUserView)
            }
        }
    }

    /**
     * initViews wires anything only if this layout contains nav_bar and rec_user_container.
     */
    override fun getLayoutId(): Int? {
        return R.layout.activity_rec_user_detail
    }

    override fun getPageName(): String {
        return "relationship"
    }

    /**
     * super.onStop is not called here. It is reached through dispatchPreDraw and callSuperOnStop,
     * and Android throws SuperNotCalledException if that chain stops calling it.
     */
    override fun onStop() {
        dispatchPreDraw(this)
    }

    /**
     * Public so the static companion function can reach super.onStop, which only code inside the
     * class can call.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    companion object {
        // Stops the activity, then flushes pending pre-draw listeners to avoid enter-transition crashes.
        @JvmStatic
        fun dispatchPreDraw(activity: RecUserDetailActivity) {
            activity.callSuperOnStop()
            // The pre-draw pass runs only if the optimizer holds a context and the API level is 21
            // or above. Any throwable from the listeners is caught and dropped, so onStop still
            // completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (t: Throwable) {
                    }
                }
            }
        }
    }
}
