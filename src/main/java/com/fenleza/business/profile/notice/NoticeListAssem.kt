/*
 * Runs the notice list screen. It registers one cell class per notice kind on a PowerList, starts
 * the first load from onResume, and maps the refresh, load-more and item states of
 * NoticeListViewModel onto a status view, an empty view and a pull-to-refresh layout. A second
 * fragment-scoped view model, NoticeCommonViewModel, carries per-notice actions; its open-artwork,
 * reply, appeal and group photo invitation states drive a loading mask, toasts, the artwork detail
 * screen, a face scan or an invitation dialog. The class also registers itself as the fragment's
 * NoticeInputAbility, so cells can open a single shared comment input, and keeps reply drafts in
 * memory between openings.
 */
package com.fenleza.business.profile.notice

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.groupphoto.GroupPhotoInvitedDialog
import com.fenleza.business.profile.notice.cell.NoticeActivityItemCell
import com.fenleza.business.profile.notice.cell.NoticeArtworkCommentedItemCell
import com.fenleza.business.profile.notice.cell.NoticeArtworkImageCommentedItemCell
import com.fenleza.business.profile.notice.cell.NoticeArtworkLikedItemCell
import com.fenleza.business.profile.notice.cell.NoticeArtworkReusedItemCell
import com.fenleza.business.profile.notice.cell.NoticeArtworkReusedUnpublishCell
import com.fenleza.business.profile.notice.cell.NoticeCommentImageRepliedItemCell
import com.fenleza.business.profile.notice.cell.NoticeCommentLikedItemCell
import com.fenleza.business.profile.notice.cell.NoticeCommentRepliedItemCell
import com.fenleza.business.profile.notice.cell.NoticeGroupPhotoCompletedCell
import com.fenleza.business.profile.notice.cell.NoticeGroupPhotoInvitedCell
import com.fenleza.business.profile.notice.cell.NoticeGroupPhotoOfflineCell
import com.fenleza.business.profile.notice.cell.NoticeGroupPhotoPublishedCell
import com.fenleza.business.profile.notice.cell.NoticeHeaderItemCell
import com.fenleza.business.profile.notice.cell.NoticeItem
import com.fenleza.business.profile.notice.cell.NoticeNewFollowerItemCell
import com.fenleza.business.profile.notice.cell.NoticeOtherItemCell
import com.fenleza.business.profile.notice.cell.NoticePenaltyItemCell
import com.fenleza.business.profile.notice.cell.NoticePromptReusedItemCell
import com.fenleza.business.profile.notice.cell.NoticePushGuideItemCell
import com.fenleza.business.profile.notice.cell.NoticeRefImgItemCell
import com.fenleza.business.profile.notice.cell.NoticeTopicOfflineItemCell
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.business.profile.notice.data.NoticeListState
import com.fenleza.business.profile.notice.data.NoticeListViewModel
import com.fenleza.business.profile.notice.data.OpenArtworkData
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.input.CommentInputFragment
import com.bytedance.flow.butterfly.input.InputEntity
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.widget.SmartRefreshLayout
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.widget.list.TuxLoadingView
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.provider.abilityProvider
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

/**
 * Serves as both the list content assem and the NoticeInputAbility implementation. At most one
 * CommentInputFragment is held at a time, in commentFragment.
 */
class NoticeListAssem : UIListContentAssem(), NoticeInputAbility {

    /**
     * The input sheet currently shown. showInput and setTargetId dismiss the previous sheet before
     * replacing it, and reply and appeal results dismiss it too.
     */
    private var commentFragment: CommentInputFragment? = null

    // The list is loaded on the first resume only
    private var initialLoadPending = true

