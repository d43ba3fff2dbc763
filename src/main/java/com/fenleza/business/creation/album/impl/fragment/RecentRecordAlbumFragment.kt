/*
 * Shows recent creation images as a bottom-sheet grid and reports which records the user picks.
 * The shared view model pushes paged state through stateLiveData; mergeRecords rebuilds each page
 * around the current selection, and refreshList hands it to the grid adapter. When maxSelectCount
 * is above 1, taps go through toggleSelection, which keeps selectedItems, the numbered badges, the
 * bottom strip and the confirm button in step, and onConfirmClick hands the picks to
 * onConfirmListener. With a maximum of one, a tap confirms at once. The caller must set the public
 * properties before the fragment is created, because onCreate reads scene to start the first load.
 */
package com.fenleza.business.creation.album.impl.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.SharedViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.RecentScene
import butterfly.api.common.resource.kotlin.ResourceType
import com.fenleza.business.creation.album.impl.R
import com.fenleza.business.creation.album.impl.adapter.ImageUrlAdapter
import com.fenleza.business.creation.album.impl.adapter.ItemClickListener
import com.fenleza.business.creation.album.impl.adapter.ScrollerMultiTypeAdapter
import com.fenleza.business.creation.album.impl.model.RecentRecordAlbumViewModel
import com.fenleza.business.creation.album.impl.views.GridSpacingItemDecoration
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.guix.dialog.BFDialog
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.livedatabus.d.ArtworkDeletedEvent
import com.bytedance.flow.butterfly.livedatabus.observeAutoClear
import com.bytedance.flow.butterfly.media.model2.VideoModelInfo
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DateUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.preview.show as showImagePreview
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Also acts as the ItemClickListener for the bottom strip, so that tapping a strip thumbnail there
 * removes that pick.
 */
class RecentRecordAlbumFragment : BaseStatisticsBottomSheetDialogFragment(), ItemClickListener {

    companion object

    /**
     * A value of 1 gives single pick, where a tap confirms at once. Any larger value turns on
     * numbered multi-pick with the bottom strip and caps how many picks can be held.
     */
    var maxSelectCount: Int = 1

    var title: String = ""
    /**
     * A null scene falls back to RecentScene.Unknown for every refresh and loadMore call, and
     * album_scene is reported as 0.
     */
    var scene: RecentScene? = null
    var pageTag: String = ""
    var emptyIconRes: Int = R.drawable.ic_album_close
    var multiSelectMode: Boolean = false
    var dismissOnSelect: Boolean = false
    /**
     * Called from the impression reporter for each grid image that scrolls into view, not on taps.
     * It can receive two nulls when no adapter item has the reported id.
     */
    var itemCallback: ((CreationRecord?, CreationImage?) -> Unit)? = null
    var onConfirmListener: ((List<Pair<CreationRecord?, CreationImage?>>) -> Unit)? = null
    /**
     * Picks from the caller that are already selected. restorePending reads them once, on the
     * first non-empty page, and then replaces the list with an empty one.
     */
    var pendingRecords: List<Pair<CreationRecord?, CreationImage?>>? = null

    /** Selected items with adapter position tracking: Pair(item, adapterIndex) */
    private val selectedItems: MutableList<Pair<RecentRecordAlbumViewModel.RecentRecordItem, Int>> = mutableListOf()

    /** Selected item URLs for the scroller adapter */
    private val scrollerAdapter = ScrollerMultiTypeAdapter()

    /**
     * Kept so showDiscardDialog can skip opening a second dialog while one is still showing.
     */
    private var actionDialog: BFDialog? = null

    /** Added in onStart; adding it again is a no-op, so onStart never piles up callbacks. */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Once the sheet starts settling, which happens after a drag is released, the fragment
        // closes. A drag therefore always ends in dismissal instead of snapping back.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Caches the results of findViewById by view id. recordView fills it, and onDestroyView
     * empties it so that views from a destroyed hierarchy are never returned.
     */
    private val recordViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * The model is looked up against this fragment's lifecycle, and the first access in onCreate
     * starts the first load.
     */
    private val viewModel: RecentRecordAlbumViewModel by lazy {
        SharedViewModelProvider().get(lifecycle, RecentRecordAlbumViewModel::class.java)
    }

