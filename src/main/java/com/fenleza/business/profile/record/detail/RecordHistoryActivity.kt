/*
 * Shows the generation history of one work as a two-column grid of record cards, each with prompt
 * and description rows, and offers paging, multi-select and deletion of the whole work. The work
 * id comes from a serialized scheme model in the launching intent and is passed to
 * RecordHistoryViewModel and to the assembled multi-select slot. The view model publishes page
 * state, errors, toasts and lists of records through LiveData. observeViewModel turns those into
 * loading-view states, grid updates computed by DiffCallback, and nav bar labels. Every exit goes
 * through setResultAndFinish, which posts a WorkResultEvent and returns the work id to the caller.
 */
package com.fenleza.business.profile.record.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.transition.Fade
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.R
import com.fenleza.business.profile.feedbackdelete.FeedbackDelete
import com.fenleza.business.profile.pushtips.PushTipsBanner
import com.fenleza.business.profile.record.animator.RecordHistoryDeleteItemAnimator
import com.fenleza.business.profile.record.detail.adapter.RecordDetailBinder
import com.fenleza.business.profile.record.detail.adapter.RecordHistoryCardBinder
import com.fenleza.business.profile.record.detail.adapter.RecordHistoryItemBinder
import com.fenleza.business.profile.record.detail.assem.RecordHistoryMultiSelectAssem
import com.fenleza.business.profile.record.detail.assem.RecordHistoryMultiSelectAssemV2
import com.fenleza.business.profile.record.detail.manage.RecordActions
import com.fenleza.business.profile.record.detail.model.RecordHistoryExpandData
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.fenleza.business.profile.record.detail.model.WorkIdHolder
import com.fenleza.business.profile.record.detail.widget.RecordHistoryItemDecoration
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.extensions.addAllSafe
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.home.event.WorkUpdateEvent
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.livedatabus.event.WorkResultEvent
import com.bytedance.flow.butterfly.media.focus.OScrollStateHelper
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.push.StrongNoticeGuideScene
import com.bytedance.flow.butterfly.push.StrongNoticeGuideUtil
import com.bytedance.flow.butterfly.record.detail.RecordHistoryBaseData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.recyclerview.builder.initRecyclerView
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.recyclerView.FixedGridLayoutManager
import com.bytedance.services.apm.api.a_2
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.navigation.action.TextNavAction
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

class RecordHistoryActivity : TuxThemeActivity(), SimPlayerFactory {

    /**
     * Created in initList and set to null in onDestroy, so every use goes through a safe call.
     */
    private var adapter: MultiTypeAdapter? = null
    /**
     * Built in onCreate before super.onCreate, because initList passes it into the card and prompt
     * binders when views are set up.
     */
    private var viewModel: RecordHistoryViewModel? = null
    /**
     * Built on first use in showDeleteSheet and kept for later taps; onDestroy drops the
     * reference.
     */
    private var actionSheet: TuxActionSheet? = null
    /**
     * Banner inside push_guide_container; it is refreshed whenever the records contain images that
     * are still being generated.
     */
    private var stateView: PushTipsBanner? = null
    /**
     * Attached to the list in onResume and released in onPause, so it exists only while the page
     * is in the foreground.
     */
    private var scrollStateHelper: OScrollStateHelper? = null

    private fun readSchemeModel(): RecordHistoryPageSchemeModel? {
        return schemaModel
    }

    /**
     * Read once from the "param_schema_model" extra; the safe cast gives null if the extra is
     * missing or of another type, and callers then fall back to a work id of 0L. Because it is
     * lazy, a later intent from onNewIntent does not replace it.
     */
    private val schemaModel: RecordHistoryPageSchemeModel? by lazy {
        intent?.extras?.getSerializable("param_schema_model") as? RecordHistoryPageSchemeModel
    }

    /**
     * Backing list that is handed to the adapter through setItems; the exposure callbacks also
     * read it, by position and by image id.
     */
    private var cards: MutableList<RecordHistoryBaseData> = mutableListOf()

    private fun initStateView() {
        stateView = PushTipsBanner(findViewById<FrameLayout>(R.id.push_guide_container))
        stateView?.show()
    }

