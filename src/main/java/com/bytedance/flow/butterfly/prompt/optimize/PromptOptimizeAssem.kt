/*
 * Runs a panel that offers optimised versions of a prompt: a title row that mirrors the view
 * model's title state, a list of suggestion cells and a refresh button. onCreateContent binds the
 * views, registers the assem as PromptOptimizeAbility in the activity's provider scope, then wires
 * the list, the state subscriptions and the button. Callers then use the ability methods:
 * configWidget resets the request fields, updateData stores prompt, gender and flags, and
 * bindCallbacks supplies the click and request-start hooks. A title click later sends whatever
 * those fields hold, so updateData must run before the click or an empty prompt is sent.
 * setEnabled fades the container in or out, and the listener classes change its visibility at the
 * animation edges.
 */
package com.bytedance.flow.butterfly.prompt.optimize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.PageType
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setPaddings
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.provider.providerScope
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.ss.android.agilelogger.ALog

class PromptOptimizeAssem : UISlotAssem(), PromptOptimizeAbility {
    private var pageType: PageType? = null
    private var promptContainer: LinearLayout? = null
    private var titleView: BFTextView? = null
    private var optimizeLayout: LinearLayout? = null
    private var loadingAnimation: LottieAnimationView? = null
    private var onItemClick: ((String) -> Unit)? = null
    private var onRequestStart: (() -> Unit)? = null
    private var isStreaming: Boolean = false
    private var isRegenerate: Boolean = false
    private var prompt: String = ""
    private var gender: String = ""
    private var needsRefresh = false

    /**
     * Views found by id are kept so repeated getViewById calls skip the lookup; entries live as
     * long as the assem and are never cleared.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * On a miss that findViewById cannot resolve, the non-local return leaves before getOrPut
     * stores anything, so null is never cached and a later call looks the id up again.
     */
    fun getViewById(id: Int): View? {
        return viewCache.getOrPut(id) {
            containerView?.findViewById(id)
                ?: return null
        }
    }

    override fun onCreateContent() {
        super.onCreateContent()
        promptContainer = containerView.findViewById(ResourceIds.ViewIds.prompt_optimize_container)
        titleView = containerView.findViewById(ResourceIds.ViewIds.prompt_optimize_title)
        optimizeLayout = containerView.findViewById(ResourceIds.ViewIds.prompt_optimize_refresh)
        loadingAnimation = containerView.findViewById(ResourceIds.ViewIds.prompt_optimize_loading_view)
        registerAssemProvider()
        // The list gets its layout manager, cell type and decoration before subscribeState starts,
        // so the items subscription never refreshes an unconfigured list.
        setupList()
        subscribeState()
        setupOptimizeButton()
    }