    /**
     * Built on first access. The cells this list can bind are exactly the classes registered here,
     * so a new notice kind needs its cell class added to this block.
     */
    override val list: PowerList by lazy {
        val list = containerView.findViewById<PowerList>(ProfileResources.Id.notice_list)!!
        list.register(NoticeHeaderItemCell::class.java)
        list.register(NoticeActivityItemCell::class.java)
        list.register(NoticePenaltyItemCell::class.java)
        list.register(NoticeNewFollowerItemCell::class.java)
        list.register(NoticeArtworkLikedItemCell::class.java)
        list.register(NoticeCommentLikedItemCell::class.java)
        list.register(NoticeArtworkCommentedItemCell::class.java)
        list.register(NoticeArtworkImageCommentedItemCell::class.java)
        list.register(NoticeCommentRepliedItemCell::class.java)
        list.register(NoticeCommentImageRepliedItemCell::class.java)
        list.register(NoticeArtworkReusedItemCell::class.java)
        list.register(NoticePromptReusedItemCell::class.java)
        list.register(NoticeOtherItemCell::class.java)
        list.register(NoticePushGuideItemCell::class.java)
        list.register(NoticeTopicOfflineItemCell::class.java)
        list.register(NoticeRefImgItemCell::class.java)
        list.register(NoticeArtworkReusedUnpublishCell::class.java)
        list.register(NoticeGroupPhotoInvitedCell::class.java)
        list.register(NoticeGroupPhotoCompletedCell::class.java)
        list.register(NoticeGroupPhotoPublishedCell::class.java)
        list.register(NoticeGroupPhotoOfflineCell::class.java)
        list
    }

    /**
     * Gives the base class the same fragment-scoped instance that the observers below read, so
     * paging and the UI observers work on one state.
     */
    override fun getListViewModel(): AssemListViewModel<NoticeListState, CellModel, Long> = listViewModel

    // Both in the fragment's store: NoticeFragment sets the list's session on the first, the cells use the second.
    val listViewModel: NoticeListViewModel by assemViewModel(scope = AssemVMScope.Fragment)

    /**
     * Owns the per-notice actions: opening an artwork, replying, appealing and answering group
     * photo invitations. The observers set up in onViewInflated react to its states.
     */
    private val commonViewModel: NoticeCommonViewModel by assemViewModel(scope = AssemVMScope.Fragment)

    /**
     * Bound to the list in bindExposureTracking. It reports which notices appear on screen under
     * the "notice" label.
     */
    private val exposureTracker: ExposureHelper = ExposureHelper(this, "notice")

    // Unsent reply text, keyed by comment id followed by reply id
    private val commentDrafts: MutableMap<String, String> = mutableMapOf()

    /**
     * The automatic first refresh is turned off because onResume issues it. hasNext starts as true
     * so load-more stays possible until a result reports hasMore as false.
     */
    override fun createPageConfig(): PageConfig {
        val config = PageConfig()
        config.initRefresh = false
        config.preloadSize = 3
        config.hasNext = true
        return config
    }

    /**
     * Sets everything up once per inflation: the item animator is removed, the state observers are
     * attached, and this assem is registered as the input ability.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        disableItemAnimator()
        observeRefreshState()
        observeLoadMoreState()
        observeListItemState()
        bindExposureTracking()
        observeOpenArtworkState()
        observeReplayState()
        observeAppealState()
        bindInputAbility()
        observeInvitationState()
    }

    /**
     * The flag is cleared before refresh is called, so later resumes, such as returning from the
     * artwork detail screen, do not reload. After that, reloads come only from the retry button or
     * clearInput.
     */
    override fun onResume() {
        super.onResume()
        if (initialLoadPending) {
            initialLoadPending = false
            listViewModel.refresh()
        }
    }

    /**
     * Looks up the same view as the list property. A null item animator means inserts and updates
     * are not animated.
     */
    private fun disableItemAnimator() {
        val list = containerView.findViewById<PowerList>(ProfileResources.Id.notice_list)!!
        list.itemAnimator = null
    }

