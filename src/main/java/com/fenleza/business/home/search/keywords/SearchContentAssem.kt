/*
 * Coordinates the keyword area of the search page. It assembles the history, recommend and
 * suggestion child assems into their containers, owns a single result fragment, and switches
 * between the suggestion state and the result state. onViewCreated registers this assem as
 * SearchContentAbility in the activity scope, builds the children, and adds the result fragment up
 * front with its container hidden. onDestroy removes that registration. A submitted query goes to
 * an event report, then the shared SearchViewModel, then search history, and only then is the
 * result container shown. Sibling abilities are fetched from the provider on each call, and each
 * call is skipped when its ability is absent.
 */
package com.fenleza.business.home.search.keywords

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.SharedViewModelProvider
import butterfly.api.community.search.kotlin.SearchSource
import com.fenleza.business.home.HomeResources.ViewIds
import com.fenleza.business.home.search.SearchViewModel
import com.fenleza.business.home.search.input.SearchInputAbility
import com.fenleza.business.home.search.keywords.history.SearchHistoryAbility
import com.fenleza.business.home.search.keywords.history.SearchHistoryAssem
import com.fenleza.business.home.search.keywords.recommend.SearchRecommendAssem
import com.fenleza.business.home.search.keywords.suggestion.SearchSuggestionAbility
import com.fenleza.business.home.search.keywords.suggestion.SearchSuggestionAssem
import com.fenleza.business.home.search.result.SearchResultFragment
import com.fenleza.business.home.search.result.SearchResultView
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsActivity
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.provider.ProviderExtensions
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class SearchContentAssem : UIContentAssem(), SearchContentAbility {
    
    /**
     * Fetched through SharedViewModelProvider on this lifecycle, so the instance is shared with
     * others that ask on the same lifecycle. It is first resolved inside submitSearch.
     */
    private val viewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }
    /**
     * Created once by addResultFragment and reused afterwards. This is the instance that replace()
     * places into the result container.
     */
    private var resultFragment: SearchResultView? = null
    
    /**
     * Sends a click_search event carrying the final query, the raw typed text and the numeric
     * value of the search source, bound to the host context.
     */
    private fun reportClickSearch(query: String, type: Int, rawQuery: String) {
        val eventParam = JSONObject().apply {
            put("search_query", query)
            put("raw_query", rawQuery)
            put("search_query_type", type)
        }
        CommonEventTracker.trackWithContext("click_search", eventParam, context = hostContext())
    }

    /**
     * Removes the registration made in onViewCreated. Nothing happens when the activity or its
     * scope cannot be found.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterAbility()
    }

    /**
     * The ability is registered and the children assembled before hideResultFragment adds the
     * result fragment, so the fragment starts out hidden.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        registerAbility()
        initAssembly()
        hideResultFragment()
        initHook()
    }
    
    private fun initHook() {
    }

    /**
     * Binds this instance as SearchContentAbility in the activity's provider scope. This is
     * silently skipped when no activity or scope is found.
     */
    private fun registerAbility() {
        AssemProviderUtils.findActivity(this)?.let { activity ->
            ProviderExtensions.findScope(activity)?.let { provider ->
                AssemProviderUtils.registerAbility(provider, this, SearchContentAbility::class.java)
            }
        }
    }

    private fun unregisterAbility() {
        AssemProviderUtils.findActivity(this)?.let { activity ->
            ProviderExtensions.findScope(activity)?.let { provider ->
                AssemProviderUtils.unregisterAbility(provider, SearchContentAbility::class.java)
            }
        }
    }
    
    /**
     * Each child assem is inflated into its own container id with this assem as parent. The
     * suggestion child later receives queries via SearchSuggestionAbility.
     */
    private fun initAssembly() {
        assemble {
            uiContentAssem(this@SearchContentAssem) {
                assemClass(SearchHistoryAssem::class)
                containerId(ViewIds.searchHistoryContainer)
            }
            uiContentAssem(this@SearchContentAssem) {
                assemClass(SearchRecommendAssem::class)
                containerId(ViewIds.searchRecommendContainer)
            }
            uiContentAssem(this@SearchContentAssem) {
                assemClass(SearchSuggestionAssem::class)
                containerId(ViewIds.searchSuggestionContainer)
            }
        }
    }

    /**
     * 显示 SearchResultFragment
     */
    private fun showResultFragment() {
        // Reveals the container and puts the input into editing mode. It then tells the fragment
        // found by the shared tag that it is visible and stops the activity tracking it. If the
        // tag lookup misses, the fragment steps are skipped.
        containerView.findViewById<FrameLayout?>(ViewIds.searchResultContainer)?.visible()
        AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), SearchInputAbility::class.java, null)
            ?.setEditing(true)
        AssemProviderUtils.findActivity(this)?.apply {
            val fm = supportFragmentManager
            val fragment = fm.findFragmentByTag("search_result_fragment")
            if (fragment is SearchResultFragment) {
                fragment.setResultVisible(true)
                (AssemProviderUtils.findActivity(this@SearchContentAssem)
                        as? BaseStatisticsActivity)
                    ?.untrackFragment(fragment)
            }
        }
    }

    /**
     * 隐藏 SearchResultFragment
     */
    private fun hideResultFragment() {
        // Only the container is hidden here. The fragment stays added so that later calls can
        // still find it by tag.
        containerView.findViewById<FrameLayout?>(ViewIds.searchResultContainer)?.invisible()
        addResultFragment()
    }


    private fun addResultFragment() {
        if (resultFragment == null) {
            resultFragment = SearchResultFragment()
        }
        AssemProviderUtils.findActivity(this)?.supportFragmentManager?.let { fm ->
            resultFragment?.let { resultView ->
                val fragment = resultView as SearchResultFragment
                // This guard stops a repeated call from running another replace transaction with
                // the fragment that is already added.
                if (fragment.isAdded) {
                    ALog.d("SearchContentAssem", "fragment is added")
                    return
                }
                // The tag search_result_fragment is the one showResultFragment and
                // setResultVisible look up. commitAllowingStateLoss lets the commit go through
                // even after the activity has saved its state.
                fm.beginTransaction()
                    .replace(
                        ViewIds.searchResultContainer,
                        fragment,
                        "search_result_fragment"
                    )
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * setResultVisible(false) hides the result container and shows the keyboard before the
     * suggestion list receives the query.
     */
    override fun showSuggestion(query: String) {
        setResultVisible(false)
        AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), SearchSuggestionAbility::class.java, null)
            ?.updateQuery(query)
    }

    /**
     * 执行搜索并显示结果
     */
    override fun submitSearch(query: String, type: SearchSource, rawQuery: String) {
        // The order is fixed: report the click, push the keyword and query to the shared view
        // model, record history, then reveal the results.
        reportClickSearch(query, type.value, rawQuery)
        viewModel.postKeyword(query, type)
        viewModel.setSearchQuery(query, type.value, rawQuery)
        AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), SearchHistoryAbility::class.java, null)
            ?.search(query)
        showResultFragment()
    }

    override fun setResultVisible(visible: Boolean) {
        // Only a true flag clears the input text. The steps below run for both values.
        if (visible) {
            AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), SearchInputAbility::class.java, null)
                ?.setQuery("")
        }
        AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this), SearchInputAbility::class.java, null)
            ?.setEditing(false)
        // For either flag value the container is hidden, the keyboard is shown, and the fragment
        // is told it is not visible while the activity resumes tracking it.
        containerView.findViewById<FrameLayout?>(ViewIds.searchResultContainer)?.invisible()
        KeyboardUtil.showKeyboard(
            AssemProviderUtils.findActivity(this),
            AssemProviderUtils.getAbility(AssemProviderUtils.getProvider(this),
                SearchInputAbility::class.java,
                null
            )?.getEditText()
        )
        AssemProviderUtils.findActivity(this)?.apply {
            val fm = supportFragmentManager
            val fragment = fm.findFragmentByTag("search_result_fragment")
            if (fragment is SearchResultFragment) {
                fragment.setResultVisible(false)
                (AssemProviderUtils.findActivity(this@SearchContentAssem) as? BaseStatisticsActivity)
                    ?.trackFragment(fragment)
            }
        }
    }

    /**
     * Returns false when the container view is missing, because a null visibility never equals
     * VISIBLE.
     */
    override fun isResultVisible(): Boolean {
        return containerView.findViewById<FrameLayout?>(ViewIds.searchResultContainer)?.visibility == View.VISIBLE
    }

    companion object
}