    fun registerAssemProvider() {
        val activity = hostContext().findFragmentActivity()
        AssemProviderUtils.registerAbility(activity?.providerScope(), this, PromptOptimizeAbility::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = hostContext().findFragmentActivity()
        // Removes the same ability class that registerAssemProvider added, looked up through the
        // same activity scope.
        AssemProviderUtils.unregisterAbility(activity?.providerScope(), PromptOptimizeAbility::class.java)
    }

    private fun setupOptimizeButton() {
        optimizeLayout?.setMargins(DimensionUtils.dpToPx(12))
        optimizeLayout?.setDebouncedClickListener {
            InspirePromptReporter.reportRefreshDecoration(hostContext())
            // retry is left to the view model; the resulting state changes reach the UI only
            // through the subscriptions in subscribeState.
            viewModel.retry()
        }
    }

    private fun subscribeState() {
        viewModel.selectSubscribe(
            PromptOptimizeState::items
        ) {
            val recyclerView = containerView?.findViewById<PowerList>(ResourceIds.ViewIds.prompt_optimize_list)
            // The list is looked up again on each delivery, not through viewCache.
            recyclerView?.state?.refreshData(it)
            // Every non-empty item list also fires onRequestStart, so the callback runs on
            // arriving results as well as when submitPrompt starts a request.
            if (it.isNotEmpty()) {
                onRequestStart?.invoke()
            }
        }
        viewModel.selectSubscribe(
            PromptOptimizeState::titleState
        ) {
            // The refresh button is shown only for NeedExpand, NeedCompress and NeedOptimize;
            // every other state, FAIL and Perfect included, hides it.
            renderTitleState(it)
            when (it) {
                PromptOptimizeTitleState.INIT,
                PromptOptimizeTitleState.Perfect,
                PromptOptimizeTitleState.LOADING,
                PromptOptimizeTitleState.CHANGING,
                -> {
                    optimizeLayout?.gone()
                }

                PromptOptimizeTitleState.FAIL -> optimizeLayout?.gone()

                PromptOptimizeTitleState.NeedExpand,
                PromptOptimizeTitleState.NeedCompress,
                PromptOptimizeTitleState.NeedOptimize,
                -> optimizeLayout?.visible()
            }
        }
    }

    private fun renderTitleState(state: PromptOptimizeTitleState) {
        // FAIL and INIT share a padded, backgrounded, clickable title that resubmits, differing
        // only in the reported click event; LOADING and CHANGING drop horizontal padding and play
        // the animation; the four result states report the result and stop it.
        titleView?.text = titleTextFor(state)
        when (state) {
            PromptOptimizeTitleState.FAIL -> {
                ALog.d(PROMPT_TAG, "WidgetState.FAIL")
                // Reported on each delivery of FAIL, so a repeated failure is reported again.
                InspirePromptReporter.reportPolishFailure(hostContext())
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setPaddings(
                    DimensionUtils.dpToPx(10),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(10),
                    DimensionUtils.dpToPx(8),
                )
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setBackgroundResource(ResourceIds.Drawable2.bg_prompt_optimize_title)
                loadingAnimation?.gone()
                loadingAnimation?.cancelAnimation()
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setDebouncedClickListener {
                    InspirePromptReporter.updateFields(polishType = "manual")
                    InspirePromptReporter.reportClickRepolish(hostContext())
                    submitPrompt()
                }
            }

            PromptOptimizeTitleState.INIT -> {
                ALog.d(PROMPT_TAG, "WidgetState.INIT")
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setPaddings(
                    DimensionUtils.dpToPx(10),
                    DimensionUtils.dpToPx(8),
                    DimensionUtils.dpToPx(10),
                    DimensionUtils.dpToPx(8),
                )
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setBackgroundResource(ResourceIds.Drawable2.bg_prompt_optimize_title)
                loadingAnimation?.gone()
                loadingAnimation?.cancelAnimation()
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setDebouncedClickListener {
                    InspirePromptReporter.updateFields(polishType = "manual")
                    InspirePromptReporter.reportClickPolishPrompt(hostContext())
                    submitPrompt()
                }
            }

            PromptOptimizeTitleState.LOADING,
            PromptOptimizeTitleState.CHANGING,
            -> {
                ALog.d(PROMPT_TAG, "WidgetState.LOADING")
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setPaddings(
                    0,
                    DimensionUtils.dpToPx(8),
                    0,
                    DimensionUtils.dpToPx(8),
                )
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setBackgroundColor(Color.TRANSPARENT)
                loadingAnimation?.visible()
                loadingAnimation?.playAnimation()
            }

            PromptOptimizeTitleState.NeedExpand,
            PromptOptimizeTitleState.NeedCompress,
            PromptOptimizeTitleState.NeedOptimize,
            PromptOptimizeTitleState.Perfect,
            -> {
                ALog.d(PROMPT_TAG, "WidgetState.SUCCESS")
                InspirePromptReporter.reportPolishResult(hostContext())
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setPaddings(
                    0,
                    DimensionUtils.dpToPx(8),
                    0,
                    DimensionUtils.dpToPx(8),
                )
                getViewById(ResourceIds.ViewIds.prompt_optimize_title_layout)?.setBackgroundColor(Color.TRANSPARENT)
                loadingAnimation?.gone()
                loadingAnimation?.cancelAnimation()
            }
        }
    }

    private fun titleTextFor(state: PromptOptimizeTitleState): String {
        // With no host context every state maps to an empty title; otherwise each state has its
        // own string, so LOADING and CHANGING render alike but read differently.
        if (hostContext() == null) return ""
        return when (state) {
            PromptOptimizeTitleState.FAIL -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_fail)
            PromptOptimizeTitleState.INIT -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_init)
            PromptOptimizeTitleState.LOADING,
            -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_loading)

