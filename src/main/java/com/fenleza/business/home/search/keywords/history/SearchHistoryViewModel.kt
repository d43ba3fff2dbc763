/*
 * Keeps the signed-in user's recent search queries in memory and stores them as JSON in shared
 * preferences under a key for each user. The first load reads storage and picks a display mode
 * from the item count. Later loads only rebuild the visible list from memory in that mode.
 * saveQuery, removeItem and clearHistory edit the list, adjust the mode, persist and then refresh.
 */
package com.fenleza.business.home.search.keywords.history

import android.content.SharedPreferences
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.edu.common.clock.GsonHelper
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.ies.powerlist.page.PageResult
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog

internal class SearchHistoryViewModel : AssemListViewModel<SearchHistoryState, HistoryItem, Int>() {

    /**
     * COLLAPSE shows three of more than three items. EXPAND shows all of them once collapse()
     * leaves COLLAPSE. EXPAND_NO_BOTTOM shows all of three or fewer, and UNKNOWN means storage is
     * unread.
     */
    enum class SearchHistoryStateType {
        EXPAND, EXPAND_NO_BOTTOM, COLLAPSE, EMPTY, UNKNOWN
    }

    private val preferences: Lazy<SharedPreferences> = lazy {
        val appContext = ProcessContext.getApplication()
        KevaPreferencesCache.getPreferences(appContext, spName, false)
    }

    /**
     * Source of truth after the first load, with the newest query first.
     */
    private val historyItems = mutableListOf<HistoryItem>()

    /**
     * Set when refresh() is called during a load; updateListState then clears it and runs the
     * deferred refresh.
     */
    @Volatile
    private var refreshPending = false

    companion object {
        private const val spName = "SEARCH_HISTORY"
        private const val spKeyPrefix = "SEARCH_HISTORY_KEY"
    }

    private fun loadHistory(): PageResult<Int> {
        return try {
            // Storage is read only while the mode is UNKNOWN, so later loads reuse the in-memory
            // list.
            if (stateValue.searchHistoryStateType != SearchHistoryViewModel.SearchHistoryStateType.UNKNOWN) {
                PageResult.success(data = applyStateToList(stateValue.searchHistoryStateType, mutableListOf()))
            } else {
                historyItems.clear()
                val storedHistory = readStoredHistory()
                historyItems.addAll(storedHistory)
                // Example: 5 stored items give COLLAPSE, 2 give EXPAND_NO_BOTTOM and none give
                // EMPTY.
                val stateType = if (historyItems.isEmpty()) SearchHistoryViewModel.SearchHistoryStateType.EMPTY
                else if (historyItems.size <= 3) SearchHistoryViewModel.SearchHistoryStateType.EXPAND_NO_BOTTOM
                else SearchHistoryViewModel.SearchHistoryStateType.COLLAPSE
                // The mode must be set first, because the list is built from stateValue.
                setStateImmediate { copy(searchHistoryStateType = stateType) }
                PageResult.success(data = applyStateToList(stateValue.searchHistoryStateType, mutableListOf()))
            }
        } catch (e: Exception) {
            // Any failure, such as a parse error, becomes a failed page result.
            ALog.d("SearchHistoryViewModel", "requestRecommendTopic: e:${e.message}")
            PageResult.fail(e)
        }
    }

    private fun readStoredHistory(): List<HistoryItem> {
        // Without a user id there is no key, so the history is empty.
        ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()?.userId?.let { userId ->
            val jsonString = preferences.value.getString(spKeyPrefix + userId, "") ?: ""
            return Gson().fromJson(jsonString, Array<HistoryItem>::class.java)?.toList()
                ?: emptyList()
        }
        return emptyList()
    }

    // A collapsed list shows only the first three entries.
    private fun applyStateToList(stateType: SearchHistoryViewModel.SearchHistoryStateType, list: MutableList<HistoryItem>): MutableList<HistoryItem> {
        // Appends to the given list. COLLAPSE needs at least three items, which holds because that
        // mode is set only when the count exceeds three.
        when (stateType) {
            SearchHistoryViewModel.SearchHistoryStateType.EXPAND,
            SearchHistoryViewModel.SearchHistoryStateType.EXPAND_NO_BOTTOM -> list.addAll(historyItems)
            SearchHistoryViewModel.SearchHistoryStateType.COLLAPSE ->
                list.addAll(historyItems.subList(0, 3))
            SearchHistoryViewModel.SearchHistoryStateType.EMPTY -> list.clear()
            else -> {
            }
        }
        return list
    }

