/*
 * Drives the header and navigation bar of a topic detail page. It binds the header views, pushes
 * them below the status bar and cross-fades the header against the nav bar title as the app bar
 * collapses. Topic data comes from an activity-scoped view model and is rendered as it changes.
 * onViewCreated fixes the call order: views are bound before any step reads them, and
 * subscriptions are registered before loading starts. An offline topic shows the offline view and
 * drops the report action, and report results come back as a toast or as status handling.
 */
package com.fenleza.business.home.topic.detail.assem

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.common.topic.kotlin.TopicStatus
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.R
import com.fenleza.business.home.topic.detail.error.TopicDetailException
import com.fenleza.business.home.topic.detail.tracking.TopicClickReporter
import com.fenleza.business.home.topic.detail.viewmodel.TopicDetailTopInfoViewModel
import com.fenleza.business.home.topic.detail.viewmodel.TopicInfoVm
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavAction
import com.bytedance.tux.navigation.action.NavActionBuilder as NavActionBuilder2
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.bytedance.tux.toast.ToastBuilder2
import com.google.android.material.appbar.AppBarLayout
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

/**
 *
 * @Description: 主题详情页信息、导航
 */
class TopicDetailTopInfoAssem : UIContentAssem() {

    //header info
    private var fadeView: View? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var countView: TextView? = null

    //tool bar
    private var appBar: AppBarLayout? = null
    /**
     * Its nav_bar_title child is looked up again at each use, not cached, and its alpha is driven
     * by onOffsetChanged.
     */
    private var navBar: TuxNavBar? = null

    /**
     * Bound to the offline view, shown only for offline topics; it also serves as the view whose
     * queue runs the report-failure toast.
     */
    private var anchorView: View? = null
    // In the activity's store: the page's pager assem changes its artwork count
    private val viewModelLazy = assemViewModel(TopicDetailTopInfoViewModel::class, AssemVMScope.Activity)

    /**
     * Resolves the lazy delegate on each access, so the first read creates or fetches the shared
     * instance.
     */
    private val viewModel: TopicDetailTopInfoViewModel
        get() = viewModelLazy.value

    /**
     * Built once, on first showActionSheet, and reused; showActionSheet's isAdded check only
     * guards against double display because it is the same instance.
     */
    private val actionSheet: TuxActionSheet by lazy {
        TuxActionSheet.Builder()
            .actions(
                *arrayOf(
                    TuxActionSheet.Action()
                        .title(
                            context().getString(R.string.topic_report),
                            true,
                        )
                        .onClick {
                            onReportClick()
                        }
                )
            )
            .cancelText(context().getString(R.string.topic_report_cancel))
            .build()
    }

    /**
     * Narrows a Long for use as a plural quantity, e.g. 3_000_000_000 gives null; the count text
     * then uses quantity 0 while the displayed number still comes from the full Long.
     */
    private fun safeInt(l: Long): Int? {
        if (l > Integer.MAX_VALUE || l < Integer.MIN_VALUE) {
            return null
        }
        return l.toInt()
    }

    private fun showToast(activity: FragmentActivity) {
        ToastBuilder2(activity)
            .setText(activity.getString(R.string.topic_report_failed))
            .show()
    }

