/*
 * Shows a profile's creation tab as a feed list built on CommonFeedCardListAssem, backed by a
 * ProfileCreationTabListViewModel that is shared across the Activity and keyed by the profile's
 * user id. onViewCreated hands that id to the view model before base setup, then subscribes to
 * ArtworkPublishedEvent so a newly published artwork is inserted at the top of the viewer's own
 * list. The empty view and the artwork insertion both depend on comparing the view model's
 * getListHelper() with the signed-in user id. Views are looked up in containerView by the tab's
 * layout ids on each access.
 */
package com.fenleza.business.profile.tabs.creation.assem

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.flow.butterfly.feed.CommonFeedCardListAssem
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.event.ArtworkPublishedEvent
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.ies.powerlist.PowerList
import com.fenleza.business.profile.R
import com.fenleza.business.profile.tabs.common.model.ProfileTabPageData
import com.fenleza.business.profile.tabs.creation.model.ProfileCreationTabListViewModel
import com.fenleza.business.profile.utils.UserProfileTracker
import com.fenleza.middleware.account.AccountManager
import com.fenleza.business.profile.tabs.creation.view.OthersCreationEmptyView
import com.fenleza.business.profile.tabs.creation.view.ProfileCreationNoDataEmptyView

class ProfileCreationTabListAssem: CommonFeedCardListAssem() {
    /**
     * Resolved from the Assem under the key "page_data" and may be null, so every use of its
     * userId goes through safe calls.
     */
    private val pageData by DeferredValue(true, lazyFromAssemNoProvider(ProfileTabPageData::class.java,"page_data"))

    private val tabName = "ProfileCreationTab"

    /**
     * Computed once, on first read, from keyFor with the page's user id, which is null when
     * pageData is absent; getSharedKey returns it as the view model key.
     */
    private val tagLazy = lazy{
        ProfileCreationTabListViewModel.keyFor(pageData?.userId)
    }

    private val loadMoreEnabled = true

    /**
     * Activity scope plus a per-user key lets Assems for the same user in one Activity reach the
     * same view model instance, while different users get separate ones.
     */
    private val viewModelDelegate = assemViewModel<CommonFeedCardListState, ProfileCreationTabListViewModel>(
        scope = AssemVMScope.Activity, keyFactory = { getSharedKey() }
    )

    /**
     * Every view model access in this class, including the viewModel override, goes through this
     * delegate value.
     */
    fun registerAbility(): ProfileCreationTabListViewModel{
        return viewModelDelegate.value
    }

    override val viewModel: ProfileCreationTabListViewModel
        get() = registerAbility()

    override fun createEmptyView(): View? {
        return context?.run {
            //当前登录用户与他人的作品页使用不同的空视图
            val curUser = registerAbility().getListHelper()
            val curLogin =AccountManager.getUserId()
            // A null getUserId(), or one that differs from getListHelper(), shows the
            // others' empty view; only an equal non-null value shows the own no-data view.
            if(curLogin == null || curUser != curLogin){
                OthersCreationEmptyView(this)
            }else {
                ProfileCreationNoDataEmptyView(this)
            }
        }
    }

    override fun createCommonAbility(): IArtworkDetailService.CommonAbility {
        return IArtworkDetailService.CommonAbility(
            canSlideInProfile = false
        )
    }

    override val contentContainer: ViewGroup? get() = containerView.findViewById(R.id.profile_tab_creation_content)
    override val loadingView: CommonLoadingView? get() = containerView.findViewById(R.id.profile_tab_creation_loading)
    /**
     * setTabId runs before super.onViewCreated so the id is in place before base setup, and it is
     * skipped when pageData or userId is null. The event subscription comes last, after base
     * setup.
     */
    override fun onViewCreated(view: View) {
        pageData?.userId?.let { registerAbility().setTabId(it) }
        super.onViewCreated(view)
        subscribeArtworkUpdates()
    }

    /**
     * Reports the list size on each resume, or 0 when the list is null, in addition to the
     * per-change report set up in setupRecyclerView.
     */
    override fun onResume() {
        super.onResume()
        UserProfileTracker.putIntParams(
            params = mapOf("displayed_publish_cnt" to (registerAbility().state.list?.size ?: 0))
        )
    }

    private fun subscribeArtworkUpdates() {
        LiveDataBus.observe(ArtworkPublishedEvent::class.java, this) { event ->
            val isDraftVisible =
                (registerAbility().state.list)?.any { it is ArtworkItem && it.artwork?.baseInfo?.artworkId==event.artwork.baseInfo.artworkId } ?: false

            // Insert only into the signed-in user's own tab, and only if no ArtworkItem with the same
            // artworkId is already listed, so repeated events add no duplicate; a null list counts as absent.
            if (!isDraftVisible && registerAbility().getListHelper() == AccountManager.getUserId()) {
                registerAbility().insertArtworkAtTop(event.artwork)
                // After 500 ms the list scrolls to position 0. One posted frame later, a
                // StaggeredGridLayoutManager drops its cached span assignments so that items
                // shifted by the insert are laid out again; other layout managers are left as they
                // are.
                powerList.postDelayed({
                    fun invalidateSpans() {
                        val layoutManager = powerList.layoutManager
                        if (layoutManager is StaggeredGridLayoutManager) {
                            layoutManager.invalidateSpanAssignments()
                        }
                    }
                    powerList.scrollToPosition(0)
                    powerList.post {
                        invalidateSpans()
                    }
                }, 500L)
            }
        }
    }

    override val pageId get() = tabName

    override val powerListView: PowerList get() {
        // The !! throws if the layout has no view with this id.
        return containerView.findViewById<PowerList>(R.id.profile_tab_creation_list)!!
    }

    override val refreshLayout: SmartRefreshLayout? get() {
        return containerView.findViewById(R.id.profile_tab_creation_refresh)
    }

    override fun getSharedKey() = tagLazy.value

    /**
     * Always true, since loadMoreEnabled is a constant.
     */
    override fun shouldRefreshOnStart(): Boolean = loadMoreEnabled

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        //不处理下拉触发刷新
        refreshLayout?.setEnableRefresh(false)

        //组件的viewmodel的更新
        registerAbility().selectSubscribe(
            CommonFeedCardListState::list
        ) { items ->
            UserProfileTracker.putIntParams(
                params = mapOf("displayed_publish_cnt" to (items?.size ?: 0))
            )
        }
    }
}