    /**
     * The key is ignored, so every page and refresh yields the same list.
     */
    override suspend fun loadPage(key: Int): PageResult<Int> {
        return loadHistory()
    }

    override suspend fun onRefresh(): PageResult<Int> {
        return loadHistory()
    }

    /**
     * Only lowers the mode: 0 items give EMPTY and 1 to 3 give EXPAND_NO_BOTTOM. Example: removing
     * one of 4 collapsed items leaves 3 in EXPAND_NO_BOTTOM.
     */
    fun removeItem(item: HistoryItem) {
        historyItems.remove(item)
        if (historyItems.isEmpty()) {
            setStateImmediate { copy(searchHistoryStateType = SearchHistoryStateType.EMPTY) }
        } else if (historyItems.size <= 3) {
            setStateImmediate { copy(searchHistoryStateType = SearchHistoryStateType.EXPAND_NO_BOTTOM) }
        }
        persist()
        refresh()
    }

    override fun updateListState(newListState: AssemListStateWrapper<HistoryItem>) {
        setStateImmediate { copy(listState = newListState) }
        // Runs a refresh deferred by refresh() once the new state is no longer Loading.
        if (refreshPending && stateValue.refreshState() !is Loading) {
            refreshPending = false
            refresh()
        }
    }

    fun saveQuery(query: String) {
        // A repeated query moves to the front without changing the count or the mode.
        if (historyItems.any { it.history == query }) {
            val historyItem = historyItems.first { it.history == query }
            historyItems.remove(historyItem)
            historyItems.add(0, HistoryItem(query))
        } else {
            historyItems.add(0, HistoryItem(query))
            // Example: 3 items in EXPAND_NO_BOTTOM plus a new query make 4, which switches to
            // COLLAPSE. An EXPAND list stays expanded.
            if (stateValue.searchHistoryStateType == SearchHistoryViewModel.SearchHistoryStateType.EMPTY) {
                setStateImmediate { copy(searchHistoryStateType = SearchHistoryViewModel.SearchHistoryStateType.EXPAND_NO_BOTTOM) }
            } else if (stateValue.searchHistoryStateType == SearchHistoryViewModel.SearchHistoryStateType.EXPAND_NO_BOTTOM
                && historyItems.size > 3) {
                setStateImmediate { copy(searchHistoryStateType = SearchHistoryViewModel.SearchHistoryStateType.COLLAPSE) }
            }
            // Keep at most ten queries; the oldest one is dropped.
            if (historyItems.size > 10) {
                historyItems.removeAt(historyItems.lastIndex)
            }
        }
        persist()
        refresh()
    }

    override fun refresh() {
        // While one is already loading, this defers the refresh until it ends, so loads do not overlap.
        if (stateValue.refreshState() is Loading) {
            refreshPending = true
            return
        }
        super.refresh()
    }

    /**
     * Writes the whole list under the user's key, and nothing if there is no user id. apply()
     * commits asynchronously.
     */
    fun persist() {
        ServiceLocator.getService(IProfileService::class)?.getUserInfoResponse()
            ?.userId?.let { userId ->
                preferences.value.run {
                    edit().putString(spKeyPrefix + userId,
                        GsonHelper.toJson(historyItems.toTypedArray()))
                }.apply()
            }
    }

    /**
     * Shows all items only when the mode is COLLAPSE; otherwise it does nothing.
     */
    fun collapse() {
        if (stateValue.searchHistoryStateType == SearchHistoryViewModel.SearchHistoryStateType.COLLAPSE) {
            setStateImmediate { copy(searchHistoryStateType = SearchHistoryViewModel.SearchHistoryStateType.EXPAND) }
            refresh()
        }
    }

    /**
     * The stored entry is overwritten with the emptied list, not removed.
     */
    fun clearHistory() {
        setStateImmediate { copy(searchHistoryStateType = SearchHistoryViewModel.SearchHistoryStateType.EMPTY) }
        historyItems.clear()
        persist()
        refresh()
    }

    /**
     * Starting in UNKNOWN makes the first load read storage.
     */
    override fun defaultState() = SearchHistoryState()

}
