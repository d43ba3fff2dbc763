/*
 * Hosts the search page: it sets the layout, sizes the header spacer to the status bar, and mounts
 * a content assem and an input assem into their containers. Once observation starts in initData,
 * each keyword emitted by the shared SearchViewModel is forwarded to the result fragment found by
 * tag. Back presses first ask the content ability about result visibility, then hide the keyboard
 * for the input ability's edit text. The base stop handling runs only through the companion's
 * dispatchPreDraw.
 */
package com.fenleza.business.home.search

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SharedViewModelProvider
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.search.input.SearchInputAbility
import com.fenleza.business.home.search.input.SearchInputAssem
import com.fenleza.business.home.search.keywords.SearchContentAbility
import com.fenleza.business.home.search.keywords.SearchContentAssem
import com.fenleza.business.home.search.result.SearchResultFragment
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.provider.ProviderExtensions
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity

class SearchActivity : TuxThemeActivity() {
    /**
     * Obtained lazily from SharedViewModelProvider, keyed by this activity's lifecycle; its first
     * access is the observe call in initData.
     */
    private val viewModel: SearchViewModel by lazy {
        SharedViewModelProvider().get(lifecycle, SearchViewModel::class.java)
    }

    private fun initNoop(){}

    /**
     * The ?. chain means a missing spacer view or missing layout params leaves the header
     * unchanged.
     */
    private fun adjustHeaderHeight() {
        findViewById<View?>(HomeResources.ViewIds.statusBarSpace)?.layoutParams?.height =
            ScreenUtils.statusBarHeight
    }

    private fun setupAssemblers() {
        // Each assem is bound to the container ID given here; content is registered before input.
        assemble {
            uiContentAssem(this@SearchActivity) {
                assemClass(SearchContentAssem::class)
                containerId(HomeResources.ViewIds.searchContentContainer)
            }
            uiContentAssem(this@SearchActivity) {
                assemClass(SearchInputAssem::class)
                containerId(HomeResources.ViewIds.searchInputContainer)
            }
        }
    }

    override fun getLayoutId(): Int? {
        return HomeResources.LayoutIds.activitySearch
    }

    override fun getPageName(): String {
        return "search"
    }

    /**
     * Header sizing and assem setup run only after super.initViews has returned.
     */
    override fun initViews() {
        super.initViews()
        adjustHeaderHeight()
        setupAssemblers()
        initNoop()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Only the keyword of each pair is used. If no fragment tagged "search_result_fragment" is
        // attached, or it is another type, the as? cast gives null and nothing happens.
        viewModel.searchResults.observe(this) { (keyword, _) ->
            val searchResultFragment =
                supportFragmentManager.findFragmentByTag("search_result_fragment") as? SearchResultFragment
            searchResultFragment?.updateTrackingParams(keyword)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchPreDraw(activity: SearchActivity) {
            activity.stopActivity()
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (throwable: Throwable) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * Exposes super.onStop, because the onStop override below never calls super itself; removing
     * this call would skip the base class's stop handling.
     */
    fun stopActivity() {
        super.onStop()
    }

    /**
     * When the content ability reports a visible result, this calls setResultVisible(true) and
     * returns without leaving the page. Otherwise it hides the keyboard for the input ability's
     * edit text, which is null if no input ability is found, and then performs the default back.
     */
    override fun onBackPressed() {
        if (AssemProviderUtils.getAbility(
                ProviderExtensions.getProviderOwner(this),
                SearchContentAbility::class.java,
                null
            )?.isResultVisible() == true
        ) {
            AssemProviderUtils.getAbility(
                ProviderExtensions.getProviderOwner(this),
                SearchContentAbility::class.java,
                null
            )?.setResultVisible(
                true
            )
            return
        }
        KeyboardUtil.hideKeyboard(
            this,
            AssemProviderUtils.getAbility(
                ProviderExtensions.getProviderOwner(this),
                SearchInputAbility::class.java,
                null
            )?.getEditText()
        )
        super.onBackPressed()
    }

    /**
     * The base onStop is reached only through dispatchPreDraw and then stopActivity.
     */
    override fun onStop() {
        dispatchPreDraw(this)
    }
}
