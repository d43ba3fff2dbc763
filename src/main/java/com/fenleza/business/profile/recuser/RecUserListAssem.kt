/*
 * Shows recommended users either as one horizontal row or as a two-column grid, and a
 * RecUserConfig read from the assem decides the layout, paging, text and callbacks. initPowerList
 * sets the view model's tag, page size and cursor flag, calls the base setup, then starts a
 * refresh. onViewCreated registers this class as a RecUserListAbility and starts the exposure,
 * follow and refresh observers; onDestroy disposes the two subscription handles and unregisters
 * the ability. A successful refresh passes its size to setItemCount, which reveals padding, title,
 * footer and the pull-left entry only for a non-empty list. The config's sceneKey ties together
 * the list tag, the view model key and the ability registration.
 */
package com.fenleza.business.profile.recuser

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.R
import com.fenleza.fly.roma.RecUserDetailSchemeModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.viewModel.DisposableHandle
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.base.BaseListAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.profile.RecUserConfig
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserListViewModel
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserListState
import com.bytedance.flow.butterfly.profile.recommendUser.RecUserMobUtils
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItem
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserItemCell
import com.bytedance.flow.butterfly.profile.recommendUser.cell.RecUserListAbility
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.widget.NestedPowerList
import com.bytedance.flow.butterfly.widget.PullLeftToLoadMoreLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.list.DualTextView
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.header.HeaderItem
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.input.TuxTextView
import com.ss.android.agilelogger.ALog

/**
 * The RecUserListAbility members at the end (cover, follow, setListObserver, updateCardIdBoxed)
 * are what this class offers through the ability registered in onViewCreated.
 */
class RecUserListAssem : BaseListAssem<Int, RecUserListViewModel>(), RecUserListAbility {


    companion object {
        private const val TAG = "RecUserListAssem"
        private const val LIST_HAS_FOOTER = true
    }

    /**
     * Inflated in initPowerList only when showEmpty is set, and stays null otherwise, so
     * setItemCount's visible() call does nothing in that case.
     */
    private var headerView: View? = null

    /**
     * Set by observeRefresh and disposed in onDestroy, together with itemRemovedHandle.
     */
    private var refreshHandle: DisposableHandle? = null

    private var itemRemovedHandle: DisposableHandle? = null

    /**
     * Computed once, so onViewCreated and onDestroy register and unregister against the same
     * provider scope.
     */
    private val providerLazy = lazy {
        ProviderExtensions.findProviderScope(this)
    }

    /**
     * Read from the assem under key_rec_user_config; the layout, paging, texts and callbacks below
     * all come from it.
     */
    private val configValue: RecUserConfig by DeferredValue(
        true,
        lazyFromAssemNoProvider(RecUserConfig::class.java, "key_rec_user_config")
    )

