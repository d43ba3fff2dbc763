/*
 * Binds a full-width block of artwork templates that scrolls sideways inside a feed list.
 * onViewHolderCreated does the setup that does not depend on item data: it sets full span, the
 * horizontal layout, shimmer on scroll, and the badge font. bindItem then wires each item's
 * exposure tracking, child adapter, click paths and badge. Exposure helpers are cached per blockId
 * in a map shared by every bind of this binder. Taps on an artwork or on the title bar clear the
 * block's badge in HomeTabBadgeStore before they forward the click. The pull-left gesture opens
 * the same screen but does not clear the badge.
 */
package com.fenleza.business.home.creation.tab.binder

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.detail.ReplicaTemplatesActivity
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem
import com.fenleza.business.home.creation.detail.adapter.ArtworkItem2
import com.fenleza.business.home.creation.detail.model.ReplicaTemplatesSchemaModel
import com.fenleza.business.home.creation.tab.item.CreationHorizontalTemplatesItem
import com.fenleza.business.home.creation.tab.view.list.CreationHorizontalItemDecoration
import com.fenleza.business.home.creation.tab.view.list.CreationTabRecyclerView
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.reddot.HomeTabBadgeStore
import com.bytedance.flow.butterfly.reddot.HomeTabModel
import com.bytedance.flow.butterfly.reddot.RedDotTracker
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.widget.PullLeftToLoadMoreLayout
import com.bytedance.flow.butterfly.widget.shimmer.ShimmerListener
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView

/**
 * When lifecycleOwner is null, handleItemClick returns early and the see-all screen is never
 * opened. clickBlock receives the block's id together with the tapped artwork.
 */
