/*
 * Drives the profile's liked tab as a feed card list. The user id from the tab's page data keys an
 * Activity-scoped view model and is given to it before the base class starts its first load. The
 * base class gets its views, empty view and error view through the overrides here. The number of
 * shown items goes to UserProfileTracker on resume and on each list change. A true like-status
 * flag scrolls the list back to the top.
 */
package com.fenleza.business.profile.tabs.liked.assem

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.tabs.common.model.ProfileTabPageData
import com.fenleza.business.profile.tabs.liked.model.ProfileLikedTabListViewModel
import com.fenleza.business.profile.tabs.liked.views.LikedEmptyView
import com.fenleza.business.profile.tabs.liked.views.LikedLockedView
import com.fenleza.business.profile.utils.UserProfileTracker
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.flow.butterfly.feed.CommonFeedCardListAssem
import com.bytedance.flow.butterfly.feed.CommonFeedCardListState
import com.bytedance.flow.butterfly.feed.base.BaseListViewModel
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.PowerList

class ProfileLikedTabListAssem : CommonFeedCardListAssem() {


    companion object {

        /**
         * Jumps to item 0, then posts the span invalidation so it runs after that jump is laid
         * out. Any layout manager other than StaggeredGridLayoutManager fails the cast, so the
         * post does nothing.
         */
        private fun ProfileLikedTabListAssem.scrollToTopAndInvalidate() {
            powerList.scrollToPosition(0)
            powerList.post {
                val lm = powerList.layoutManager
                (lm as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
            }
        }
    }

    /**
     * Together with the init block further down, this brackets the property initializers between
     * them, which Kotlin runs in declaration order.
     */
    init {
        MethodCollector.i(6443)
    }

    /**
     * Resolved from the assem under this class and the key "page_data" on first read; pageData
     * reads it through value on every access.
     */
    private val pageDataLazy: Lazy<ProfileTabPageData?> = DeferredValue(
            true,
            LazyProviders.lazyFromAssem(this, ProfileTabPageData::class.java, "page_data")
    )

    private val pageData: ProfileTabPageData?
        get() {
            MethodCollector.i(6497)
            val value = pageDataLazy.value
            MethodCollector.o(6497)
            return value
        }

    override val listName: String = "ProfileLikedTab"

    /**
     * Computed once on first read, so the key stays tied to the userId seen at that moment; a null
     * pageData or userId passes null to keyFor.
     */
    private val cacheKey by lazy { ProfileLikedTabListViewModel.keyFor(pageData?.userId) }

    /**
     * Returns null when there is no context. The my-or-others choice uses viewModel.userId as it
     * stands when the view is created.
     */
    override fun createEmptyView(): View? {
        return context
                ?.let { LikedEmptyView(it).apply {  updateEmptyState(viewModel.userId)} }
    }

    override fun createCommonAbility(): IArtworkDetailService.CommonAbility {
        return IArtworkDetailService.CommonAbility(
                canSlideInProfile = true,
                deleteAfterReport = false
        )
    }

    /**
     * Scoped to the Activity and keyed by getSharedKey(), which returns cacheKey.
     */
    override val viewModel: ProfileLikedTabListViewModel by assemViewModel(scope = AssemVMScope.Activity, keyFactory = { getSharedKey() })

    init {
        MethodCollector.o(6443)
    }

    override val contentContainer: ViewGroup?
        get() = containerView.findViewById<ViewGroup>(ProfileResources.Id.tab_content_container)

    override val loadingView: CommonLoadingView?
        get() = containerView.findViewById<CommonLoadingView>(ProfileResources.Id.tab_loading_view)

    private val cachedViews = mutableMapOf<Int, View>()

    /**
     * Only hits are cached, so a missing id returns null and is looked up again on the next call.
     * Nothing here clears the map.
     */
    override fun findCachedView(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            view = containerView?.findViewById<View>(id)
            if (view != null) {
                cachedViews[id] = view
            }
        }
        return view
    }

    /**
     * Only error code -6201 gets a view, the locked one; any other code, or null, gives no error
     * view.
     */
    override fun createErrorView(errorCode: Int?): View? {
        return  when (errorCode) {
          -6201  -> context?.let{ LikedLockedView(it) }
           else -> null
        }
    }

    override fun shouldRefreshOnStart(): Boolean = true

    override fun onViewCreated(view: View) {
        // The tab's user is the view model's before the first load, which super starts.
        pageData?.userId?.let { viewModel.userId = it }
        super.onViewCreated(view)
    }

    /**
     * Runs after super and records the current list size, or 0 when the list is null.
     */
    override fun onResume() {
        super.onResume()
        UserProfileTracker.putIntParams(
                mapOf("displayed_liked_cnt" to (viewModel.state.list?.size ?: 0))
        )
    }

    /**
     * The !! throws if the container has no view with this id.
     */
    override val powerListView: PowerList
        get() = containerView.findViewById<PowerList>(ProfileResources.Id.profile_tab_creation_list)!!

    override val refreshLayout: SmartRefreshLayout?
        get() = containerView.findViewById<SmartRefreshLayout>(ProfileResources.Id.tab_refresh_layout)

    override fun getSharedKey(): String = cacheKey

    /**
     * Load more is switched off after super's setup has run, so this is the setting left in place.
     */
    override fun setupRecyclerView() {
        super.setupRecyclerView()
        refreshLayout?.enableLoadMore(false)

        // Bind state to tracker
        viewModel.selectSubscribe(CommonFeedCardListState::list) {
            // Fires on every list change: a list of 12 cards records 12, and a null list records
            // 0.
            UserProfileTracker.putIntParams(mapOf("displayed_liked_cnt" to (it?.size ?: 0)))
        }

        // Scroll to top and invalidate span assignments once the flag turns true.
        viewModel.likeStatusLiveData.observe(this) {
            if(it == true){
                // Only true acts, and false or null are ignored. The scroll waits 500 ms, and the
                // observer is bound to this assem's lifecycle.
                powerList.postDelayed({
                    scrollToTopAndInvalidate()
                }, 500)
            }
        }
    }
}
