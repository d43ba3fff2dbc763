/*
 * Shows the search history list and its header action inside a list content assem, backed by an
 * activity-scoped SearchHistoryViewModel. onCreateContent registers this assem as the activity's
 * SearchHistoryAbility, subscribes to view model state, and only then triggers refresh();
 * onDestroy persists the history and removes the registration. One subscription sizes the list
 * from the number of entries, and another switches container visibility and the header action
 * according to searchHistoryStateType. Queries arriving through search() are stored via the view
 * model, and the search input's keyboard is hidden when scrolling settles or the collapsed state
 * is bound.
 */
package com.fenleza.business.home.search.keywords.history

import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.input.SearchInputAbility
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.provider.getComponentProvider
import com.bytedance.tux.input.TuxTextView
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

/**
 * 搜索历史
 */

class SearchHistoryAssem : UIListContentAssem(), SearchHistoryAbility {

    companion object

    /**
     * Only scroll-state changes matter here, so onScrolled is left empty.
     */
    private val scrollListener = object: RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        // 滑动结束时，隐藏键盘
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The input ability is looked up on every idle event rather than cached; if none
                // is registered, a null edit text is passed to hideKeyboard.
                val ability = AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this@SearchHistoryAssem), SearchInputAbility::class.java, null)
                KeyboardUtil.hideKeyboard(AssemProviderUtils.getActivity(this@SearchHistoryAssem), ability?.getEditText())
            }
        }
    }

    /**
     * Resolved on first access; the !! throws if the container layout lacks the list id. Fixed
     * size is safe to declare because subscribe() sets the list height explicitly.
     */
    override val list: PowerList by lazy {
        containerView.findViewById<PowerList>(HomeResources.ViewIds.search_history_list)!!.apply {
            setHasFixedSize(true)
            addOnScrollListener(scrollListener)
            registerCell(HistoryCell::class.java)
        }
    }

    /**
     * Scoped to the activity (the history cells take the same one) and keyed by the view model's class name.
     */
    internal val viewModel: SearchHistoryViewModel by assemViewModelInternal(
        SearchHistoryViewModel::class,
        AssemVMScope.Activity,
        { "assem_" + SearchHistoryViewModel::class.java.name },
        { this },
        null
    )

    /**
     * initRefresh is false because onCreateContent calls viewModel.refresh() itself; hasNext
     * starts true and two items are preloaded.
     */
    override fun createPageConfig(): PageConfig {
        val config = PageConfig()
        config.initRefresh = false
        config.preloadSize = 2
        config.hasNext = true
        return config
    }

    /**
     * Exposes the view model to the list framework, typed with SearchHistoryState, HistoryItem
     * cells and an Int key.
     */
    override fun getListViewModel(): AssemListViewModel<*, *, *> {
        return viewModel as AssemListViewModel<SearchHistoryState, HistoryItem, Int>
    }

    /**
     * Subscribing before refresh() lets the subscribers see the state that the refresh
     * produces.
     */
    override fun onCreateContent() {
        super.onCreateContent()
        // The ability is registered before refresh so other components can reach search() as soon
        // as content exists.
        registerProvider()
        subscribe()
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        ALog.d("SearchHistoryAssem", "onDestroy")
        // History is persisted before the ability registration is removed, so the last saved
        // queries survive the assem.
        viewModel.persist()
        unregisterProvider()
    }

    /**
     * COLLAPSE shows a "more" label with an icon, EXPAND_NO_BOTTOM hides the action entirely, and
     * any other type (EXPAND in practice) shows a "clear" label that opens the confirmation
     * dialog.
     */
    private fun bindState(type: SearchHistoryViewModel.SearchHistoryStateType) {
        val txvClear = containerView.findViewById<TuxTextView>(HomeResources.ViewIds.search_history_action)
        if (type == SearchHistoryViewModel.SearchHistoryStateType.COLLAPSE) {
            txvClear?.text = ResourceStrings.getString(HomeResources.StringIds.search_history_more)
            txvClear?.visible()
            val drawableRight = hostContext()?.resources?.getDrawable(HomeResources.DrawableIds.search_history_more_icon)
            // setCompoundDrawables draws using the drawable's own bounds, so without this 14dp by
            // 14dp box the icon would not appear.
            drawableRight?.setBounds(0, 0, DimensionUtils.dpToPx(14), DimensionUtils.dpToPx(14))
            txvClear?.setCompoundDrawables(null, null, drawableRight, null)
            txvClear?.setDebouncedClickListener {
                val ability = AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this@SearchHistoryAssem), SearchInputAbility::class.java, null)
                KeyboardUtil.hideKeyboard(hostContext(), ability?.getEditText())
                // Tapping the label in the COLLAPSE state hides the keyboard and calls collapse()
                // on the view model.
                viewModel.collapse()
            }
            // Enlarges the tappable area by 8dp around the small label.
            txvClear?.expandTouchArea(DimensionUtils.dpToPx(8))
            val ability = AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this@SearchHistoryAssem), SearchInputAbility::class.java, null)
            KeyboardUtil.hideKeyboard(hostContext(), ability?.getEditText())
        } else if (type == SearchHistoryViewModel.SearchHistoryStateType.EXPAND_NO_BOTTOM) {
            txvClear?.gone()
        } else {
            txvClear?.visible()
            txvClear?.text = ResourceStrings.getString(HomeResources.StringIds.search_history_clear)
            // The same view is reused across states, so the icon set in the COLLAPSE branch is
            // removed here.
            txvClear?.setCompoundDrawables(null, null, null, null)
            txvClear?.setDebouncedClickListener {
                showClearDialog()
            }
        }
    }

    private fun subscribe() {
        // Whenever refreshState changes, the list height becomes entries × 44dp; for example, 3
        // entries give 132dp in pixels, and a null list gives 0.
        viewModel.asyncSubscribe(SearchHistoryState::refreshState) {
            val list = containerView.findViewById<PowerList>(HomeResources.ViewIds.search_history_list)
            val params = list?.layoutParams
            if(params != null){
                // One 44dp row per history entry
                params.height = viewModel.state.listState.list?.size?.times(DimensionUtils.dpToPx(44)) ?: 0
            }
            // Reassigning layoutParams makes the view request a new layout, so the changed height
            // takes effect.
            containerView.findViewById<PowerList>(HomeResources.ViewIds.search_history_list)?.layoutParams = params

        }
        // Reacts only when searchHistoryStateType changes. EMPTY hides the whole container, and
        // UNKNOWN leaves the current view untouched.
        viewModel.selectSubscribe(SearchHistoryState::searchHistoryStateType) {
            when (it) {
                SearchHistoryViewModel.SearchHistoryStateType.EXPAND -> {
                    containerView.visible()
                    bindState(SearchHistoryViewModel.SearchHistoryStateType.EXPAND)
                }

                SearchHistoryViewModel.SearchHistoryStateType.COLLAPSE -> {
                    containerView.visible()
                    bindState(SearchHistoryViewModel.SearchHistoryStateType.COLLAPSE)
                }

                SearchHistoryViewModel.SearchHistoryStateType.EMPTY -> {
                    containerView.gone()
                }

                SearchHistoryViewModel.SearchHistoryStateType.EXPAND_NO_BOTTOM -> {
                    containerView.visible()
                    bindState(SearchHistoryViewModel.SearchHistoryStateType.EXPAND_NO_BOTTOM)
                }

                SearchHistoryViewModel.SearchHistoryStateType.UNKNOWN -> {}

            }
        }
    }

    private fun showClearDialog() {
        val activity = AssemProviderUtils.getActivity(this)
        // Without an activity there is nothing to host the dialog, so the call returns silently.
        if (activity == null) {
            return
        }
        // The dialog cannot be dismissed by back or outside taps. The cancel button has no
        // handler, and only the destructive confirm button logs the event and clears the history.
        DialogBuilder2(activity)
            .setTitle(ResourceStrings.getString(HomeResources.StringIds.search_history_clear_title))
            .setMessage(ResourceStrings.getString(HomeResources.StringIds.search_history_clear_message))
            .setCancelable(false)
            .buttonGroup {
                // A missing string resource falls back to an empty button label.
                addButton(
                    text = ResourceStrings.getString(HomeResources.StringIds.search_history_clear_cancel) ?: "",
                    actionType = BFDialogActionType.SECONDARY
                )
                addButton(
                    text = ResourceStrings.getString(HomeResources.StringIds.search_history_clear_confirm) ?: "",
                    actionType = BFDialogActionType.DESTRUCTIVE,
                    onClick = {
                        CommonEventTracker.trackWithContext(
                            "click_search_history_delete_all",
                            JSONObject(),
                            context = this@SearchHistoryAssem.hostContext()
                        )
                        viewModel.clearHistory()
                    }
                )
                setForceVertical(false)
            }
            .build().show()

    }

    private fun registerProvider(){
        // Without an activity, or when getComponentProvider returns null, nothing is registered
        // and unregisterProvider() likewise does nothing.
        getComponentProvider(AssemProviderUtils.getActivity(this) ?: return)?.let {
            AssemProviderUtils.registerAbility(it, this, SearchHistoryAbility::class.java)
        }
    }

    // Removes the registration made by registerProvider()
    private fun unregisterProvider(){
        getComponentProvider(AssemProviderUtils.getActivity(this) ?: return)?.let {
            AssemProviderUtils.unregisterAbility(it, SearchHistoryAbility::class.java)
        }
    }

    /**
     * Stores the query in history through the view model; no search is run here.
     */
    override fun search(query: String) {
        viewModel.saveQuery(query)
    }
}