    /**
     * 页面滑动时监听
     */
    private fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        val topic = viewModel.state.topic
        // Offline topics keep the header hidden, so neither alpha is touched.
        if (topic?.status == TopicStatus.Offline) return
        val totalScrollRange = appBarLayout.totalScrollRange
        // Collapse threshold: the last 36dp of scroll fade the title in; everything before that
        // fades the header out.
        val toolbarHeight = DimensionUtils.dpToPx(36)
        val topBarAlpha: Float
        if (totalScrollRange + verticalOffset <= toolbarHeight) {
            // 全部收缩， TopicInfo隐藏，topBar 展示
            fadeView?.alpha = 0F
            // With a 300px range and a 108px toolbar, offset -246 leaves 54px, giving alpha 1 -
            // 54/108 = 0.5; offset -300 gives 1.
            topBarAlpha = 1 - (totalScrollRange + verticalOffset).toFloat() / toolbarHeight
            navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.alpha = topBarAlpha
        } else {
            // TopicInfo展示，topBar隐藏
            topBarAlpha =
                (verticalOffset + (totalScrollRange - toolbarHeight)).toFloat() / (totalScrollRange - toolbarHeight)
            fadeView?.alpha = topBarAlpha
            navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.alpha = 0F
        }
    }

    /**
     * 配置导航栏返回及举报按钮
     */
    private fun configureNavBar(
        topicNavBar: TuxNavBar,
        may_report: Boolean
    ) {
        val backNavAction = NavActionBuilder2()
            .setIcon(
                TuxDrawableBuilder().apply {
                    this.size = R.raw.ic_nav_back
                    this.color = context().getColor(R.color.nav_icon)
                }
            )
            .enabled(true)
            .onClick { AssemProviderUtils.getFragmentActivity(this)?.finish() }
        val reportAction = NavActionBuilder2()
            .setIcon(
                TuxDrawableBuilder().apply {
                    this.size = R.raw.ic_nav_more
                    this.color = context().getColor(R.color.nav_icon)
                }
            )
            .enabled(true)
            .onClick { showActionSheet() }

        // The back action is always present; the report action is added only when may_report is
        // true.
        val navBuilder = TuxNavBar.NavBarBuilder()
            .setStartActions(
                *arrayOf<NavAction>(
                    backNavAction
                )
            )
        if (may_report) {
            navBuilder.setEndActions(
                *arrayOf<NavAction>(
                    reportAction
                )
            )
        }
        // Each call starts from a new builder; it is called with true at setup and again with
        // false when the topic is offline.
        topicNavBar.setNavActions(navBuilder)
        topicNavBar.setNavBackground(context().getColor(R.color.nav_background))
    }

    private fun onTopicError(e: Throwable) {
        // Only TopicDetailException carries status info; any other error falls back to the generic
        // failure toast.
        val info: StatusInfo? = if (e is TopicDetailException) e.statusInfo else null
        // Without an activity nothing is reported, not even status info.
        val activity = AssemProviderUtils.getFragmentActivity(this) ?: return
        if (info != null) {
            info.handleStatusInfo()
        } else {
            // Posted through anchorView, so it runs on that view's message queue; if the view is
            // null, no toast is shown.
            anchorView?.post {
                showToast(activity)
            }
        }
    }

    /**
     * Must run first: every later step reads these fields, and a missing id leaves a field null,
     * which the null-safe calls then skip.
     */
    private fun bindViews(view: View) {
        fadeView = view.findViewById(R.id.topic_info_header)
        titleView = view.findViewById(R.id.topic_title)
        descriptionView = view.findViewById(R.id.topic_description)
        countView = view.findViewById(R.id.topic_artwork_count)
        appBar = view.findViewById(R.id.app_bar)
        navBar = view.findViewById(R.id.topic_nav_bar)
        anchorView = view.findViewById(R.id.topic_offline_view)
    }

    /**
     * 初始化margin，为状态栏留出空间
     */
    private fun applyTopMargins() {
        val statusBarHeight = ScreenUtils2.getStatusBarHeight(requireContext())
        containerView?.findViewById<CoordinatorLayout>(R.id.topic_coordinator)?.apply {
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            // The margins are incremented, not assigned, so running this more than once would
            // stack the offset; onViewCreated calls it once.
            params.topMargin += statusBarHeight
        }
        navBar?.apply {
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin += statusBarHeight
        }
        anchorView?.apply {
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin += statusBarHeight
        }
    }

    /**
     * The title starts fully transparent and becomes visible only through onOffsetChanged once the
     * bar nears collapse.
     */
    private fun setupTitleBar() {
        // 设定title初始alpha以及margin
        navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.alpha = 0F
        (navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            DimensionUtils.dpToPx(40),
            0,
            DimensionUtils.dpToPx(40),
            0
        )
        // 过长时末尾展示...
        navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.ellipsize = TextUtils.TruncateAt.END
        navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.setMinTextSizePx(-1)
        // This listener is the only path that changes header and title alpha after setup.
        appBar?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onOffsetChanged(appBarLayout, verticalOffset)
            }
        )
    }

    private fun setupNavBar() {
        navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.apply {
            this.setTuxFont(1082)
        }
        // Starts with the report action enabled; observeTopic removes it for offline topics.
        navBar?.apply { configureNavBar(this, true) }
    }

    private fun observeTopic() {
        this.selectSubscribe(viewModel, TopicInfoVm::topic) { topic ->
            topic ?: return@selectSubscribe
            if (topic.status == TopicStatus.Offline) {
                anchorView?.apply {
                    visible()
                }
                navBar?.apply {
                    configureNavBar(
                        this,
                        false
                    )
                }
                return@selectSubscribe
            }
            fadeView?.apply {
                visible()
            }
            titleView?.text = topic.title
            navBar?.findViewById<TuxTextView>(R.id.nav_bar_title)?.text = topic.title
            descriptionView?.text = topic.description
            // An empty description is hidden and the count moves 8dp down instead of 4dp, keeping
            // the gap under the title consistent.
            if (topic.description.isEmpty()) {
                descriptionView?.apply {
                    gone()
                }
                (countView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DimensionUtils.dpToPx(8)
            } else {
                descriptionView?.apply {
                    visible()
                }
                (countView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    DimensionUtils.dpToPx(4)
            }
            // A null count shows as 0 and also picks the quantity 0 plural form.
            val stringCnt: String = (topic.totalArtworkCnt ?: 0L).toShortDisplayStr()
            countView?.text = context().resources.getQuantityString(
                R.plurals.topic_artwork_count,
                topic.totalArtworkCnt?.let { safeInt(it) } ?: 0,
                stringCnt
            )
        }
        // Report failures go through onTopicError; success shows a fixed toast.
        viewModel.asyncSubscribe(TopicInfoVm::reportState, onFail = { onTopicError(it) }, onSuccess = {
            TuxToaster.LegacyToast.show(ResourceStrings.getString2(R.string.topic_report_success))
        })
    }

    private fun loadInitial() {
        // Runs after observeTopic, so the subscriptions are in place for the state both calls
        // produce.
        viewModel.syncTopicFromDetail()
        viewModel.fetchTopicInfo()
    }

    /**
     * Order matters: binding, then margins and bars, then subscriptions, then loading.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindViews(view)
        applyTopMargins()
        setupNavBar()
        setupTitleBar()
        observeTopic()
        loadInitial()
    }

    /**
     * 上报
     */
    private fun onReportClick() {
        val activity = AssemProviderUtils.getFragmentActivity(this) ?: return
        // Skips reporting while the activity is finishing or destroyed; otherwise it reports and
        // records the click.
        if (activity.isFinishing || activity.isDestroyed) return
        viewModel.reportTopic("")
        TopicClickReporter.reportTopicReport(activity)
    }

    private fun showActionSheet() {
        val activity = AssemProviderUtils.getFragmentActivity(this)
        val fragmentManager = activity?.supportFragmentManager
        // Prevents a second show while the sheet is still attached, e.g. on rapid taps; without an
        // activity it does nothing.
        if (!actionSheet.isAdded && fragmentManager != null) {
            actionSheet.show(fragmentManager, "ActionSheet")
        }
    }
}
