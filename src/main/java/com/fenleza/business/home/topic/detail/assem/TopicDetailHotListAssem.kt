/*
 * Runs the "popular" tab of a topic detail page as a list assem, with its feed list from a
 * TopicHotListViewModel looked up under a key built from the topic id. After the view is created,
 * it attaches itself as the TopicDetailHotListAbility provider. When the view is destroyed, it
 * calls attachProvider again without itself. Selecting and exiting the page send paired "popular"
 * tab reports, and selecting it also tags the activity's stay-time params.
 */
package com.fenleza.business.home.topic.detail.assem

import android.view.View
import com.fenleza.business.home.topic.detail.TopicDetailActivity
import com.fenleza.business.home.topic.detail.tracking.TopicClickReporter
import com.fenleza.business.home.topic.detail.viewmodel.TopicHotListViewModel
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.provider.ProviderExtensions
import com.ss.android.agilelogger.ALog

class TopicDetailHotListAssem : AbsTopicDetailListAssem(), TopicDetailHotListAbility {

    private val tabName = "TopicDetailHot"

    /**
     * The key is lazy, so it is fixed at first read: topicHierarchy must be set by then, or the
     * key stays built from a null topic id for this assem's lifetime.
     */
    private val cacheKey: String by lazy { TopicHotListViewModel.getCacheKey(topicHierarchy?.topic?.id) }

    // View model keyed by the topic's shared cache key, in the activity's store (the page's pager
    // assem takes the same one)
    private val viewModelHolder = assemViewModel(TopicHotListViewModel::class, AssemVMScope.Activity, { getSharedKey().orEmpty() })

    /**
     * Goes through registerAbility, so the base class gets the typed TopicHotListViewModel through
     * the generic feed-list type.
     */
    override val viewModel: CommonFeedCardListViewModel<*>
        get() = registerAbility()

    fun registerAbility(): TopicHotListViewModel = viewModelHolder.value

    override fun onDestroyView() {
        super.onDestroyView()
        val fragment = AssemProviderUtils.getFragment(this)
        TopicDetailHotListAbility::class.attachProvider(
            if (fragment != null) ProviderExtensions.getProviderScope(fragment) else null
        )
    }

    override fun onPageSelected() {
        ALog.d("TopicDetailHotListAssem", "onPageSelected")
        // Paired with the isResponded = true report in onPageExited; both must use the same tab name.
        TopicClickReporter.reportTopicTab(AssemProviderUtils.getActivity(this), "popular", isResponded = false)
        // Uses a safe cast and a null-safe chain, so under another activity or with no stay-time
        // params only the report above is sent.
        val act = AssemProviderUtils.getActivity(this) as? TopicDetailActivity
        act?.getStayTimeParams()?.stayParams?.put("tab", "popular")
    }

    override fun onPageUnselected() {
        ALog.d("TopicDetailHotListAssem", "onPageUnselected")
    }

    override fun onPageExited() {
        TopicClickReporter.reportTopicTab(AssemProviderUtils.getActivity(this), "popular", isResponded = true)
    }

    /**
     * The page id is "TopicDetailHot", which is separate from the "popular" label used in reports
     * and stay params.
     */
    override val pageId: String
        get() = tabName

    override fun getSharedKey(): String {
        return cacheKey
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val fragment = AssemProviderUtils.getFragment(this)
        // Passes this assem with the fragment's provider scope, or a null scope when no fragment
        // is found.
        TopicDetailHotListAbility::class.attachProviderWithAbility(
            if (fragment != null) ProviderExtensions.getProviderScope(fragment) else null,
            this
        )
    }
}