    /**
     * Maps refreshState onto the status view. The view starts in INIT and goes back to INIT on
     * success. During loading and failure the empty view's alpha is set to 0, and it returns to 1
     * only on success. Whether the empty view is visible at all is decided separately in
     * observeListItemState.
     */
    private fun observeRefreshState() {
        val loadingView = containerView.findViewById<CommonLoadingView>(ProfileResources.Id.notice_status_view)
        loadingView?.updateStatus(CommonLoadingView.Status.INIT)
        listViewModel.asyncSubscribe(
            NoticeListState::refreshState,
            onFail = { throwable ->
                Log.d("NoticeAssem", "refresh error: $throwable")
                val loadingView = containerView.findViewById<CommonLoadingView?>(ProfileResources.Id.notice_status_view)
                loadingView?.updateStatus(
                    CommonLoadingView.Status.ERROR_TRY,
                    ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_load_error),
                    ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_retry)
                ) {
                    // The retry button on the error state starts a new refresh, which goes through
                    // this same observer again.
                    listViewModel.refresh()
                }
                containerView.findViewById<LinearLayout>(ProfileResources.Id.notice_empty_view)?.alpha = 0.0f
            },
            onLoading = {
                Log.d("NoticeAssem", "refresh loading")
                val list = listViewModel.currentState().list
                if (list.isNullOrEmpty()) {
                    // The full loading state is shown only when no items are shown yet.
                    containerView.findViewById<CommonLoadingView?>(ProfileResources.Id.notice_status_view)?.updateStatus(CommonLoadingView.Status.LOADING)
                } else {
                    // If items are already shown, the status view stays in INIT so the existing
                    // rows remain visible while the list refreshes.
                    containerView.findViewById<CommonLoadingView?>(ProfileResources.Id.notice_status_view)?.updateStatus(CommonLoadingView.Status.INIT)
                }
                containerView.findViewById<LinearLayout>(ProfileResources.Id.notice_empty_view)?.alpha = 0.0f
            },
            onSuccess = { listState ->
                Log.d("NoticeAssem", "refresh success")
                val loadingView = containerView.findViewById<CommonLoadingView?>(ProfileResources.Id.notice_status_view)
                loadingView?.updateStatus(CommonLoadingView.Status.INIT)
                containerView.findViewById<SmartRefreshLayout?>(ProfileResources.Id.notice_refresh_layout)?.setNoMoreData(listState.hasMore.not())
                containerView.findViewById<LinearLayout>(ProfileResources.Id.notice_empty_view)?.alpha = 1.0f
                list.postDelayed({ list.smoothScrollToPosition(0) }, 200L)
            }
        )
    }

    /**
     * Maps loadMoreState onto the refresh layout. Loading triggers autoLoadMore, failure ends the
     * load with false, and success ends it with true and then sets no-more-data from hasMore.
     */
    private fun observeLoadMoreState() {
        listViewModel.asyncSubscribe(
            NoticeListState::loadMoreState,
            onFail = { throwable ->
                Log.d("NoticeAssem", "loadMore error")
                val smartRefreshLayout = containerView.findViewById<SmartRefreshLayout?>(ProfileResources.Id.notice_refresh_layout)
                smartRefreshLayout?.finishLoadMore(false)
            },
            onLoading = {
                Log.d("NoticeAssem", "loadMore loading")
                val smartRefreshLayout = containerView.findViewById<SmartRefreshLayout?>(ProfileResources.Id.notice_refresh_layout)
                smartRefreshLayout?.autoLoadMore()
            },
            onSuccess = { listState ->
                Log.d("NoticeAssem", "loadMore success")
                val smartRefreshLayout = containerView.findViewById<SmartRefreshLayout?>(ProfileResources.Id.notice_refresh_layout)
                smartRefreshLayout?.finishLoadMore(true)
                containerView.findViewById<SmartRefreshLayout?>(ProfileResources.Id.notice_refresh_layout)?.setNoMoreData(
                    listState.hasMore.not()
                )
            }
        )
    }

    /**
     * The empty view is shown and the refresh layout disabled only when the list is non-null and
     * empty. A null list, meaning nothing has loaded yet, falls into the other branch, which hides
     * the empty view and enables the layout.
     */
    private fun observeListItemState() {
        selectSubscribe(listViewModel, NoticeListState::list) { list ->
            if (list != null && list.isEmpty()) {
                containerView.findViewById<LinearLayout>(ProfileResources.Id.notice_empty_view)?.visible()
                containerView.findViewById<SmartRefreshLayout>(ProfileResources.Id.notice_refresh_layout)?.disable()
            } else {
                containerView.findViewById<LinearLayout>(ProfileResources.Id.notice_empty_view)?.gone()
                containerView.findViewById<SmartRefreshLayout>(ProfileResources.Id.notice_refresh_layout)?.enable()
            }
        }
    }

    /**
     * idProvider turns an adapter position into the string form of a notice id. Rows that are not
     * NoticeItem, or that have no id, give "". screenReporter maps the reported ids back to items
     * in the current list, drops ids it can no longer find, and sends one expose_notice event per
     * match, with fields from NoticeDataMapper.
     */
    private fun bindExposureTracking() {
        exposureTracker.bind(
            recyclerView = containerView.findViewById(ProfileResources.Id.notice_list),
            idProvider = { position ->
                val item = listViewModel.currentList()?.getOrNull(position) as? NoticeItem
                item?.subNotice?.noticeId?.toString() ?: ""
            },
            screenReporter = { idSet, _, _ ->
                val list = idSet.mapNotNull { itemKey ->
                    val list = listViewModel.currentList()
                    // This is a linear search of the current list for each reported id, so the
                    // cost grows with the number of ids times the list length.
                    list?.firstOrNull {
                        (it as? NoticeItem)?.subNotice?.noticeId?.toString() == itemKey
                    } as? NoticeItem
                }
                list.forEach { item ->
                    CommonEventTracker.trackWithContext(
                        "expose_notice",
                        JSONObject(NoticeDataMapper.toMap(item.subNotice)),
                        context = containerView.context
                    )
                }
            }
        )
    }

    /**
     * Every openArtworkState value clears or shows the shared loading mask. Fail also shows a
     * toast, Success also opens the detail screen, and any other value only clears the mask.
     */
    private fun observeOpenArtworkState() {
        selectSubscribe(
            commonViewModel,
            NoticeCommonState::openArtworkState
        ) { state ->
            when (state) {
                is Fail -> {
                    // The mask and its spinner are also used by the invitation flow, so the two
                    // flows share one overlay.
                    containerView.findViewById<FrameLayout>(ProfileResources.Id.notice_loading_mask)?.gone()
                    containerView.findViewById<TuxLoadingView>(ProfileResources.Id.notice_loading_view)?.stop()
                    TuxToaster.LegacyToast.show(
                        ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_open_artwork_failed)
                    )
                }

                is Loading -> {
                    containerView.findViewById<FrameLayout>(ProfileResources.Id.notice_loading_mask)?.visible()
                    containerView.findViewById<TuxLoadingView>(ProfileResources.Id.notice_loading_view)?.start()
                }

                is Success -> {
                    containerView.findViewById<FrameLayout>(ProfileResources.Id.notice_loading_mask)?.gone()
                    containerView.findViewById<TuxLoadingView>(ProfileResources.Id.notice_loading_view)?.stop()
                    // state.data is passed on unchanged; openArtworkDetail does nothing if it has
                    // no artwork.
                    openArtworkDetail(state.data)
                }

                else -> {
                    containerView.findViewById<FrameLayout>(ProfileResources.Id.notice_loading_mask)?.gone()
                    containerView.findViewById<TuxLoadingView>(ProfileResources.Id.notice_loading_view)?.stop()
                }
            }
        }
    }

    /**
     * Opens the artwork detail screen at the resource the notice refers to. For example, if the
     * resource ids are [7, 9] and the target is 9, the start position is 1. With no target
     * resource or a null resourceList, the position is 0.
     */
    private fun openArtworkDetail(state: OpenArtworkData) {
        val artwork = state.artwork ?: return
        val resourcePos = state.artworkResource?.let { target ->
            artwork.resourceList?.indexOfFirst { it.resourceId == target.resourceId } ?: 0
        } ?: 0
        // If no detail service is registered, nothing is opened and no error is shown.
        val service = ServiceLocator.getService(IArtworkDetailService::class)
        if (service != null) {
            val context = containerView.context
            // The view model key includes the artwork id, so artwork 42 uses
            // "artwork_detail_single_for_notice_list_42". The comment and reply ids are passed
            // only when toComment is set; otherwise they are null.
            val mode = IArtworkDetailService.OpenMode.Single(
                vmKey = "artwork_detail_single_for_notice_list_${artwork.artworkId}",
                artworkId = artwork.artworkId,
                commentId = if (state.toComment) state.commentId else null,
                replyToReplyId = if (state.toComment) state.replyToReplyId else null
            ).apply {
                // Passes in the artwork object that is already in the notice data.
                storedArtwork = artwork
            }
            val ability = IArtworkDetailService.CommonAbility(
                enterResourcePos = resourcePos
            )
            // The source page name comes from the activity's parent track delegate. It is null
            // when the activity is not a PageTrackDelegate.
            val fromPage = (AssemProviderUtils.findActivity(this) as? PageTrackDelegate)?.getParentDelegate()?.getPageName()
            val commonInfo = IArtworkDetailService.CommonInfo(fromPage = fromPage)
            service.open(
                context,
                mode,
                commonInfo,
                ability
            )
        }
    }

    /**
     * A successful reply gives back the draft key, and that draft is cleared so the next input for
     * the same comment starts empty. A failed reply closes the input but keeps the draft, so the
     * text reappears the next time the input opens.
     */
    private fun observeReplayState() {
        selectSubscribe(commonViewModel, NoticeCommonState::replayState) { state ->
            if (state is Success) {
                TuxToaster.LegacyToast.show(
                    ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_reply_success)
                )
                tryDismissInput()
                commentDrafts[state.data] = ""
            }
            if (state is Fail) {
                tryDismissInput()
            }
        }
    }

    /**
     * Only success is handled: it shows a toast and closes the appeal input. Failure and loading
     * change nothing here.
     */
    private fun observeAppealState() {
        selectSubscribe(commonViewModel, NoticeCommonState::appealState) { state ->
            if (state is Success) {
                TuxToaster.LegacyToast.show(
                    ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_appeal_success)
                )
                tryDismissInput()
            }
        }
    }

    /**
     * Handles the result of a group photo invitation. A StatusThrowable has its status handled and
     * its status code reported; any other error shows the network error toast. Both failure and
     * success hide the shared loading mask.
     */
    private fun observeInvitationState() {
        commonViewModel.asyncSubscribe(
            NoticeCommonState::invitationState,
            onFail = { throwable ->
                if (throwable is StatusThrowable) {
                    throwable.status.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(throwable.status.statusCode)
                } else {
                    showToast(ProcessContext.appContext?.getString(ResourceIds.StringIds.network_error))
                }
                containerView.findViewById<FrameLayout>(ProfileResources.Id.notice_loading_mask)?.gone()
                containerView.findViewById<TuxLoadingView>(ProfileResources.Id.notice_loading_view)?.stop()
            },
            onLoading = {
                containerView.findViewById<FrameLayout>(ProfileResources.Id.notice_loading_mask)?.visible()
                containerView.findViewById<TuxLoadingView>(ProfileResources.Id.notice_loading_view)?.start()
            },
            onSuccess = { (notice, data) ->
                containerView.findViewById<FrameLayout>(ProfileResources.Id.notice_loading_mask)?.gone()
                containerView.findViewById<TuxLoadingView>(ProfileResources.Id.notice_loading_view)?.stop()
                val service = ServiceLocator.getService(IAISelfShowService::class)
                val avatarStatus = service?.data?.avatarStatus ?: DigitalAvatarUserStatus.Unknown
                if (avatarStatus == DigitalAvatarUserStatus.Failed || avatarStatus == DigitalAvatarUserStatus.Unknown) {
                    // A Failed or Unknown avatar status leads to a face scan. Unknown is also used
                    // when the self-show service or its data is missing. The scan starts from the
                    // top valid activity, falls back to the application context, and gets an empty
                    // extras map.
                    val scanFaceService = ServiceLocator.getService(IScanFaceService::class)
                    if (scanFaceService != null) {
                        val extras = HashMap<String, String>()
                        val activity = ActivityStack.getValidTopActivity()
                        scanFaceService.jumpScan(activity ?: DisplayUtils.appContext, extras)
                    }
                } else if (avatarStatus == DigitalAvatarUserStatus.Creating) {
                    // While the avatar is still being created, only a toast is shown and no dialog
                    // opens.
                    showToast(
                        ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_avatar_creating)
                    )
                } else {
                    // Any other status opens the invitation dialog in the host fragment's child
                    // fragment manager. If no host fragment is found, the dialog is not shown.
                    val dialog = GroupPhotoInvitedDialog.newInstance(notice, data)
                    AssemProviderUtils.findFragment(this)?.childFragmentManager?.let { fm ->
                        dialog.show(fm, "GroupPhotoInvitedDialog")
                    }
                }
            }
        )
    }

    /**
     * Registers this assem with the host fragment's ability provider so cells can find
     * NoticeInputAbility. It returns without registering if there is no fragment or provider.
     * onDestroy undoes this through unbindInputAbility.
     */
    private fun bindInputAbility() {
        val fragment = AssemProviderUtils.findFragment(this) ?: return
        val provider = fragment.abilityProvider() ?: return
        AssemProviderUtils.register(provider, this, NoticeInputAbility::class.java)
    }

    private fun unbindInputAbility() {
        val fragment = AssemProviderUtils.findFragment(this) ?: return
        val provider = fragment.abilityProvider() ?: return
        AssemProviderUtils.unregister(provider, NoticeInputAbility::class.java)
    }

    /**
     * dismissAllowingStateLoss can run after the host has saved its state without throwing the
     * usual state-loss exception. Any other exception is logged and ignored.
     */
    private fun tryDismissInput() {
        try {
            commentFragment?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            ALog.e("NoticeAssem", "tryDismissInput e:${e.message}")
        }
    }

    /**
     * Unregisters after the base teardown so the ability provider no longer returns this destroyed
     * assem.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbindInputAbility()
    }

    /**
     * Reloads the whole notice list; the input sheet and drafts are left unchanged.
     */
    override fun clearInput() {
        listViewModel.refresh()
    }

    /**
     * Opens an appeal input for targetId, with a null id sent as 0. Emoji are disabled and no
     * draft is stored, so each appeal input starts empty.
     */
    override fun setTargetId(targetId: Long?) {
        val fragment = AssemProviderUtils.findFragment(this)
        val fm = fragment?.childFragmentManager ?: return
        tryDismissInput()
        commentFragment = CommentInputFragment().apply {
            setPublishListener { content, resourceList, _ ->
                val viewModel = commonViewModel
                // The attached resource list is not passed on; only the typed text is sent. The
                // result arrives through appealState.
                viewModel.doAppeal(targetId ?: 0L, content)
            }
        }.apply {
            setInputEntity(
                InputEntity(
                    disableEnterExitAnim = true,
                    autoPopKeyBoard = true,
                    hint = ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_appeal_hint) ?: "",
                    disableEmoji = true
                )
            )
        }
        commentFragment?.show(fm, "comment_input")
    }

    /**
     * Opens a reply input for a comment or reply. The hint is formatted with the nickname, and the
     * text field is filled with any draft saved under the same key.
     */
    override fun showInput(
        artworkId: Long?,
        commentId: Long?,
        replyId: Long?,
        nickname: String?,
        onSent: (() -> Unit)?
    ) {
        val fragment = AssemProviderUtils.findFragment(this)
        val fm = fragment?.childFragmentManager ?: return
        tryDismissInput()
        commentFragment = CommentInputFragment().apply {
            // Null ids are sent as 0. onSent runs right after the request is issued, before
            // replayState reports the result.
            setPublishListener { content, resourceList, _ ->
                val viewModel = commonViewModel
                viewModel.replyComment(artworkId ?: 0L, commentId ?: 0L, replyId ?: 0L, content)
                onSent?.invoke()
            }
            setTextChangedCallback {
                // The key is the comment id followed directly by the reply id, with null read as
                // 0. For example, comment 12 with no reply gives "120". Every keystroke overwrites
                // the stored draft.
                commentDrafts["${commentId ?: 0L}${replyId ?: 0L}"] = it
            }
        }.apply {
            val hint = String.format(
                ResourceStrings.getString2(ProfileResources.ProfileStringIds.notice_reply_hint) ?: "",
                nickname
            )
            setInputEntity(
                InputEntity(
                    disableEnterExitAnim = true,
                    autoPopKeyBoard = true,
                    hint = hint,
                    defaultInputText = commentDrafts["${commentId ?: 0L}${replyId ?: 0L}"] ?: "",
                    disableEmoji = false
                )
            )
        }
        // The tag is the same one setTargetId uses, and only the sheet held in commentFragment is
        // dismissed later.
        commentFragment?.show(fm, "comment_input")
    }

    companion object

}