    private fun initList() {
        // Exposure tracking keys each visible row by its cover image id; rows that are not cards
        // have no cover and so yield no real id.
        exposureHelper.bind(
            findViewById<RecyclerView>(R.id.rv),
            { pos ->
                val card = cards.getOrNull(pos) as? RecordHistoryCardData
                card?.coverImg?.imgId?.toString() ?: ""
            },
            { idSet, _, _ ->
                idSet.forEach { id ->
                    val card = cards.firstOrNull { c -> c.relatedRecord?.creationImgs?.any { it.imgId.toString() == id } == true }
                    val record = card?.relatedRecord
                    val image = record?.creationImgs?.firstOrNull { it.imgId.toString() == id }

                    val argsMap = JSONObject()
                    // Missing record fields fall back to 0L, so an id with no matching card is
                    // still reported.
                    argsMap.put("work_id", record?.workId ?: 0L)
                    argsMap.put("record_id", record?.recordId ?: 0L)
                    argsMap.put("image_uri", image?.img?.imageUri)
                    argsMap.put("template_id", record?.templateId?.firstOrNull() ?: 0L)
                    // Video creation images are reported as type 2 and all others as type 1.
                    argsMap.put("image_type", if (image.isVideoCreationImage()) 2 else 1)
                    argsMap.put("image_id", id)
                    CommonEventTracker.trackWithContext(
                        "expose_generated_image",
                        argsMap,
                        context = this@RecordHistoryActivity
                    )
                }
            }
        )
        // Each row type has its own binder; the card and prompt binders get the view model so
        // their clicks can reach it.
        adapter = MultiTypeAdapter()
        adapter?.register(RecordHistoryCardData::class.java, RecordHistoryCardBinder(viewModel))
        adapter?.register(RecordHistoryExpandData::class.java, RecordDetailBinder())
        adapter?.register(RecordHistoryPromptData::class.java, RecordHistoryItemBinder(viewModel))

         findViewById<RecyclerView>(R.id.rv)!!.initRecyclerView {
             // The grid has two columns. For example, two non-video cards in a row take span 1
             // each, while a prompt row takes span 2 and sits alone.
             val layoutManager = FixedGridLayoutManager(this@RecordHistoryActivity, 2).apply {
                 spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                     override fun getSpanSize(position: Int): Int {
                         return when (val item = this@RecordHistoryActivity.adapter?.items?.getOrNull(position)) {
                             // Non-video cards take one column, everything else spans the full row
                             is RecordHistoryCardData -> {
                                 if (item.coverImg.isVideoCreationImage()) 2 else 1
                             }
                             else -> 2
                         }
                     }
                 }
             }
             this.layoutManager = layoutManager
             this@RecordHistoryActivity.adapter?.let {
                 // The builder gets the adapter through a factory lambda and attaches it to the
                 // list.
                 factory = { it }
             }
             decoration = RecordHistoryItemDecoration()
         }
        // The item animator is set after initRecyclerView, so the builder's setup cannot replace
        // it.
        findViewById<RecyclerView>(R.id.rv)?.itemAnimator = RecordHistoryDeleteItemAnimator()
        // Pull-to-refresh is off and only load-more is on, so paging happens only through
        // loadRecords at the bottom of the list.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
            viewModel?.loadRecords()
        }
    }

    private fun initNavBar() {
        if (isEditable()) {
            initEditNavBar()
        } else {
            initBrowseNavBar()
        }
    }

    private val exposureHelper: ExposureHelper by lazy {
        ExposureHelper(this, "record_history")
    }

    /**
     * The end action is tagged "end_text" so the multiSelectEnabled observer can find it and
     * change its label.
     */
    private fun initEditNavBar() {
        findViewById<TuxNavBar>(R.id.nav_bar)?.run {
            setNavActions(
                TuxNavBar.NavBarBuilder()
                    .startActions(
                        NavActionBuilder().icon(R.drawable.icon_back).enabled(true).onClick {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    )
                    .title(
                        TextNavAction()
                            .text(getString(R.string.tabs_profile_private_title))
                    ).setEndActions(
                        NavActionBuilder()
                            .text(ResourceStrings.getString(R.string.record_history_select))
                            .tag("end_text")
                            .enabled(true)
                            .onClick {
                                ALog.d("RecordHistoryActivity", "onTouchListener called")
                                // The same button switches the mode: if multi-select is on, it
                                // tracks a cancel and turns the mode off; otherwise it tracks a
                                // manage action and turns the mode on.
                                val selectAll = viewModel?.multiSelectEnabled?.value ?: false
                                if (selectAll) {
                                    RecordActions.trackWorkManageCancel(this@RecordHistoryActivity)
                                    viewModel?.setMultiSelectMode(false)
                                } else {
                                    RecordActions.trackWorkManage(this@RecordHistoryActivity)
                                    viewModel?.setMultiSelectMode(true)
                                }
                            }
                    )
            )

        }
    }

    /**
     * Non-editable layout: the end action is a more icon that opens the delete sheet instead of a
     * multi-select toggle.
     */
    private fun initBrowseNavBar() {
        findViewById<TuxNavBar>(R.id.nav_bar)?.run {
            setNavActions(
                TuxNavBar.NavBarBuilder()
                    .startActions(
                        NavActionBuilder().icon(R.drawable.icon_back).enabled(true).onClick {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    )
                    .title(
                        TextNavAction()
                            .text(getString(R.string.tabs_profile_private_title))
                    ).setEndActions(
                        NavActionBuilder().icon(R.drawable.ic_more).enabled(true).onClick {
                            showDeleteSheet()
                        }
                    )
            )
        }
    }

    private fun showDeleteSheet() {
        // The sheet is built once and reused.
        if (actionSheet == null) {
            actionSheet = TuxActionSheet.Builder()
                .actions(
                    TuxActionSheet.Action()
                        .title(getString(R.string.record_detail_delete_all_record), true)
                        .style(TuxActionSheet.STYLE_DESTRUCTIVE)
                        .onClick {
                            val builder = DialogBuilder2(this@RecordHistoryActivity)
                            val title = SpannableString(getString(R.string.record_detail_delete_dialog_title))
                            // The title is set to an absolute size of 18dp, converted to pixels,
                            // across its full length.
                            title.setSpan(AbsoluteSizeSpan(DimensionUtils.dpToPx(18)), 0, title.length, 0)
                            builder.setTitle(title)
                                .setMessage(getString(R.string.record_detail_delete_dialog_content))
                                .withButtonGroup {
                                    addButton(
                                        R.string.record_detail_deleteallcancel,
                                        BFDialogActionType.SECONDARY
                                    )
                                    addButton(
                                        R.string.record_detail_deleteallconfirm,
                                        BFDialogActionType.DESTRUCTIVE
                                    ) {
                                        // On confirm, records are refreshed first; only in the
                                        // refresh callback does the page finish with RESULT_OK and
                                        // show the delete feedback bar.
                                        viewModel?.refreshRecords {
                                            setResultAndFinish(Activity.RESULT_OK)
                                            deleteWork()
                                        }
                                        // The confirm event is sent right after refreshRecords
                                        // starts and does not wait for its callback.
                                        CommonEventTracker.trackWithContext(
                                            "click_work_delete_confirm",
                                            JSONObject(
                                                mapOf(
                                                    "work_id" to viewModel?.workId
                                                )
                                            ),
                                            context = this@RecordHistoryActivity
                                        )
                                    }
                                }
                                .setCancelable(false)
                                .build()
                                .show()
                            // The plain delete event fires when the sheet action is tapped, before
                            // the user confirms in the dialog.
                            CommonEventTracker.trackWithContext(
                                "click_work_delete",
                                JSONObject(
                                    mapOf(
                                        "work_id" to viewModel?.workId
                                    )
                                ),
                                context = this@RecordHistoryActivity
                            )
                        }
                )
                .cancelText(getString(R.string.record_detail_deleteallcancel))
                .build()
        }
        // The sheet is not shown again while it is still added, because showing a DialogFragment
        // that is already added would throw.
        actionSheet?.takeUnless { it.isAdded }?.show(supportFragmentManager, "onMenuDrawerClick")
    }

    /**
     * Shows the delete feedback bar for the work that was just removed, using the view model's
     * work id.
     */
    private fun deleteWork() {
        FeedbackDelete.showDeleteBar(
            context = this,
            deleteType = FeedbackDelete.DeleteType.DeleteWork,
            workId = viewModel?.workId!!
        )
    }

    private fun observeViewModel() {
        viewModel?.pageStatus?.observe(this@RecordHistoryActivity) {
            when (it) {
                // A successful load resets the loading view to INIT, and the grid becomes visible.
                RecordHistoryViewModel.PageStatus.Success -> {
                    findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.INIT)
                }
                RecordHistoryViewModel.PageStatus.Fail -> {
                    // On failure the view shows a retry action, which switches back to LOADING and
                    // requests the records again.
                    findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(
                        CommonLoadingView.Status.ERROR_TRY,
                        function = {
                            findViewById<CommonLoadingView>(R.id.loading_view)
                                ?.updateStatus(CommonLoadingView.Status.LOADING)
                            viewModel?.loadRecords()
                        }
                    )
                }
                else -> Unit
            }
        }

        // A false value sets no-more-data, which stops the load-more footer from asking for
        // further pages.
        viewModel?.firstPageLive?.observe(this@RecordHistoryActivity) { b: Boolean ->
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(!b)
        }

        viewModel?.errorEvent?.observe(this@RecordHistoryActivity) { exception ->
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore(false)
            when (exception) {
                is StatusThrowable -> {
                    exception.status.handleStatusInfo()
                }
                else -> {
                    // Errors that carry no status are wrapped in a generic StatusInfo so that
                    // handleStatusInfo treats them the same way.
                    val status = StatusInfo(-1, "", "", "", 0L)
                    status.handleStatusInfo()
                }
            }
        }

        LiveDataBus.observe(
            WorkUpdateEvent::class.java,
            this@RecordHistoryActivity
        ) {
            // Updates to other works are ignored; only this page's work triggers a reload.
            if (it.workId == viewModel?.workId) {
                viewModel?.reload()
            }
        }

        // Each emission is a pair of the new row list and a flag that chooses a diffed update or a
        // full rebind.
        viewModel?.recordsLive?.observe(this@RecordHistoryActivity) { cardInfo ->
            val isEmpty = cardInfo?.first.isNullOrEmpty()
            // Load-more reports success only when the new list is non-empty.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore(!isEmpty)
            // The old rows are copied before cards is cleared below; without the copy the diff
            // would compare against an empty list.
            val oldList = cards.toList()
            val newList = cardInfo?.first
            val diffResult = if (cardInfo?.second == true) {
                // Moves are not detected. For example, with old rows [A, B] and new rows [A, B,
                // C], the result dispatches a single insert at position 2.
                DiffUtil.calculateDiff(DiffCallback(oldList, newList), false)
            } else {
                null
            }
            adapter?.let { _adapter ->
                cards.clear()
                cards.addAllSafe(newList)
                // The adapter keeps a reference to cards itself, so later changes to cards are
                // seen by the adapter.
                _adapter.setItems(cards)
            }
            if (diffResult != null) {
                adapter?.let { diffResult.dispatchUpdatesTo(it) }
            } else {
                adapter?.notifyDataSetChanged()
            }
            // Images that are still being generated trigger the strong-notice guide and refresh
            // the banner.
            if (hasGeneratingImages(cardInfo.first)) {
                StrongNoticeGuideUtil.tryShowNotice(StrongNoticeGuideScene.RecordHistory)
                stateView?.refresh()
            }
        }

        viewModel?.refreshEvent?.observe(this@RecordHistoryActivity) {
            // The list scrolls to the top after every refresh.
            findViewById<RecyclerView>(R.id.rv)?.scrollToPosition(0)
        }
        viewModel?.loadingStatus?.observe(this@RecordHistoryActivity) {
            if (it) {
                TuxToaster.show(getString(R.string.record_history_toast_tips))
            }
        }
        viewModel?.showResultToast?.observe(this@RecordHistoryActivity) {
            if (it == true) {
                TuxToaster.show(getString(R.string.record_history_result_toast))
                // Resetting the value to false shows the toast only once, even though LiveData
                // redelivers its last value to new observers.
                viewModel?.showResultToast?.postValue(false)
            }
        }

        // When the view model asks the page to close, it finishes as RESULT_OK, which
        // setResultAndFinish reports as a delete.
        viewModel?.finishPage?.observe(this@RecordHistoryActivity) {
            setResultAndFinish(Activity.RESULT_OK)
        }

        viewModel?.multiSelectEnabled?.observe(this@RecordHistoryActivity) { selectAll ->
            if (isEditable()) {
                findViewById<TuxNavBar>(R.id.nav_bar)?.findAction("end_text") {
                    // While multi-select is on, the title is cleared and the end button offers
                    // cancel; when it is off, the title and the select label come back.
                    if (selectAll) {
                        findViewById<TuxNavBar>(R.id.nav_bar)?.updateCenterAction(TextNavAction().text(""))
                        (it as? TextView)?.text = ResourceStrings.getString(R.string.record_history_cancel_select)
                    } else {
                        findViewById<TuxNavBar>(R.id.nav_bar)?.updateCenterAction(
                            TextNavAction().text(getString(R.string.tabs_profile_private_title))
                        )
                        (it as? TextView)?.text = ResourceStrings.getString(R.string.record_history_select)
                    }
                }
            }
        }
    }

    /**
     * Returns true when any row's record has an image that is Generating, Pending or InQueue; a
     * null list or a row without images counts as false.
     */
    private fun hasGeneratingImages(cardInfo: List<RecordHistoryBaseData>?): Boolean {
        return cardInfo?.any {
            it.relatedRecord?.creationImgs?.any {
                it.imgStatus == ImageStatus.Generating || it.imgStatus == ImageStatus.Pending || it.imgStatus == ImageStatus.InQueue
            } ?: false
        } ?: false
    }

    private fun setResultAndFinish(resultCode: Int) {
        // RESULT_OK is posted as a delete of the work, and any other code is posted as a plain
        // return.
        WorkResultEvent(
            workId = viewModel?.workId,
            isDelete = resultCode == RESULT_OK
        ).postEvent()
        val intent = Intent()
        // The returned work id comes from the scheme model, not from the view model.
        intent.putExtra("work_id", readSchemeModel()?.workId)
        setResult(resultCode, intent)
        finish()
    }

    private fun isEditable(): Boolean {
        // Returns true unconditionally, so initNavBar, initViews and the multiSelectEnabled
        // observer take their editable branches.
        return true
    }

    override fun initViews() {
        super.initViews()
        // Views are set up in this order: banner, nav bar, list, and then the assembled
        // multi-select slot.
        initStateView()
        initNavBar()
        initList()
        assemble {
            hierarchyData(this@RecordHistoryActivity) {
                // The work id is shared with the slot components as hierarchy data under the name
                // "assem_config_key", with 0L when the scheme model is missing.
                data = WorkIdHolder(
                    readSchemeModel()?.workId ?: 0L
                )
                setName("assem_config_key")
            }

            if (isEditable()) {
                uiSlotAssem(this@RecordHistoryActivity) {
                    // In the editable layout, the V2 multi-select component is mounted into
                    // multi_select_container.
                    assemClass(RecordHistoryMultiSelectAssemV2::class)
                    containerId(R.id.multi_select_container)
                }
            } else {
                uiSlotAssem(this@RecordHistoryActivity) {
                    assemClass(RecordHistoryMultiSelectAssem::class)
                    containerId(R.id.multi_select_container)
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        getStayTimeParams().params.also {
            // Page stay-time tracking gets the work id from the scheme model, or 0L if it is
            // missing.
            it["work_id"] = readSchemeModel()?.workId ?: 0L
        }
        // Observers are registered before reload, so the first page state and list are not missed.
        observeViewModel()
        findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(CommonLoadingView.Status.LOADING)
        viewModel?.reload()
        // An enter_from extra that contains "push" marks this visit as coming from a push
        // notification.
        if (intent.getStringExtra("enter_from").orEmpty().contains("push")) {
            viewModel?.markFromPush()
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_record_history
    }

    override fun getPageName(): String {
        return "work_history"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested on the window before super.onCreate sets the
        // content view; a fade is used for both enter and reenter.
        window?.run {
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            setReenterTransition(Fade())
            enterTransition = Fade()
        }
        viewModel =
            RecordHistoryViewModel.create(
                lifecycle,
                readSchemeModel()?.workId ?: 0L
            )
        // The work id is assigned again right after creation, with the same fallback of 0L.
        viewModel?.workId = readSchemeModel()?.workId ?: 0L
        super.onCreate(savedInstanceState)
        // Back presses routed through the dispatcher, including the nav bar back icon, finish with
        // RESULT_CANCELED, so they are not reported as deletes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResultAndFinish(RESULT_CANCELED)
            }
        })
        // The player controller is tied to this activity's lifecycle; the same instance is handed
        // out by createFactory.
        simPlayer.bindLifecycle(this)
    }

    override fun onStart() {
        super.onStart()
        // When the page becomes visible again with images still generating, the banner is
        // refreshed.
        if (hasGeneratingImages(cards)) {
            stateView?.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // Run a pre-draw pass after stopping while the enter-transition optimizer is active
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    override fun onDestroy() {
        // References to the adapter and the action sheet are dropped before destruction.
        adapter = null
        actionSheet = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While multi-select is on, back only leaves multi-select; otherwise handling is left to
        // super.
        val selectAll = viewModel?.multiSelectEnabled?.value ?: false
        if (selectAll) {
            viewModel?.setMultiSelectMode(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from the screen started with request code 256 also closes this page with
        // RESULT_OK.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            setResultAndFinish(Activity.RESULT_OK)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent always turns multi-select off.
        viewModel?.setMultiSelectMode(false)
    }

    override fun onPause() {
        super.onPause()
        scrollStateHelper?.release()
        scrollStateHelper = null
    }

    override fun onResume() {
        super.onResume()
        // A new helper is attached on every resume, matching the release in onPause.
        scrollStateHelper =
            OScrollStateHelper().attachRecyclerView(findViewById<RecyclerView>(R.id.rv)!!)
    }

    companion object Factory

    /**
     * Diffs two snapshots of rows; a null list counts as empty, so a null new list diffs to
     * removing every row.
     */
    private class DiffCallback(
        private val oldList: List<Any?>?,
        private val newList: List<Any?>?
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        // Failures while comparing are logged and reported, and the items are treated as different
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                isSameItem(oldItemPosition, newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areItemsTheSame: $e")
                a_2.a(e)
                false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return try {
                isSameContent(oldItemPosition, newItemPosition)
            } catch (e: Exception) {
                ALog.w("DiffUtilCallbackLancet", "areContentsTheSame: $e")
                a_2.a(e)
                false
            }
        }

        /**
         * Row identity is the record id, plus the cover image id for cards; rows of different
         * types never match.
         */
        private fun isSameItem(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.getOrNull(oldItemPosition)
            val newItem = newList?.getOrNull(newItemPosition)
            return when {
                oldItem == null || newItem == null -> false
                oldItem is RecordHistoryCardData && newItem is RecordHistoryCardData -> {
                    oldItem.coverImg?.imgId == newItem.coverImg?.imgId && oldItem.relatedRecord?.recordId == newItem.relatedRecord?.recordId
                }
                oldItem is RecordHistoryPromptData && newItem is RecordHistoryPromptData -> {
                    oldItem.relatedRecord?.recordId == newItem.relatedRecord?.recordId
                }
                oldItem is RecordHistoryExpandData && newItem is RecordHistoryExpandData -> {
                    oldItem.relatedRecord?.recordId == newItem.relatedRecord?.recordId
                }
                else -> false
            }
        }

        /**
         * Compares the fields each binder shows. For example, a card whose generateProgress goes
         * from 40 to 60 is the same item with changed content, so only that row is rebound.
         */
        private fun isSameContent(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.getOrNull(oldItemPosition)
            val newItem = newList?.getOrNull(newItemPosition)
            return when {
                oldItem == null || newItem == null -> false
                oldItem is RecordHistoryCardData && newItem is RecordHistoryCardData ->
                    oldItem.coverImg?.imgId == newItem.coverImg?.imgId &&
                            oldItem.coverImg?.imgStatus == newItem.coverImg?.imgStatus &&
                            oldItem.relatedRecord?.recordId == newItem.relatedRecord?.recordId &&
                            oldItem.isSelected == newItem.isSelected &&
                            oldItem.isMultiSelectEnabled == newItem.isMultiSelectEnabled &&
                            oldItem.selectedIndex == newItem.selectedIndex &&
                            oldItem.coverImg?.estimatedTimeMs == newItem.coverImg?.estimatedTimeMs &&
                            oldItem.coverImg?.generateProgress == newItem.coverImg?.generateProgress
                // Footers (a record's prompt row) are rebound when the multi-select or clicked state changes.
                oldItem is RecordHistoryPromptData && newItem is RecordHistoryPromptData ->
                    oldItem.relatedRecord?.recordId == newItem.relatedRecord?.recordId &&
                            oldItem.isMultiSelectAwake == newItem.isMultiSelectAwake &&
                            oldItem.clicked == newItem.clicked
                // Headers (a record's description) are rebound when the expanded state changes.
                oldItem is RecordHistoryExpandData && newItem is RecordHistoryExpandData ->
                    oldItem.relatedRecord?.recordId == newItem.relatedRecord?.recordId &&
                            oldItem.isExpanded == newItem.isExpanded &&
                            oldItem.allowExpandType == newItem.allowExpandType
                else -> false
            }
        }

    }

    /**
     * Created with the activity, so it already exists when onCreate binds it to the lifecycle.
     */
    private val simPlayer: SimPlayerController = SimPlayerController()
    override fun createFactory(): SimPlayerController {
        return simPlayer
    }
}
