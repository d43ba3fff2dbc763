/*
 * Runs the "latest" tab of a topic detail page, reading its feed list from a TopicNewListViewModel
 * found under a key built from the topic id. onViewCreated registers this assem as the
 * TopicDetailNewListAbility provider in the fragment's provider scope. onDestroyView calls
 * attachProvider for that class with no instance. Selecting the page sends an unresponded "latest"
 * tab report and sets the activity's stay-time tab, and exiting sends the responded report.
 */
package com.fenleza.business.home.topic.detail.assem

import android.view.View
import com.fenleza.business.home.topic.detail.TopicDetailActivity
import com.fenleza.business.home.topic.detail.tracking.TopicClickReporter
import com.fenleza.business.home.topic.detail.viewmodel.TopicNewListViewModel
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.ProviderExtensions
import com.ss.android.agilelogger.ALog

class TopicDetailNewListAssem : AbsTopicDetailListAssem(), TopicDetailNewListAbility {

    private val tabName = "TopicDetailNew"

    /**
     * The key is computed once on first access; if topicHierarchy or its topic is still null then,
     * getCacheKey gets a null id and that key sticks.
     */
    private val cacheKey: String by lazy { TopicNewListViewModel.getCacheKey(topicHierarchy?.topic?.id) }

    // View model keyed by the topic's shared cache key, in the activity's store (the page's pager
    // assem takes the same one)
    private val viewModelHolder = assemViewModel(TopicNewListViewModel::class, AssemVMScope.Activity, { getSharedKey().orEmpty() })

    /**
     * Each read returns registerAbility(), so the base class and callers of registerAbility share
     * one source for the list model.
     */
    override val viewModel: CommonFeedCardListViewModel<*>
        get() = registerAbility()

    fun registerAbility(): TopicNewListViewModel = viewModelHolder.value

    override fun onDestroyView() {
        super.onDestroyView()
        val fragment = AssemProviderUtils.getFragment(this)
        // Uses the same scope choice as onViewCreated, so the call reaches the scope the ability
        // was registered in.
        TopicDetailNewListAbility::class.attachProvider(
            if (fragment != null) ProviderExtensions.getProviderScope(fragment) else null
        )
    }

    override fun onPageSelected() {
        // Paired with the isResponded = true report in onPageExited; both must use "latest".
        TopicClickReporter.reportTopicTab(AssemProviderUtils.getActivity(this), "latest", isResponded = false)
        // If the activity is not a TopicDetailActivity, or it has no stay params, the tab is not
        // recorded; the report above still goes out.
        val act = AssemProviderUtils.getActivity(this) as? TopicDetailActivity
        act?.getStayTimeParams()?.stayParams?.put("tab", "latest")
        ALog.d("TopicDetailNewListAssem", "onPageSelected")
    }

    override fun onPageUnselected() {
        ALog.d("TopicDetailNewListAssem", "onPageUnselected")
    }

    override fun onPageExited() {
        TopicClickReporter.reportTopicTab(AssemProviderUtils.getActivity(this), "latest", isResponded = true)
    }

    /**
     * The page id is "TopicDetailNew", which differs from the "latest" label sent in reports.
     */
    override val pageId: String
        get() = tabName

    override fun getSharedKey(): String {
        return cacheKey
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val fragment = AssemProviderUtils.getFragment(this)
        // When the fragment is missing, a null scope is passed along with this assem.
        TopicDetailNewListAbility::class.attachProviderWithAbility(
            if (fragment != null) ProviderExtensions.getProviderScope(fragment) else null,
            this
        )
    }
}