class CreationHorizontalBinder(
    private val lifecycleOwner: LifecycleOwner?,
    private val clickBlock: (Long, Artwork) -> Unit
) : LayoutViewBinder<CreationHorizontalTemplatesItem>() {
    override fun getLayoutResId2(): Int = R.layout.item_creation_horizontal

    override fun onViewHolderCreated(holder: KotlinViewHolder) {
        super.onViewHolderCreated(holder)
        val lp = holder.itemView.layoutParams
        // Inside a staggered grid, the block must span every column, so its horizontal list gets
        // the full width. Other layout managers leave the params untouched.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
        val creationHorizontalRecyclerView =
            holder.containerView?.findViewById<CreationTabRecyclerView>(R.id.creationHorizontalRecyclerView)
        creationHorizontalRecyclerView?.let {
            it.initRecyclerView {
                layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
                decoration = CreationHorizontalItemDecoration()
            }

            // Start shimmer on visible items when idle, stop it while scrolling
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Only holders that implement ShimmerListener react to this. Any other holder
                // type, or a position with no attached holder, fails the safe cast and is skipped.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val layoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()

                    for (i in first..last) {
                        val view =
                            recyclerView.findViewHolderForAdapterPosition(i) as? ShimmerListener
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            view?.onShimmerStart()
                        } else {
                            view?.onShimmerStop()
                        }
                    }
                }
            })
        }

        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time. The non-null assertion throws if the layout has no badge view.
        val newPoint: TuxTextView = holder.containerView?.findViewById<TuxTextView>(R.id.tvPartNewBadge)!!
        newPoint.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            newPoint.context.resources.getDimension(R.dimen.new_badge_text_size)
        )
        newPoint.typeface = FontCache.loadTypeface("font/MiSans-Regular.otf")
    }

    /**
     * Keyed by blockId and filled lazily. Nothing shown here removes entries, so there is one
     * helper for each distinct block ever bound.
     */
    private val exposureHelpers = mutableMapOf<Long, ExposureHelper>()

    override fun bindItem(
        holder: KotlinViewHolder,
        item: CreationHorizontalTemplatesItem
    ) {
        // Rebinding a block that was already seen reuses its helper instead of creating a new one.
        val exposureHelper = exposureHelpers.getOrPut(item.blockId) {
            ExposureHelper(lifecycleOwner, "creation_horizontal_${item.blockId}")
        }
        val horizontalRecyclerView =
            holder.containerView?.findViewById<CreationTabRecyclerView>(R.id.creationHorizontalRecyclerView)
        // The first lambda maps an adapter position to an artwork id string. A position outside
        // artWorkList falls back to the default. The second lambda reports each visible id, and
        // target can be null when no artwork matches that id.
        exposureHelper.bind(horizontalRecyclerView, {
            item.artWorkList.getOrNull(it)?.baseInfo?.artworkId?.toString() ?: ""
        }, { visible, reportWrapper, addToPending ->
            visible.forEach { visibleId ->
                val target = item.artWorkList.find { it.baseInfo.artworkId.toString() == visibleId }
                FeedMobReporter.reportExposeEffectTemplate(holder.context, item.blockId, target)
            }
        }, { reportId, success, fail ->
            val viewLifecycle = holder.itemView.findViewTreeLifecycleOwner()
            // Browse reporting happens only while the item view is attached under a lifecycle
            // owner. Otherwise the report is silently skipped.
            viewLifecycle?.let {
                FeedMobReporter.reportBrowseArtworks(
                    it,
                    reportId,
                    success,
                    fail
                )
            }

        })
        holder.containerView?.findViewById<BFTextView>(R.id.tvBlockTitle)?.text = item.blockTitle
        holder.containerView?.findViewById<BFTextView>(R.id.tvBlockTitle)?.requestLayout()
        // A new adapter is built on every bind, so the click lambdas capture the current item and
        // holder rather than stale ones.
        holder.containerView?.findViewById<CreationTabRecyclerView>(R.id.creationHorizontalRecyclerView)?.let {
            val multiTypeAdapter = MultiTypeAdapter()
            // Both registered binders share the same click order: clear the badge, invoke
            // clickBlock, then report the click.
            multiTypeAdapter.register(
                ArtworkItem2::class.java, CreationShimmerBinder {
                    clearFeaturedBadge(holder, item)
                    clickBlock(item.blockId, it)
                    FeedMobReporter.reportClickEffectTemplate(holder.context, item.blockId, it)
                })
            multiTypeAdapter.register(ArtworkItem::class.java, CreationDetailBinder {
                clearFeaturedBadge(holder, item)
                clickBlock(item.blockId, it)
                FeedMobReporter.reportClickEffectTemplate(holder.context, item.blockId, it)
            })
            multiTypeAdapter.setItems(item.artWorkList.map {
                // A Portrait artwork becomes ArtworkItem and is drawn by CreationDetailBinder.
                // Every other type becomes ArtworkItem2 and is drawn by CreationShimmerBinder.
                if (it.baseInfo.type == ArtworkType.Portrait) {
                    ArtworkItem(it)
                } else {
                    ArtworkItem2(it)
                }
            })
            it.adapter = multiTypeAdapter
        }

        holder.containerView?.findViewById<PullLeftToLoadMoreLayout>(R.id.pullLeftToLoadMoreLayout)?.let {
            it.setLoadMoreBlock {
                // clickType 1 marks a pull-left entry and 0 marks a title-bar tap. This value is
                // passed through unchanged to reportSeeAllClick.
                handleItemClick(holder.context, item, 1)
            }
        }
        holder.containerView?.findViewById<LinearLayout>(R.id.inner_title_bar)!!.setDebouncedClickListener {
            clearFeaturedBadge(holder, item)
            handleItemClick(holder.context, item, 0)
        }

        //红点
        val newPoint: TuxTextView = holder.containerView?.findViewById<TuxTextView>(R.id.tvPartNewBadge)!!
        // The badge shows only if all three hold: item.canUseNewPoint, the featured reset flag,
        // and the store reporting this block as visible. Once clearFeaturedBadge marks a block
        // cleared, later binds keep its badge GONE.
        val hasNewPoint = with(HomeTabBadgeStore) {
            isBlockVisible(newPoint.context, "featured", item.blockId)
        }
        val canUseRedPoint = HomeTabModel.isFeaturedBadgeReset()
        newPoint.visibility = if (item.canUseNewPoint && canUseRedPoint && hasNewPoint) View.VISIBLE else View.GONE
        if (newPoint.visibility == View.VISIBLE) {
            // The red-dot exposure is reported on every bind that leaves the badge visible, so
            // rebinding the same block reports it again.
            RedDotTracker.exposeRedDot(
                "today_featured",
                2,
                -1,
                context = newPoint.context
            )
        }

    }

    private fun clearFeaturedBadge(
        holder: KotlinViewHolder,
        model: CreationHorizontalTemplatesItem
    ) {
        // Persists the cleared state and then hides the badge directly, so the current view
        // updates without waiting for a rebind.
        HomeTabBadgeStore.markBlockCleared(
            holder.context,
            "featured",
            model.blockId
        )
        val target = holder.containerView?.findViewById<TuxTextView>(R.id.tvPartNewBadge)!!
        target.visibility = View.GONE
    }

    private fun handleItemClick(
        context: Context,
        item: CreationHorizontalTemplatesItem,
        clickType: Int
    ) {
        // Without a lifecycle owner there is nothing to scope the screen state to, so the click
        // does nothing.
        val lifecycle = lifecycleOwner?.lifecycle ?: return
        // The templates state is created from the lifecycle and blockId, and initialized with the
        // list and offset, before the route runs. Any exception from these steps is reported and
        // swallowed. If an earlier step throws, the see-all click is never reported.
        try {
            ReplicaTemplatesActivity.create(lifecycle, item.blockId)
                .initialize(item.blockId, item.artWorkList, item.blockOffset)
            ReplicaTemplatesSchemaModel(item.blockId, item.blockTitle).routeModel(context)
            FeedMobReporter.reportSeeAllClick(
                item.blockId,
                item.blockType.value.toString(),
                clickType
            )
        } catch (e: Exception) {
            ApmErrorReporter.reportException(e)
        }
    }
}
