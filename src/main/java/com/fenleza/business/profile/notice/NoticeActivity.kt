/*
 * Hosts the notice center as a ViewPager2 of per-group notice pages linked to a TabLayout, whose
 * custom tab views switch style on selection. initViews reads an optional scheme model from the
 * intent and hands its notice id and info to NoticeHelper, then builds the pager and tabs.
 * initData gives the shared adapter a session id and entry time. onCreate seeds the stay-time
 * "tab" value, and each tab selection overwrites it. onStop goes through forceDraw, which runs the
 * base stop and may then dispatch a pre-draw pass.
 */
package com.fenleza.business.profile.notice

import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.fenleza.business.profile.ProfileResources
import com.fenleza.fly.roma.NoticePageSchemeModel
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.push.StrongNoticeGuideScene
import com.bytedance.flow.butterfly.push.StrongNoticeGuideUtil
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable
import java.util.UUID

class NoticeActivity : BaseActivity() {

    companion object {

        /**
         * Gives the tab listener access to the private lazy adapter; whichever access comes first
         * creates it.
         */
        @JvmStatic
        fun adapterOf(activity: NoticeActivity) = activity.adapter

        /**
         * The title falls back to an empty string when the adapter has no group at this position.
         * Only the outer edges get 16dp: with three tabs, tab 0 gets left 16 and right 0, tab 1
         * gets left 6 and right 0, and tab 2 gets left 6 and right 16. A single tab gets 16 on
         * both sides.
         */
        @JvmStatic
        private fun configureTab(activity: NoticeActivity, tab: TabLayout.Tab, position: Int) {
            val title = activity.adapter.getGroupWrapper(position)?.name ?: ""
            val customView = NoticeTabView(activity, title)
            customView.setUnselectedStyle()
            customView.setMargins(
                left = DimensionUtils.dpToPx(if (position == 0) 16 else 6),
                right = DimensionUtils.dpToPx(if (position == (activity.adapter.itemCount - 1)) 16 else 0 )
            )
            tab.customView = customView
        }

        // Runs super.onStop(), then dispatches a pending pre-draw pass on the decor view
        @JvmStatic
        fun forceDraw(activity: NoticeActivity) {
            activity.performStop()
            // Without a context from EnterTransitionCrashOptimizer the pre-draw pass is skipped;
            // the stop itself has already run by then.
            if (EnterTransitionCrashOptimizer.getContext() == null) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Failures from the pre-draw dispatch are swallowed, so the dispatch cannot make
                // onStop throw.
                try {
                    activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }

    }

    /**
     * Lazily reads the scheme model from the intent with a null default; initViews parses the
     * intent on its own.
     */
    private val schemaModel: Serializable? by lazy(SchemaModelSupplier(this, null))

    private val adapter by lazy {
        NoticeFragmentStateAdapter(this)
    }

    override fun getPageName(): String = "notice"

    override fun getLayoutId(): Int? = ProfileResources.Layout2.activityNotice

    override fun initViews() {
        findViewById<ImageView>(ProfileResources.Id.backButton)?.setDebouncedClickListener {
            finish()
        }
        // Sizes the placeholder view to the status bar height.
        findViewById<View>(ProfileResources.Id.statusBarView)?.layoutParams?.height =
            ScreenUtils.statusBarHeight

        // A bad serializable extra is reported as a BadParcelableException carrying the cause's
        // message, and the page continues without a model.
        val model = if (intent != null) {
            try {
                intent.extras?.getSerializable("param_schema_model") as? NoticePageSchemeModel
            } catch (e: Exception) {
                ApmErrorReporter.reportException(BadParcelableException(e.cause?.message))
                null
            }
        } else {
            null
        }

        // notice_id is trimmed and then parsed, so " 42 " gives 42, while a missing or non-numeric
        // value gives 0.
        val param = model?.schemaExtraParams?.let { it["notice_id"] }?.trim()?.toLongOrNull() ?: 0L

        val msg = model?.schemaExtraParams?.let { it["notice_info"] } ?: ""

        // The jump notice is handled before the pager and tabs are built.
        NoticeHelper.dealJumpNotice(param, msg, this, this, supportFragmentManager)
        setupViews()
    }

    private fun setupViews() {
        findViewById<ViewPager2>(ProfileResources.Id.noticeViewPager)?.apply {
            // Keeps up to six pages on each side of the current one alive, so nearby tabs are not
            // recreated on every switch.
            offscreenPageLimit = 6
            adapter = this@NoticeActivity.adapter
        }

        findViewById<TabLayout>(ProfileResources.Id.noticeTabLayout)?.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.customView as? NoticeTabView)?.setSelectedStyle()
                    // Stores the selected tab's tracker name as the stay-time "tab" value, or an
                    // empty string when the position has no group.
                    getStayTimeParams().params["tab"] =
                        adapterOf(this@NoticeActivity).getGroupWrapper(tab?.position)?.trackerName
                            ?: ""
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.customView as? NoticeTabView)?.setUnselectedStyle()
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    (tab?.customView as? NoticeTabView)?.setSelectedStyle()

            }})
        // Removes the ripple shown when a tab is pressed.
        findViewById<TabLayout>(ProfileResources.Id.noticeTabLayout)?.setTabRippleColor(null)

        // Both views must exist here, because the !! throws otherwise. The two true flags make the
        // mediator rebuild tabs when adapter data changes and scroll smoothly on tab clicks.
        val noticeTabAttacher =
            TabLayoutMediator(
                findViewById<TabLayout>(ProfileResources.Id.noticeTabLayout)!!,
                findViewById<ViewPager2>(ProfileResources.Id.noticeViewPager)!!,
                true,
                true
            ) { tab, position ->
                configureTab(this, tab, position)
            }
        noticeTabAttacher.attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Seeds the stay-time tab value before the base class's creation runs; selecting a tab
        // later replaces it.
        getStayTimeParams().params["tab"] = "all"
        super.onCreate(savedInstanceState)
        StrongNoticeGuideUtil.tryShowNotice(StrongNoticeGuideScene.NoticeCenter)
    }

    override fun onResume() {
        super.onResume()
        // Posts the close-notice event on every resume, not only the first.
        NoticePushHelper.postCloseNoticeEvent()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // One random session id and the entry time in whole seconds are shared through the
        // adapter; for example, 1700000123456 ms becomes 1700000123.
        val uuid = UUID.randomUUID().toString()
        val enterTime = System.currentTimeMillis()/1000
        adapter.setSession(uuid, enterTime)
    }

    override fun onStop() {
        // Routes through forceDraw rather than calling super here, because performStop is what
        // reaches super.onStop().
        forceDraw(this)
    }

    /**
     * Public bridge to super.onStop() for the companion's forceDraw, which cannot call super
     * itself.
     */
    fun performStop() = super.onStop()
}
