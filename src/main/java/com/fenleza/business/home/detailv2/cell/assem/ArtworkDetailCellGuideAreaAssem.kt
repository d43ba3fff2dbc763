/*
 * Shows or hides an "explore more" guide overlay on an artwork detail cell, depending on whether
 * load-more is enabled for the artwork and whether the guide was already marked shown for its id.
 * add2 makes the decision for each bound item, and the page-scroll listener registered in
 * onViewCreated later records the guide as shown and tracks exposure, or hides it when another
 * page is selected. While the guide is visible, the bottom, caption, user, resource pager and
 * interaction areas are hidden, and swiping in the resource pager is turned off through their
 * abilities. The shown state lives in a synchronized map in the companion object, so every
 * instance shares it.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewStub
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.ArtworkDetailActivity
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellBottomAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellCaptionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellInteractionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellUserAreaAbility
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.MainTabItem
import com.fenleza.fly.roma.withLandTab
import com.fenleza.fly.roma.withSecondTab
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.arch.reused.proxyItem
import com.bytedance.assem.arch.reused.proxyPosition
import com.bytedance.assem.provider.getAbility
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.CommonFeedCardListViewModel
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feed.palette.FeedResourceLoader
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.buildJson
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.input.TuxTextView
import java.util.Collections
import kotlin.reflect.KClass

class ArtworkDetailCellGuideAreaAssem : ReusedUIContentAssem<ArtworkDetailCellGuideAreaAssem>(), ItemCollector<ArtworkItem> {

    /**
     * Looked up under the key "page_data"; when it is null, viewModel is null too and
     * shouldShowGuide returns false.
     */
    private val listItem: ArtworkDetailListItem? by DeferredValue(
        false,
        lazyFromAssemNoProvider(ArtworkDetailListItem::class.java, "page_data")
    )
    /**
     * The getter calls createViewModel on each access, so there is no cached instance here.
     */
    private val viewModel: CommonFeedCardListViewModel<*>?
        get() = listItem?.createViewModel(lifecycle)

    /**
     * Inflated from the stub on the first showGuide and reused after that; until then it is null,
     * so hideGuide does nothing.
     */
    private var guideView: View? = null


    /**
     * Called with the item bound to this cell; the guide appears only if it was not yet marked
     * shown for this id and load-more is enabled.
     */
    override fun add2(item: ArtworkItem) {
        if (shouldShowGuide(item.artworkId)) {
            showGuide()
        } else {
            hideGuide()
        }
    }

    override fun onViewCreated(view: View) {
        abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.setAdapterListener(object : ArtworkDetailListView.PageScrollListener {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The guide is marked shown only when this cell's page is selected with the guide
                // visible, so a cell that is bound but never selected stays eligible.
                if (position == proxyPosition) {
                    if (guideView?.isVisible == true) {
                        markGuideShown(proxyItem.artworkId)
                        trackExpose()
                    }
                } else {
                    // Another page was selected: the guide here is hidden once it no longer
                    // qualifies, for example after being marked shown; otherwise it stays up.
                    if (!shouldShowGuide(proxyItem.artworkId)) {
                        hideGuide()
                    }
                }
            }
        })
    }

    private fun showGuide() {
        // A ViewStub removes itself on inflate, so a second lookup would find nothing; the
        // inflated view is kept instead.
        if (guideView == null) {
            val stub = containerView?.findViewById<ViewStub>(R.id.guide_stub)
            guideView = stub?.inflate()
        }
        bindGuideViews()
        guideView?.visible()
        // Hides the other areas and turns off pager swiping while the guide covers the cell.
        setBottomVisible(false)
    }

    private fun hideGuide() {
        // Other areas are restored only if the guide was actually visible, so calls on a cell that
        // never showed it leave them alone.
        if (guideView?.isVisible == true) {
            guideView?.gone()
            setBottomVisible(true)
        }
    }

    private fun bindGuideViews() {
        // The gradient area is 40% of the screen height, e.g. a 2400 px screen gives 960 px.
        guideView?.findViewById<View>(R.id.view_background)?.setViewHeight((ScreenUtils.getScreenHeight(hostContext()) * 0.4).toInt())
        // The default color is applied at once and replaced when the resource loader delivers a
        // color for the first resource.
        applyBackgroundColor(ArtworkDetailActivity.getBackgroundColor())
        FeedResourceLoader.getTaskResult(this, proxyItem.artwork, proxyItem.artwork?.resourceList?.firstOrNull(), null) { _, bgColor ->
            applyBackgroundColor(bgColor)
        }
        guideView?.findViewById<TuxTextView>(R.id.tux_textview_explore_more)?.setDebouncedClickListener {
            trackClick()
            HomeSchemaModel().withLandTab(MainTabItem.TAB_HOME).withSecondTab(MainTabItem.TAB_INSPIRE).routeModel(hostContext())
        }
        // Tapping the overlay itself only hides it; it does not mark the guide shown.
        guideView?.setDebouncedClickListener {
            hideGuide()
        }
    }

    private fun setBottomVisible(visible: Boolean) {
        abilityProvider().getAbility(IArtworkDetailCellBottomAreaAbility::class.java, null)?.setBottomVisible(visible)
        abilityProvider().getAbility(IArtworkDetailCellCaptionAreaAbility::class.java, null)?.setBottomVisible(visible)
        abilityProvider().getAbility(IArtworkDetailCellUserAreaAbility::class.java, null)?.setBottomVisible(visible)
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setBottomVisible(visible)
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.setUserInputEnabled(visible)
        abilityProvider().getAbility(IArtworkDetailCellInteractionAreaAbility::class.java, null)?.setBottomVisible(visible)
    }

    private fun shouldShowGuide(artworkId: Long): Boolean {
        // Both must hold; a null view model counts as disabled.
        return !isGuideShown(artworkId) && viewModel?.isLoadMoreEnabled(artworkId) == true
    }

    private fun applyBackgroundColor(bgColor: Int) {
        // Same RGB with alpha 0, e.g. 0xFF202020 becomes 0x00202020, so the gradient fades only in
        // opacity from top to bottom.
        val transparentColor =
            Color.argb(0, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor))
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(transparentColor, bgColor)
        )
        guideView?.findViewById<View>(R.id.view_background)?.background = gradient
        // The view with this id gets the same solid color as the bottom of the gradient.
        containerView?.findViewById<View>(R.id.flow_recycleview_waterfall)?.setBackgroundColor(bgColor)
    }

    private fun markGuideShown(artworkId: Long) {
        markShown(artworkId)
    }

    /**
     * Exposure and click events both send guide_type 1.
     */
    private fun trackExpose() {
        CommonEventTracker.trackWithContext("expose_explore_more_guide", buildJson { put("guide_type", 1) }, context = hostContext())
    }


    private fun trackClick() {
        CommonEventTracker.trackWithContext("click_explore_more_guide", buildJson { put("guide_type", 1) }, context = hostContext())
    }

    companion object {
        // Artwork ids for which the guide has already been shown.
        private val updateGuideStates = Collections.synchronizedMap(ArrayMap<Long, Boolean>())

        /**
         * An id of 0 always counts as not shown, and any failure reading the map yields false.
         */
        private fun isGuideShown(artworkId: Long): Boolean {
            if(artworkId == 0L) return false
            return runCatching {
                updateGuideStates[artworkId] == true
            }.getOrDefault(false)
        }

        /**
         * An id of 0 is never recorded; a failing write is sent to ApmErrorReporter rather than
         * thrown.
         */
        private fun markShown(artworkId: Long) {
            if(artworkId == 0L) return
            runCatching { updateGuideStates[artworkId] = true }.onFailure { ApmErrorReporter.report(it) }
        }
    }
}