    /**
     * Reports grid items that scroll into view under the "recent_record_album" key. It is bound to
     * the album list in onViewCreated.
     */
    private val impressionHelper by lazy {
        ExposureHelper(this, "recent_record_album")
    }

    /**
     * The binder reads the maximum and the limit through lambdas, so it sees current values at
     * each bind. The adapter is built before maxSelectCount is set.
     */
    private val adapter =
        MultiTypeAdapter().apply {
            register(
                RecentRecordAlbumViewModel.RecentRecordItem::class,
                ImageItemBinder(
                    maxSelectCount = { maxSelectCount },
                    reachLimit = { selectedItems.size >= maxSelectCount },
                    fragment = { this@RecentRecordAlbumFragment },
                    onClickCallback = { item, position -> onSelectItem(item, position) },
                ),
            )
        }

    /**
     * The name comes from the caller's pageTag, so the same fragment is reported under different
     * names in different flows.
     */
    override fun getPageName(): String = pageTag

    /**
     * displayed_photo_num and album_scene are written into the map this returns, so they travel
     * with the stay-time statistics.
     */
    private fun getStatsParams(): MutableMap<String, Any?> = getStayTimeParams().params

    /**
     * The cast to T is unchecked, so asking for the wrong view class for an id fails only where
     * the result is used. Lookups that find nothing return null and are not cached, so a later
     * call after the view exists will find it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> recordView(id: Int): T? {
        recordViews[id]?.let { return it as T }
        val found = view?.findViewById<View>(id) ?: return null
        recordViews[id] = found
        return found as T
    }

    private fun clearFindViewByIdCache() {
        recordViews.clear()
    }

    /**
     * When recreated from saved state the sheet closes instead of reloading. The callbacks and
     * options are plain properties, not arguments, so a recreated instance would have none of
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        } else {
            viewModel.refresh(scene ?: RecentScene.Unknown)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recent_record_album, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * Runs on every start, after the dialog's sheet container exists, so the layout and behavior
     * of the sheet are applied once the dialog is live.
     */
    override fun onStart() {
        super.onStart()
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
            background = ColorDrawable(Color.TRANSPARENT)
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior = BottomSheetBehavior.from(this)
            // A peek height of the screen height plus 500dp is taller than the sheet can ever be,
            // so the collapsed state already shows it fully. Together with skipCollapsed, this
            // makes the sheet open expanded.
            behavior.peekHeight = ScreenUtils.getScreenHeight(context) + DimensionUtils.dpToPx(500)
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(sheetCallback)
        }
    }

    /**
     * The view is built in this order: header, grid with paging and scroll loading, then the strip
     * for multi-pick only, exposure tracking, statistics, and last the observers. The observers
     * come after the adapter is attached, so the first state update finds the list ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title.isNotEmpty()) {
            recordView<TuxTextView>(R.id.title_text)?.text = title
        }
        recordView<ImageView>(R.id.close_icon)?.setImageResource(emptyIconRes)
        // The close icon uses the caller's emptyIconRes, and a debounced tap closes the sheet.
        recordView<ImageView>(R.id.close_icon)?.setDebouncedClickListener { dismissAllowingStateLoss() }
        recordView<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            // Pull-to-refresh is off, and the footer's load-more calls onRefresh, which asks for
            // the next page instead of reloading.
            setOnLoadMoreListener { onRefresh() }
        }
        recordView<RecyclerView>(R.id.album_recycler_view)?.apply {
            val ctx = context
            layoutManager = FixedGridLayoutManager(ctx, 4)
            addItemDecoration(
                GridSpacingItemDecoration(DisplayUtils.dpToPxInt(1.5)),
            )

            adapter = this@RecentRecordAlbumFragment.adapter

            // Prefetch: paging starts while 24 items are still ahead. For example, with 100 items
            // and the last fully visible position at 76, 76 + 24 = 100 >= 100, so the next page is
            // requested. This only happens while scrolling down (dy > 0).
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
                    val lastVisibleItem = gridLayoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                    val visibleCount = lastVisibleItem + 24
                    val totalCount = recyclerView.adapter?.itemCount ?: 0
                    if (visibleCount >= totalCount && dy > 0) {
                        viewModel.loadMore(scene ?: RecentScene.Unknown)
                    }
                }
            })

            // With no item animator, the frequent notifyItemChanged calls from selection redraw
            // cells in place instead of cross-fading them.
            itemAnimator = null
        }

        // Bottom selection strip
        if (maxSelectCount > 1) {
            // The strip is only set up when more than one pick is allowed. In single-pick mode the
            // bar keeps whatever visibility the layout gives it.
            recordView<LinearLayout>(R.id.selected_bar)?.visible()
            recordView<RecyclerView>(R.id.selected_recycler_view)?.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = scrollerAdapter
                isNestedScrollingEnabled = false
                // The strip shows plain URL strings, one per pick, built from selectedItems in
                // toggleSelection and refreshSelectedStrip.
                scrollerAdapter.register(String::class, ImageUrlAdapter(this@RecentRecordAlbumFragment))
            }
            recordView<TuxTextView>(R.id.confirm_button)?.setOnClickListener { onConfirmClick() }
            // Starts the strip hidden and the confirm button disabled, because nothing is selected
            // yet.
            updateEmptyState()
        }

        // An item's exposure id is its image imgId as a string, or an empty string when it has
        // none. The reporter finds each reported id in the adapter again, by its first match,
        // before calling itemCallback.
        impressionHelper.bind(
            recyclerView = recordView<RecyclerView>(R.id.album_recycler_view),
            idProvider = { index ->
                val item = adapter.items.getOrNull(index) as? RecentRecordAlbumViewModel.RecentRecordItem
                item?.image?.imgId?.toString() ?: ""
            },
            screenReporter = { idSet, _, _ ->
                idSet.forEach { key ->
                    val item = adapter.items.firstOrNull {
                        (it as? RecentRecordAlbumViewModel.RecentRecordItem)?.image?.imgId?.toString() == key
                    } as? RecentRecordAlbumViewModel.RecentRecordItem
                    itemCallback?.invoke(item?.record, item?.image)
                }
            },
        )

        // Records the item count at view creation. refreshList overwrites it after each page is
        // merged.
        getStatsParams()["displayed_photo_num"] = adapter.items.size
        getStatsParams()["album_scene"] = scene?.value ?: 0
        observeViewModel()
    }

    /**
     * Sends the picks to the caller in selection order, as record and image pairs, and then closes
     * the sheet.
     */
    private fun onConfirmClick() {
        CommonEventTracker.trackWithContext(
            "click_choose_publish_image_confirm",
            JSONObject().apply { put("publish_image_cnt", selectedItems.size) },
            context = activity,
        )
        onConfirmListener?.invoke(selectedItems.map { it.first.record to it.first.image })
        dismissAllowingStateLoss()
    }

    /**
     * multiSelectMode opens the image preview instead of selecting. Otherwise, a maximum above 1
     * toggles the tapped item, and a maximum of 1 confirms it at once.
     */
    private fun onSelectItem(item: RecentRecordAlbumViewModel.RecentRecordItem, position: Int) {
        if (multiSelectMode) {
            @Suppress("SwallowedException")
            try {
                // The preview gets every image the view model holds and opens at the tapped
                // adapter position. The tapped cell view is passed so the preview can animate from
                // it.
                val images = viewModel.items.mapNotNull { it.image?.img }
                val recyclerView = recordView<RecyclerView>(R.id.album_recycler_view)
                val view = recordView<RecyclerView>(R.id.album_recycler_view)?.layoutManager?.findViewByPosition(position)
                showImagePreview(images, position, view, recyclerView)
            } catch (e: Exception) {
                ALog.i("RecentRecordAlbumFragment", e.message)
            }
            // Any exception from opening the preview is only logged, and the dismissOnSelect check
            // still runs.
            if (dismissOnSelect) dismissAllowingStateLoss()
            return
        }
        if (maxSelectCount > 1) {
            toggleSelection(item, position)
        } else {
            // Single pick: the tapped item goes straight to onConfirmListener as a one-element
            // list, without touching selectedItems.
            onConfirmListener?.invoke(listOf(item.record to item.image))
            if (dismissOnSelect) dismissAllowingStateLoss()
        }
    }

    /**
     * Picks are matched by image imgId, so a different item object with the same image counts as
     * already picked. At the limit, a tap on an unpicked item changes nothing, and existingIndex
     * stays -1.
     */
    private fun toggleSelection(item: RecentRecordAlbumViewModel.RecentRecordItem, position: Int) {
        var existingIndex = selectedItems.indexOfFirst { it.first.image?.imgId == item.image?.imgId }
        if (existingIndex >= 0 && existingIndex < selectedItems.size) {
            // Deselect
            item.selected = false
            item.selectedIndex = -1
            // The removed pair carries the adapter index stored when it was picked, so that exact
            // cell is redrawn without its badge.
            val removed = selectedItems.removeAt(existingIndex)
            adapter.notifyItemChanged(removed.second)
            // Each strip entry uses the small URL when present and the full URL otherwise. Picks
            // with neither are left out of the strip.
            val urls = selectedItems.mapNotNull { it.first.image?.img?.smallUrl ?: it.first.image?.img?.imageUrl }
            scrollerAdapter.setItems(urls)
            scrollerAdapter.notifyDataSetChanged()
        } else if (selectedItems.size < maxSelectCount) {
            // Select
            item.selected = true
            // The adapter position is stored with the item so later renumbering and deselection
            // can redraw the right cell.
            selectedItems.add(item to position)
            existingIndex = selectedItems.lastIndex
            val urls = selectedItems.mapNotNull { it.first.image?.img?.smallUrl ?: it.first.image?.img?.imageUrl }
            scrollerAdapter.setItems(urls)
            scrollerAdapter.notifyDataSetChanged()
            // The strip is scrolled to its newest entry, and only here, when an item is added.
            recordView<RecyclerView>(R.id.selected_recycler_view)?.scrollToPosition(scrollerAdapter.items.lastIndex)
        }
        // Runs before the renumbering, so at or near the limit every cell is redrawn at once to
        // show or clear the limit masks.
        notifyAdapterIfFull()
        // Renumber the selections from the changed slot onwards
        if (existingIndex >= 0) {
            // Renumbers from the changed slot to the end. For example, with picks A, B and C
            // (badges 1, 2, 3), removing B at slot 1 sets C to index 1, so C shows badge 2. On
            // select, the loop covers only the new last slot.
            for (i in existingIndex until selectedItems.size) {
                selectedItems[i].first.selectedIndex = i
                adapter.notifyItemChanged(selectedItems[i].second)
            }
        }
        updateEmptyState()
    }

    /**
     * The footer's load-more goes here, and it asks for the next page, the same as the scroll
     * prefetch.
     */
    private fun onRefresh() {
        viewModel.loadMore(scene ?: RecentScene.Unknown)
    }

    /**
     * The statistics count is updated on every call, even when the list does not change.
     */
    private fun refreshList(items: List<RecentRecordAlbumViewModel.RecentRecordItem>?) {
        val merged = mergeRecords(items)
        // The old items are assumed to be an unchanged prefix of the merged list. For example,
        // with 40 shown and 60 merged, only the 20 new rows at positions 40 to 59 are inserted. A
        // merged list that is no longer than the current one is not applied.
        if (adapter.items.isNotEmpty() && !merged.isNullOrEmpty()) {
            val currentSize = adapter.items.size
            val diff = merged.size - currentSize
            if (diff > 0) {
                adapter.setItems(merged)
                adapter.notifyItemRangeInserted(currentSize, diff)
            }
        } else {
            // This branch handles the first page or an empty result. An empty or null result
            // clears the grid.
            adapter.setItems(merged ?: emptyList())
            adapter.notifyDataSetChanged()
        }
        getStatsParams()["displayed_photo_num"] = adapter.items.size
    }

    /**
     * Returns null for a null or empty page, so refreshList shows an empty grid. The selection is
     * left untouched in that case.
     */
    @Suppress("LongMethod")
    private fun mergeRecords(items: List<RecentRecordAlbumViewModel.RecentRecordItem>?): List<RecentRecordAlbumViewModel.RecentRecordItem>? {
        if (items.isNullOrEmpty()) return null
        // Runs before the URI set is built, so the caller's pending picks are matched against this
        // page as well.
        restorePending()
        val result = mutableListOf<RecentRecordAlbumViewModel.RecentRecordItem>()
        // Picks are matched here by imageUri, while toggleSelection matches by imgId. The set
        // gives a fast first check before the slot-by-slot search below.
        val uris = selectedItems.mapNotNull { it.first.image?.img?.imageUri }.toHashSet()
        items.forEachIndexed { index, newItem ->
            var matched = false
            val uri = newItem.image?.img?.imageUri
            // A page item whose image URI matches a pick is replaced by the picked item object
            // itself. This keeps its flags and index. Its stored adapter position is updated to
            // its index in this page, which replaces the -1 given to pending picks.
            if (uris.contains(uri)) {
                for (i in selectedItems.indices) {
                    val selected = selectedItems.getOrNull(i)?.first
                    if (selected != null && selected.image?.img?.imageUri == newItem.image?.img?.imageUri) {
                        selected.selected = true
                        selected.selectedIndex = i
                        // Replaces the entry in the same slot, so the pick order and the badge
                        // numbers stay the same.
                        selectedItems.removeAt(i)
                        selectedItems.add(i, selected to index)
                        result.add(selected)
                        matched = true
                        break
                    }
                }
            }
            if (!matched) {
                result.add(newItem)
            }
        }

        // Posted to run after the current frame, so the strip updates once the merge has finished
        // and the view is laid out.
        recordView<RecyclerView>(R.id.selected_recycler_view)?.post {
            refreshSelectedStrip()
        }
        return result
    }

    /**
     * Moves the preselected records into the selection.
     */
    private fun restorePending() {
        // Pending picks keep their order as badge indices 0, 1, 2 and so on, but they get adapter
        // position -1 until a page item matches them. Pending entries with no image URI are
        // skipped, but they still use up an index.
        val pending = pendingRecords
        if (!pending.isNullOrEmpty()) {
            for (i in pending.indices) {
                val (record, image) = pending[i]
                if (image?.img?.imageUri != null) {
                    selectedItems.add(
                        RecentRecordAlbumViewModel.RecentRecordItem(
                            image = image,
                            record = record,
                            selected = true,
                            selectedIndex = i,
                        ) to -1
                    )
                }
            }
        }
        // Cleared even when there was nothing pending, so later pages never add the same picks
        // again.
        pendingRecords = emptyList()
    }

    /**
     * Sync the bottom selection strip visual state with selectedItems list.
     * Does NOT call scrollToPosition — strip scroll is managed by toggleSelection only.
     */
    private fun refreshSelectedStrip() {
        // Rebuilds the strip from selectedItems in order, using the small URL first and then the
        // full URL. It also updates the confirm button and the bar's visibility.
        val urls = selectedItems.mapNotNull { (item, _) ->
            item.image?.img?.smallUrl ?: item.image?.img?.imageUrl
        }
        scrollerAdapter.setItems(urls)
        scrollerAdapter.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Observers are tied to this fragment's lifecycle, so updates stop when the fragment is
     * destroyed.
     */
    private fun observeViewModel() {
        // The view model can push a position here to move the grid to that item.
        viewModel.countLiveData.observe(this) { position ->
            recordView<RecyclerView>(R.id.album_recycler_view)?.let { it.scrollToPosition(position) }
        }
        // Refresh states drive the full-page loading view and the empty view. Load-more states
        // only finish the footer and append rows.
        viewModel.stateLiveData.observe(this) { state ->
            state ?: return@observe
            // A failed refresh keeps the loading view visible behind the non-cancelable dialog,
            // which offers retry or close.
            if (state.isRefresh) {
                if (state.isLoading) {
                    recordView<CommonLoadingView>(R.id.loading_view)?.visible()
                    recordView<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.LOADING)
                } else if (state.isSuccess) {
                    recordView<CommonLoadingView>(R.id.loading_view)?.gone()
                    recordView<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(!state.hasMore)
                    refreshList(state.list)
                    val isEmpty = state.list.isNullOrEmpty()
                    recordView<LinearLayout>(R.id.empty_layout)?.let { if (isEmpty) it.visible() else it.gone() }
                } else {
                    recordView<CommonLoadingView>(R.id.loading_view)?.visible()
                    recordView<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.LOADING)
                    showDiscardDialog()
                }
            } else {
                // A load-more state is only applied once it has finished, and it passes success or
                // failure to the footer.
                if (!state.isLoading) {
                    recordView<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore(state.isSuccess)
                    recordView<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(!state.hasMore)
                    refreshList(state.list)
                }
            }
        }
        // Deleting any artwork elsewhere closes the sheet, so it never shows records that have
        // been deleted.
        observeAutoClear(ArtworkDeletedEvent::class.java, this) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The threshold is max minus one so that both crossings are covered. For example, with a
     * maximum of 9, reaching 9 shows the masks, and falling from 9 to 8 clears them. Both cases
     * redraw every cell.
     */
    private fun notifyAdapterIfFull() {
        if (selectedItems.size >= maxSelectCount - 1) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows or hides the strip and the confirm button based on whether anything is picked.
     */
    private fun updateEmptyState() {
        val isNoneSelected = selectedItems.isEmpty()
        if (isNoneSelected) {
            recordView<LinearLayout>(R.id.selected_bar)?.gone()
            recordView<View>(R.id.selected_divider)?.gone()
            recordView<RecyclerView>(R.id.selected_recycler_view)?.gone()
            recordView<TuxTextView>(R.id.confirm_button)?.text = context?.getString(R.string.recent_album_confirm)
            recordView<TuxTextView>(R.id.confirm_button)?.disable()
        } else {
            recordView<LinearLayout>(R.id.selected_bar)?.visible()
            recordView<View>(R.id.selected_divider)?.visible()
            recordView<RecyclerView>(R.id.selected_recycler_view)?.visible()
            // For example, with 3 picks the label becomes the confirm string followed by " (3)".
            recordView<TuxTextView>(R.id.confirm_button)?.text =
                context?.getString(R.string.recent_album_confirm) + " (" + selectedItems.size + ")"
            recordView<TuxTextView>(R.id.confirm_button)?.enable()
        }
    }

    /**
     * Finds the last pick whose small or full URL equals the tapped string. Because every pick is
     * already selected, toggling it always removes it and renumbers the picks after it.
     */
    override fun onUrlSelected(indicator: String) {
        var index = -1
        selectedItems.forEachIndexed { i, pair ->
            val image = pair.first.image
            if (indicator == image?.img?.smallUrl || indicator == image?.img?.imageUrl) {
                index = i
            }
        }
        if (index >= 0 && index <= selectedItems.lastIndex) {
            val (item, position) = selectedItems[index]
            toggleSelection(item, position)
        }
    }

    /**
     * Binds a single grid cell. It reads the maximum and limit through lambdas, so each bind sees
     * the fragment's current values instead of copies taken at construction.
     */
    private class ImageItemBinder(
        private val maxSelectCount: () -> Int,
        private val reachLimit: () -> Boolean,
        private val fragment: () -> Fragment?,
        private val onClickCallback: ((RecentRecordAlbumViewModel.RecentRecordItem, Int) -> Unit)?,
    ) : LayoutViewBinder<RecentRecordAlbumViewModel.RecentRecordItem>() {

        override fun getLayoutResId2(): Int {
            return R.layout.item_recent_record_album_image
        }

        /**
         * Each cell's height is set once, at creation, to a third of the screen width. The badge
         * text style is also applied once here instead of on every bind.
         */
        override fun onViewHolderCreated(holder: KotlinViewHolder) {
            val screenWidth = ScreenUtils.getScreenWidth(DisplayUtils.appContext)
            holder.itemView.setViewHeight(screenWidth / 3)
            holder.itemView.findViewById<TuxTextView>(R.id.select_index_text)?.apply {
                textSize = 14.0f
                setLineHeight(DimensionUtils.dpToPx(18))
                typeface = FontCache.loadTypeface("font/TikTok-Text-Bold.otf")
                letterSpacing = 0.03f
            }
        }

        /**
         * Every bind resets the click handlers, the video overlay and the selection state, because
         * recycled cells carry the state of their previous item.
         */
        override fun bindItem(holder: KotlinViewHolder, item: RecentRecordAlbumViewModel.RecentRecordItem) {
            holder.itemView.findViewById<SimpleDraweeView>(R.id.image_view)?.let {
                it.loadSmallImage(item.image?.img, "recent_record_album")
            }
            holder.itemView.findViewById<SimpleDraweeView>(R.id.image_view)
                ?.setOnClickListener {
                    this.onItemClick(item, holder)
                }
            // The limit mask catches taps on unpicked cells when the limit is reached, and
            // explains the limit instead of selecting.
            holder.itemView.findViewById<FrameLayout>(R.id.limit_mask)?.setOnClickListener {
                onTitleHintClick()
            }

            if (item.image?.resourceType == ResourceType.Video) {
                holder.itemView.findViewById<ImageView>(R.id.video_duration_bg)?.visible()
                val durationText = holder.itemView.findViewById<TuxTextView>(R.id.duration_text)
                // The item is stored as a tag so the background parse can tell whether this view
                // has since been rebound to another item.
                durationText?.setTag(R.id.duration_text, item)
                // Parses the video model off the main thread. A null or missing model is passed as
                // an empty string, and the duration may come out null.
                GlobalScope.safeLaunch(Dispatchers.IO) {
                    val model = VideoModelInfo.parse(item.image?.video?.videoModel ?: "")
                    val duration = model?.durationMs
                    withContext(Dispatchers.Main) {
                        // The text is only set if the view still holds the same item, so a
                        // recycled cell never shows another video's duration.
                        durationText?.takeIf { it.getTag(R.id.duration_text) === item }?.text =
                            DateUtils.formatDuration(duration)
                    }
                }
                holder.itemView.findViewById<TuxTextView>(R.id.duration_text)?.visible()
            } else {
                holder.itemView.findViewById<ImageView>(R.id.video_duration_bg)?.gone()
                holder.itemView.findViewById<TuxTextView>(R.id.duration_text)?.gone()
            }

            // Badges and masks only appear in multi-pick. Single-pick cells hide all three views.
            if (maxSelectCount() > 1) {
                // A cell counts as picked only with both the flag and an index of 0 or more. The
                // badge shows the index plus one, so slot 0 shows "1".
                val selected = item.selected && item.selectedIndex >= 0
                holder.containerView?.findViewById<FrameLayout>(R.id.select_indicator)?.isSelected = selected
                if (selected) {
                    holder.containerView?.findViewById<TuxTextView>(R.id.select_index_text)?.visible()
                    holder.containerView?.findViewById<TuxTextView>(R.id.select_index_text)?.text =
                        (item.selectedIndex + 1).toString()
                } else {
                    holder.containerView?.findViewById<TuxTextView>(R.id.select_index_text)?.gone()
                }
                holder.containerView?.findViewById<FrameLayout>(R.id.select_indicator)?.visible()

                // At the limit, unpicked cells are masked and picked cells stay tappable, so they
                // can still be removed.
                if (reachLimit() && !selected) {
                    holder.containerView?.findViewById<FrameLayout>(R.id.limit_mask)?.visible()
                } else {
                    holder.containerView?.findViewById<FrameLayout>(R.id.limit_mask)?.gone()
                }
            } else {
                holder.containerView?.findViewById<FrameLayout>(R.id.select_indicator)?.gone()
                holder.containerView?.findViewById<TuxTextView>(R.id.select_index_text)?.gone()
                holder.containerView?.findViewById<FrameLayout>(R.id.limit_mask)?.gone()
            }
        }

        private fun onItemClick(item: RecentRecordAlbumViewModel.RecentRecordItem, holder: KotlinViewHolder) {
            // Uses the position at click time instead of bind time, so rows inserted above after
            // binding do not shift the reported index.
            onClickCallback?.invoke(item, holder.bindingAdapterPosition)
        }

        /**
         * The toast text includes the current maximum, and it is only shown while the fragment
         * lambda returns non-null.
         */
        private fun onTitleHintClick() {
            if (fragment() != null) {
                TuxToaster.show(
                    DisplayUtils.appContext.getString(R.string.recent_album_select_limit, maxSelectCount()),
                )
            }
        }
    }

    /**
     * This is only reached from a failed refresh. It does nothing when the fragment has no
     * activity or a dialog is already showing.
     */
    private fun showDiscardDialog() {
        val activity = activity ?: return
        if (actionDialog?.getDialog()?.isShowing == true) return // already showing
        val dialog = DialogBuilder2(activity)
            .setCancelable(false)
            .setTitle(ResourceStrings.getString(R.string.recent_album_load_failed))
            .buttonGroup {
                // Cancel closes both the dialog and the album sheet.
                addButton(
                    this@RecentRecordAlbumFragment.getString(R.string.creation_dialog_cancel),
                    BFDialogActionType.SECONDARY,
                ) {
                    actionDialog?.dismiss()
                    dismissAllowingStateLoss()
                }

                // Primary button reloads the album
                addButton(
                    ResourceStrings.getString(R.string.recent_album_retry) ?: "",
                    BFDialogActionType.PRIMARY,
                ) {
                    // Retry starts a fresh first-page load, whose states come back through the
                    // stateLiveData observer.
                    viewModel.refresh(scene ?: RecentScene.Unknown)
                }
            }.build()
        // Kept so the showing check above and the cancel button can reach this dialog.
        actionDialog = dialog
        dialog.show()
    }

}
