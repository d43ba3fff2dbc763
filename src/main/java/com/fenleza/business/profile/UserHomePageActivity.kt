/*
 * Hosts one profile screen, which IProfileService chooses from the user id and tab in the
 * launching intent's scheme model. The fragment is placed in the container on creation and placed
 * again on every LoginEvent, so the own-or-other choice is redone after a login. On stop, the
 * companion's stopAndPreDraw runs the normal onStop and then forces a pre-draw pass on the window.
 */
package com.fenleza.business.profile

import android.os.Build
import android.os.Bundle
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.f.LoginEvent
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity

class UserHomePageActivity : TuxThemeActivity() {

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.activity_user_home_page
    }

    /**
     * Null when the extra is missing or is not a UserHomePageSchemeModel; it is read once, on
     * first access.
     */
    private val schemeModel by lazy {
        (intent?.extras?.getSerializable("param_schema_model") as? UserHomePageSchemeModel)
    }

    /**
     * Gives the companion access to super.onStop, which it cannot call itself; Android requires
     * super.onStop to run during onStop.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onStop() {
        stopAndPreDraw(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadProfileFragment()
        observeProfileEvents()
    }

    override fun onDestroy() {
        super.onDestroy()

        val scheme = getSchemeModel()
        // Reflux entry: notify the share service
        if (scheme?.enterType == UserHomePageSchemeModel.EnterType.Reflux) {
            ServiceLocator.getService(IShareService::class)?.afterShare()
        }
    }

    @JvmName("readSchemeModel")
    private fun getSchemeModel() = schemeModel

    private fun loadProfileFragment() {
        // A missing or non-numeric user id becomes 0L: "123" gives 123, "abc" gives 0.
        val userId = getSchemeModel()?.userId?.toLongOrNull() ?: 0L
        val tab = getSchemeModel()?.tab ?: ""

        // If the service is absent or its fragment is not a BaseStatisticsFragment, the method
        // returns and the container is left as it was.
        val fragment = ServiceLocator.getService(IProfileService::class)
            ?.getProfileFragmentByUid(userId, tab) as? BaseStatisticsFragment
            ?: return
        // replace swaps out any fragment from an earlier load. commitAllowingStateLoss lets a
        // login event that arrives after state is saved still commit.
        supportFragmentManager.beginTransaction()
            .replace(ProfileResources.Id.fragment_container, fragment)
            .commitAllowingStateLoss()
        // The enter source is set after the commit is scheduled; a missing from_page extra gives
        // an empty string.
        fragment.setEnterFrom(intent?.getStringExtra("from_page") ?: "")
    }

    private fun observeProfileEvents() {
        LiveDataBus.getInstance().getEvent(LoginEvent::class.java).observe(
            this,
            { loadProfileFragment() }, true
        )
    }

    companion object {
        @JvmStatic
        fun stopAndPreDraw(activity: UserHomePageActivity) {
            activity.callSuperOnStop()
            // The pre-draw dispatch runs only when the optimizer has a context and on API 21 or
            // higher; super.onStop has already run in either case.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                        // Failures of the pre-draw dispatch are ignored
                    }
                }
            }
        }
    }
}
