package com.fenleza.business.home.topic.detail.assem

import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.fenleza.business.home.topic.detail.TopicDetailActivity
import com.fenleza.business.home.topic.detail.tracking.TopicClickReporter
import com.fenleza.business.home.topic.detail.viewmodel.TopicNewListViewModel
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.viewmodel.AssemViewModelFactoryProducer
import com.bytedance.assem.viewmodel.AssemViewModelLazy
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.utils.ProviderUtils
import com.bytedance.provider.ProviderExtensions
import com.ss.android.agilelogger.ALog

/**
 * Tab assem for the "latest" topic list. It is registered as TopicDetailNewListAbility in its
 * fragment's provider scope from onViewCreated until onDestroyView.
 */
class TopicDetailNewListAssem : AbsTopicDetailListAssem(), TopicDetailNewListAbility {

    private val tabName = "TopicDetailNew"

    /**
     * Computed once, on first use, so topicDetail must already be set by then. A null topic id is
     * still passed through.
     */
    private val cacheKey: String by lazy { TopicNewListViewModel.getCacheKey(topicDetail?.topic?.id) }

    // View model keyed by the topic's shared cache key
    private val viewModelHolder = AssemViewModelLazy(
        TopicNewListViewModel::class,
        { getSharedKey() },
        getDispatcherFactoryProducer(),
        getLifecycleOwnerProducer(this),
        AssemViewModelFactoryProducer.from(this as? HasDefaultViewModelProviderFactory),
        { this },
        { getViewModelScope().getStore() },
        getAssemServiceStoreProducer(this, true),
        getHierarchyDataVScopeProducer(this)
    )

    override fun getViewModel(): BaseListViewModel {
        return registerAbility()
    }

    /**
     * The first call creates the view model, keyed by getSharedKey().
     */
    fun registerAbility(): TopicNewListViewModel = viewModelHolder.value

    override fun onDestroyView() {
        super.onDestroyView()
        val fragment = AssemProviderUtils.getFragment(this)
        // Counterpart of the registration in onViewCreated; no instance is passed here. A missing
        // fragment gives a null scope.
        ProviderUtils.attachProvider(
            TopicDetailNewListAbility::class,
            if (fragment != null) ProviderExtensions.getProviderScope(fragment) else null
        )
    }

    override fun onPageSelected() {
        // Paired with the leave = true report in onPageExited; both must use "latest".
        TopicClickReporter.reportTopicTab(AssemProviderUtils.getActivity(this), "latest", leave = false)
        val act = AssemProviderUtils.getActivity(this) as? TopicDetailActivity
        // Only a TopicDetailActivity host carries stay-time params; other hosts skip this.
        act?.stayTimeParams?.stayParams?.put("tab", "latest")
        ALog.d("TopicDetailNewListAssem", "onPageSelected")
    }

    override fun onPageUnselected() {
        ALog.d("TopicDetailNewListAssem", "onPageUnselected")
    }

    override fun onPageExited() {
        TopicClickReporter.reportTopicTab(AssemProviderUtils.getActivity(this), "latest", leave = true)
    }

    override fun getPageId(): String? {
        // Must differ from the other tab's page id.
        return tabName
    }

    override fun getSharedKey(): String? {
        return cacheKey
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val fragment = AssemProviderUtils.getFragment(this)
        ProviderUtils.attachProviderWithAbility(
            TopicDetailNewListAbility::class,
            if (fragment != null) ProviderExtensions.getProviderScope(fragment) else null,
            this
        )
    }
}