            PromptOptimizeTitleState.CHANGING,
            -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_changing)

            PromptOptimizeTitleState.NeedExpand -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_need_expand)
            PromptOptimizeTitleState.NeedCompress -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_need_compress)
            PromptOptimizeTitleState.NeedOptimize -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_need_optimize)
            PromptOptimizeTitleState.Perfect -> ResourceStrings.getString(ResourceIds.StringIds.prompt_optimize_perfect)
        }
    }

    private val viewModel: PromptOptimizeViewModel by assemViewModel()

    private fun submitPrompt() {
        // Sends the fields last written by updateData or reset by configWidget; a configWidget
        // call after updateData leaves prompt empty here.
        onRequestStart?.invoke()
        viewModel.optimizePrompt(prompt, isStreaming, isRegenerate, gender, pageType)
    }

    private fun setupList() {
        // The cast is nullable, so a missing or non-PowerList view for this id is skipped rather
        // than crashing only if the lookup returns null.
        val recyclerView = getViewById(ResourceIds.ViewIds.prompt_optimize_list) as PowerList?
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            registerCell(PromptOptimizeItemCell::class.java)
            addItemDecoration(PromptOptimizeItemDecoration())
        }
    }

    // region ======== Ability ========
    override fun getLayoutId(): Int = ResourceIds.LayoutIds.assem_prompt_optimize

    // Enabling hides the panel, disabling shows it again.
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            fadeOut()
        } else {
            fadeIn()
        }
    }

    private fun fadeIn() {
        // A fade-out that is still running leaves the container VISIBLE until it ends, so a fadeIn
        // call in that window returns here and the container still ends up gone.
        if (promptContainer?.visibility == View.VISIBLE) return
        promptContainer?.let { container ->
            ObjectAnimator.ofFloat(container, "alpha", container.alpha, 1f).apply {
                duration = 200
                interpolator = InterpolatorHolder.defaultInterpolator()
                addListener(PromptOptimizeFadeInListener(container))
            }.start()
        }
    }

    private fun fadeOut() {
        // Mirrors fadeIn: already gone means nothing to do; the container stays laid out until the
        // fade-out listener hides it.
        if (promptContainer?.visibility == View.GONE) return
        promptContainer?.let { container ->
            ObjectAnimator.ofFloat(container, "alpha", container.alpha, 0f).apply {
                duration = 200
                interpolator = InterpolatorHolder.defaultInterpolator()
                addListener(PromptOptimizeFadeOutListener(container))
            }.start()
        }
    }

    override fun isReady(): Boolean {
        val state = viewModel.getState()
        // Ready means there is something to show now or a request in flight; INIT, FAIL and the
        // result states with no items count as not ready.
        return state.items.isNotEmpty() || state.titleState == PromptOptimizeTitleState.LOADING || state.titleState == PromptOptimizeTitleState.CHANGING
    }

    override fun configWidget(pageType: PageType, refresh: Boolean) {
        // Only the request fields are reset; gender, extra report fields and the bound callbacks
        // survive, and the refresh flag is both stored and passed to the view model.
        prompt = ""
        isStreaming = false
        isRegenerate = false
        this.pageType = pageType
        needsRefresh = refresh
        viewModel.updateFlag(refresh)
    }

    override fun applyPrompt(content: String) {
        InspirePromptReporter.updateFields(
            selectedDecorationWords = content,
            isPolished = 1,
            userPrompt = content
        )
        InspirePromptReporter.reportClickWordDecoration(hostContext())
        onItemClick?.invoke(content)
        // Marking Perfect hides the refresh button through the title subscription and makes
        // dismiss keep the state instead of cancelling.
        viewModel.markPerfect()
    }

    override fun updateData(
        prompt: String,
        isStreaming: Boolean,
        isRegenerate: Boolean,
        gender: String,
        extraParams: Map<String, Any>?,
    ) {
        // Only a non-empty prompt cancels a running optimisation; an empty one lets it continue,
        // yet still overwrites the stored prompt with the empty string.
        if (prompt.isNotEmpty()) {
            viewModel.cancelOptimize()
        }
        InspirePromptReporter.updateFields(extraParams = extraParams)
        this.gender = gender
        this.prompt = prompt
        this.isStreaming = isStreaming
        this.isRegenerate = isRegenerate
    }

    override fun bindCallbacks(
        onItemClick: (String) -> Unit,
        onRequestStart: () -> Unit
    ) {
        // Calling again replaces both hooks; until the first call neither runs.
        this.onItemClick = onItemClick
        this.onRequestStart = onRequestStart
    }

    override fun dismiss() {
        val state = viewModel.getState()
        // Any state except Perfect is cancelled on dismiss, so an applied suggestion is the only
        // result kept across a dismiss.
        if (state.titleState != PromptOptimizeTitleState.Perfect) {
            viewModel.cancelOptimize()
        }

    }
    // endregion

    companion object {
        private const val PROMPT_TAG = "PromptOptimizeWidget"
    }
}

/**
 * Adds an 8 dp gap above every row except the first; position 0 and views with no adapter position
 * (-1) keep the default zero offset.
 */
private class PromptOptimizeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = DimensionUtils.dpToPx(8)
        }
    }
}

private class PromptOptimizeFadeOutListener(private val container: LinearLayout) :
    AnimatorListenerAdapter() {
    /**
     * Android calls onAnimationEnd after a cancel as well, so an interrupted fade-out still ends
     * with the container gone.
     */
    override fun onAnimationEnd(animation: Animator) {
        container.gone()
    }
}

private class PromptOptimizeFadeInListener(private val container: LinearLayout) :
    AnimatorListenerAdapter() {
    /**
     * Visibility is restored as the animation starts, so the alpha ramp from the current value up
     * to 1 is actually seen.
     */
    override fun onAnimationStart(animation: Animator) {
        container.visible()
    }
}