    /**
     * Builds the list on the first read of powerList. The !! means R.id.rec_user_list must already
     * be in containerView at that point. The built list gets the scene key as its tag, the
     * horizontal padding, a layout manager and its one cell type.
     */
    private val listLazy: Lazy<NestedPowerList> = lazy {
        containerView.findViewById<NestedPowerList>(R.id.rec_user_list)!!.apply {
            tag = configValue.sceneKey
            // When deleting cells is disabled the item animator is removed; otherwise the list
            // keeps the animator it already has.
            if (!configValue.enableDeleteCell) {
                itemAnimator = null
            }
            setPadding(
                /* left = */ configValue.listHorizontal,
                /* top = */ 0,
                /* right = */ configValue.listHorizontal,
                /* bottom = */ 0
            )
            // true gives a single left-to-right row, and false gives a grid whose header rule is
            // below.
            val lm = when (configValue.isHorizontal) {
                true -> LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                false -> GridLayoutManager(
                    requireContext(),
                    2 // 横向两列
                ).apply {
                    // Looks up the powerList's own items. A header at position 0 returns 2 and
                    // fills both columns, each user cell returns 1, and a position past the end
                    // makes getOrNull null, which also returns 1.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) =
                            when {
                                // header 横向填满
                                this@RecUserListAssem.powerList.state.items.getOrNull(position) is HeaderItem -> 2
                                else -> 1
                            }
                    }
                }
            }
            layoutManager = lm

            registerCells(RecUserItemCell::class.java)
        }
    }

    /**
     * Fragment-scoped, with a key that embeds sceneKey, so a scene "a" uses key rec_user_list_vm_a
     * and a different scene gets a different key.
     */
    val recUserViewModel: RecUserListViewModel by assemViewModel<RecUserListState, RecUserListViewModel>(
        scope = AssemVMScope.Fragment,
        keyFactory = { "rec_user_list_vm_${configValue.sceneKey}" }
    )

    override val viewModel: RecUserListViewModel
        get() = recUserViewModel

    /**
     * Applied through listTransformer. With pageLimit 6 and 10 cells only the first 6 are kept; a
     * limit of 0 or below passes the list through unchanged.
     */
    private val pageLimitTransformer: ((List<CellModel>) -> List<CellModel>) = {
        if (configValue.pageLimit > 0) {
            it.take(configValue.pageLimit)
        } else {
            it
        }
    }

    /**
     * Written only by the horizontal scroll listener when scrolling stops; while it is null, cover
     * falls back to the last list item.
     */
    private var coverImage: Image? = null

    /**
     * Called with the refreshed list size. A count of 0 changes nothing, so the header stays gone
     * and pull-left stays disabled, as initPowerList left them.
     */
    private fun setItemCount(count: Int) {
        if (count > 0) {
            containerView.setPadding(
                /* left = */ 0,
                /* top = */ configValue.topPadding,
                /* right = */ 0,
                /* bottom = */ configValue.bottomPadding
            )
            headerView?.visible()
            // 设置标题
            configValue.titleText
                .takeUnless { it.isNullOrEmpty() }
                ?.let {
                    containerView.findViewById<LinearLayout>(R.id.title_container)?.visible()
                    containerView.findViewById<LinearLayout>(R.id.title_container)?.setPadding(
                        /* left = */ configValue.titleHorizontal,
                        /* top = */ 0,
                        /* end = */ configValue.titleHorizontal,
                        /* bottom = */ 0
                    )
                    containerView.findViewById<TuxTextView>(R.id.title)?.text = it
                    // The close button calls the config's onRefresh callback and reports the close
                    // event, passing null as the second argument.
                    containerView.findViewById<ImageView>(R.id.close)?.setDebouncedClickListener { _ ->
                        configValue.callback?.onRefresh()
                        RecUserMobUtils.reportCloseRelatedUser(requireContext(), null)
                    }
                }

            // 设置 footer
            configValue.footerText
                .takeUnless { it.isNullOrEmpty() }
                ?.let {
                    containerView.findViewById<TuxTextView>(R.id.footer)?.visible()
                    containerView.findViewById<TuxTextView>(R.id.footer)?.setPadding(
                        /* left = */ configValue.titleHorizontal,
                        /* top = */ 0,
                        /* end = */ configValue.titleHorizontal,
                        /* bottom = */ 0
                    )
                    containerView.findViewById<TuxTextView>(R.id.footer)?.text = it
                }

            // 横向时支持左拉查看更多
            if (configValue.isHorizontal) {
                // Pull-left opens only with no page limit or with an exactly filled page. With
                // pageLimit 6, a list of 6 enables it and opens the detail route for this scene,
                // while a list of 4 keeps it disabled.
                if (configValue.pageLimit == 0 || count == configValue.pageLimit) {
                    containerView.findViewById<PullLeftToLoadMoreLayout>(R.id.pull_left_layout)?.disabled = false
                    containerView.findViewById<PullLeftToLoadMoreLayout>(R.id.pull_left_layout)?.setLoadMoreVisible(true)
                    containerView.findViewById<PullLeftToLoadMoreLayout>(R.id.pull_left_layout)?.setLoadMoreBlock {
                        RecUserDetailSchemeModel(configValue.sceneKey).routeModel(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Passes each follow status event that FollowUserHelper sends to this observer on to the view
     * model's updateFollowStatus.
     */
    private fun observeFollow() {
        FollowUserHelper.addObserver(this) {
            onFollowStatus(it)
        }
    }

    private fun onFollowStatus(status: FollowUserStatus) {
        recUserViewModel.updateFollowStatus(status)
    }

    /**
     * A failed refresh reports 0 to onTabSelected, the same as an empty success. On success, the
     * list size (0 if the list is null) drives setItemCount and onTabSelected. A vertical list
     * with no data also shows the empty view that initPowerList installed.
     */
    private fun observeRefresh() {
        refreshHandle = recUserViewModel.asyncSubscribe(
            RecUserListState::refreshState,
            onFail = {
                configValue.callback?.onTabSelected(0)
            },
            onSuccess = {
                val data = recUserViewModel.state.list?.size ?: 0
                ALog.i(
                    TAG,
                    "Scene[${configValue.sceneKey}] refreshState onSuccess, data size = $data"
                )
                setItemCount(data)
                configValue.callback?.onTabSelected(data)
                if (!configValue.isHorizontal && data == 0) {
                    // Only the vertical layout gets this empty state; a horizontal list with no
                    // data just stays blank.
                    containerView.findViewById<CommonLoadingView>(R.id.loading_view)
                        ?.updateStatus(CommonLoadingView.Status.EMPTY)
                }
            }
        )
        // itemRemovedState carries the remaining item count, and it reaching 0 asks the config
        // callback to refresh.
        itemRemovedHandle = recUserViewModel.asyncSubscribe(
            RecUserListState::itemRemovedState,
            onSuccess = {
                ALog.i(
                    TAG,
                    "Scene[${configValue.sceneKey}] itemRemovedState onSuccess, itemCount = $it"
                )
                if (it == 0) {
                    // 列表已全部移除
                    configValue.callback?.onRefresh()
                }
            }
        )
    }

    /**
     * Attached only for horizontal lists. When scrolling stops, the first fully visible position
     * picks the cover. If no item is fully visible, the position is NO_POSITION (-1), getOrNull
     * yields null and coverImage becomes null. A non-RecUserItem such as a header also gives null.
     */
    private fun observeScroll() {
        containerView.findViewById<NestedPowerList>(R.id.rec_user_list)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = containerView.findViewById<NestedPowerList>(R.id.rec_user_list)?.layoutManager
                    val index =
                        (lm as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
                    coverImage = containerView.findViewById<NestedPowerList>(R.id.rec_user_list)?.state?.items?.getOrNull(
                        index
                    )?.let {
                        (it as? RecUserItem)?.relationRecInfo?.coverImage
                    }
                }
            }
        })
    }

    // ---- 曝光相关 ----

    private val exposureLazy = lazy {
        ExposureHelper(this, "rec_user")
    }

    private val recUserExposure by exposureLazy

    /**
     * The first lambda maps a position to its user id string, or an empty string when there is no
     * RecUserItem there. The second looks up each id again in the current list and reports that
     * item. The third drops ids that do not parse as Long and requests exposure for the rest.
     */
    private fun observeExposure() {
        recUserExposure.bind(
            powerList,
            {
                (recUserViewModel.state.list?.getOrNull(it) as? RecUserItem)?.relationRecInfo?.recommendUserInfo?.userId?.toString()
                    ?: ""
            },
            { idSet, _, _ ->
                idSet.forEach { id ->
                    val item =
                        recUserViewModel.state.list?.firstOrNull { (it as? RecUserItem)?.relationRecInfo?.recommendUserInfo?.userId?.toString() == id }
                    RecUserMobUtils.reportExposeRelatedUser(requireContext(), item as? RecUserItem)
                }
            },
            { idSet, _, _ ->
                val ids = mutableListOf<Long>()
                // The ids are the selector's user ids, not list positions.
                idSet.forEach { id -> id.toLongOrNull()?.let { userId -> ids.add(userId) } }
                RecUserMobUtils.requestRecUserExposure(ids)
            }
        )
    }

    // ---- 生命周期 ---- //

    override fun initPowerList() {

        // The tag, page size and cursor flag are set before super.initPowerList and the refresh
        // below, so the first request already uses them. The page size is pageLimit when it is
        // positive and 20 otherwise; pageLimit 6 gives pages of 6, the same count that
        // pageLimitTransformer keeps.
        recUserViewModel.setVmTag(configValue.sceneKey)
        recUserViewModel.setPageSize(
            if (configValue.pageLimit > 0) {
                configValue.pageLimit
            } else {
                20
            }
        )
        recUserViewModel.setUseCursor(configValue.updateGlobalOffset)
        super.initPowerList()

        // If cached list state already exists, it is re-dispatched instead of fetched again;
        // otherwise a refresh is started.
        // The list always shows its footer, so a new view refreshes; the cached list is re-dispatched
        // only for a config without one.
        if (!LIST_HAS_FOOTER) {
            val listState = recUserViewModel.state.list
            if (!listState.isNullOrEmpty()) {
                recUserViewModel.state.list?.let { data ->
                    recUserViewModel.dispatchList(data)
                }
            } else {
                recUserViewModel.refresh()
            }
        } else {
            recUserViewModel.refresh()
        }
        // The header is inflated with no parent, added to the list and hidden until setItemCount
        // sees a non-empty list.
        if (configValue.showEmpty) {
            headerView =
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_rec_user_header, null)
            powerList.addHeader(headerView!!)

            headerView?.gone()
        }

        // Disabled by default; only setItemCount turns it back on, for a horizontal list.
        containerView.findViewById<PullLeftToLoadMoreLayout>(R.id.pull_left_layout)?.disabled = true

        // 非横向需要换上缺省页
        if (!configValue.isHorizontal) {
            // Replaces the loading view's empty state with a view that shows the empty title and
            // description strings.
            containerView.findViewById<CommonLoadingView>(R.id.loading_view)?.let { loadingView ->
                val emptyView = requireContext()?.let { context ->
                    DualTextView(context)
                        .apply {
                            setTexts(
                                ResourceStrings.getString2(R.string.rec_user_empty_title),
                                ResourceStrings.getString2(R.string.rec_user_empty_desc)
                            )
                        }
                }
                loadingView.setCustomEmptyView(emptyView)
            }
        }

        if (configValue.isHorizontal) {
            observeScroll()
        }
    }

    override val profileState: RecUserConfig
        get() = configValue

    /**
     * A new PageConfig is built on each read, so a later change to enableLoadMore shows up the
     * next time this is read.
     */
    override val listConfig: PageConfig
        get() = PageConfig()
            .apply {
                // The page size is the view model's (initPowerList); the paddings are setItemCount's.
                hasNext = configValue.enableLoadMore
            }

    /**
     * The first read runs listLazy's setup.
     */
    override val powerList: PowerList by listLazy

    override val listTransformer: ((List<CellModel>) -> List<CellModel>)?
        get() = pageLimitTransformer

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Registered under sceneKey, so several lists in one provider scope stay apart; onDestroy
        // removes it under the same key.
        AssemProviderUtils.registerAbility(providerLazy.value, this, RecUserListAbility::class.java, configValue.sceneKey)
        observeExposure()
        observeFollow()
        observeRefresh()
    }

    /**
     * Disposing both handles stops the refresh and item-removal callbacks from reaching this assem
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshHandle?.dispose()
        itemRemovedHandle?.dispose()
        // 移除提供的能力
        AssemProviderUtils.unregisterAbility(providerLazy.value, RecUserListAbility::class.java, configValue.sceneKey)
    }

    /**
     * Prefers the image chosen at the last scroll stop. Otherwise it uses the cover of the last
     * list item when that item is a RecUserItem, and null otherwise.
     */
    override val cover: Image? get() {
        return coverImage ?: recUserViewModel.state.list?.lastOrNull()?.let {
            (it as? RecUserItem)?.relationRecInfo?.coverImage
        }
    }

    override fun follow(followUserStatus: FollowUserStatus) {
        FollowUserHelper.doFollow(followUserStatus)
    }

    override fun setListObserver(relationRecItem: RecUserItem) {
        // Removes the given item from the view model's list.
        recUserViewModel.removeItem(relationRecItem)
    }

    /**
     * A null userId does nothing; otherwise this opens that user's home page route.
     */
    override fun updateCardIdBoxed(userId: Long?) {
        userId?.let {
            UserHomePageSchemeModel(userId.toString()).routeModel(requireContext())
        }
    }
}
