/*
 * Renders the bottom interaction bar of the artwork detail panel: do-same count, like, comment,
 * download, share and a "more" sheet, all read from the artwork and resource held in the
 * fragment-scoped ArtworkPanelViewModel state. When the view is created, the bar is laid out once
 * for either the current user's own artwork or someone else's, and then subscribes to later
 * artwork changes. Only the like and comment views are refreshed on later artwork changes; the
 * own/other layout choice is not revisited. The "more" sheet is built lazily, kept in actionSheet
 * and dropped when a DeleteArtworkEvent arrives. Each button press reports an ArtworkEventTracker
 * event, and most presses first pass the login check.
 */
package com.fenleza.business.home.detail.assem

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.UpdateSource
import com.fenleza.business.home.R
import com.fenleza.business.home.detail.ArtworkPanelState
import com.fenleza.business.home.detail.ArtworkPanelViewModel
import com.fenleza.business.home.detail.assem.ability.ArtworkPanelAbility
import com.fenleza.business.home.detail.tracking.ArtworkEventTracker
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.view.UISlotAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getImageResourceRenderingImage
import com.bytedance.flow.butterfly.creation.extension.getPortraitReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.utils.getContinueText
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.service.DeclareScene
import com.bytedance.flow.butterfly.service.IRefDeclareService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.service.refreshLocalImage
import com.bytedance.flow.butterfly.service.ShareCallback
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeStatus
import com.bytedance.flow.butterfly.utils.deepCopyArtwork
import com.bytedance.flow.butterfly.utils.getDoSameCount2
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.flow.butterfly.utils.isSelf
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

class ArtworkPanelInteractionAssem : UISlotAssem() {

    /**
     * Holds views found by findCachedView, keyed by view id; entries are never removed, so each id
     * keeps the first view found for it.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf<Int, View>()

    /**
     * Read lazily from the assem tree by a fixed key and may be null; it supplies the tracking
     * params and recommendFrom used by likes and shares.
     */
    private val hierarchyData: TemplateDialogParams? by DeferredValue(false, lazyFromAssemNoProvider(TemplateDialogParams::class.java, "ArtworkPanelFragmentInteractionAssemV1HierarchyData"))
    /**
     * Fragment scope means this assem reads the same view model instance as others in the same
     * fragment scope.
     */
    private val viewModelLazy = assemViewModel(viewModelClass = ArtworkPanelViewModel::class, scope = AssemVMScope.FragmentScope)
    /**
     * The helper is created on first download, with whatever hostContext() returns at that moment.
     */
    private val downloaderLazy = lazy { DownloadHelper(hostContext()) }
    private val viewModel get() = viewModelLazy.value
    /**
     * Kept between clicks so the same sheet is reused; null until the first "more" click and again
     * after a delete event.
     */
    private var actionSheet: TuxActionSheet? = null

    // 获取作品信息
    private fun getArtwork(): Artwork? = viewModel.getState().artwork

    private fun getArtworkResource(): ArtworkResource? = viewModel.getState().resource

    /**
     * Only the like and comment views follow artwork updates; the do-same count, status text and
     * own/other layout stay as bound in bindViewState.
     */
    private fun subscribeViewModel() {
        selectSubscribe(viewModel, ArtworkPanelState::artwork) {
            updateLikeView()
            updateCommentView()
        }

        // 收到事件时关闭更多面板
        DeleteArtworkEvent::class.java.observe2(this) {
            // The sheet is dropped as well as dismissed, so the next "more" click builds a fresh
            // one from the artwork current at that time.
            actionSheet?.dismissAllowingStateLoss()
            actionSheet = null
        }
    }

    /**
     * isCreatedByCurrentUser is read on the nullable artwork, and the branch is taken once per
     * view creation.
     */
    private fun bindViewState() {
        val isSelf = getArtwork().isCreatedByCurrentUser

        if (isSelf) {
            bindOwnPanel()
        } else {
            bindOtherPanel()
        }
    }

    /**
     * Own artwork shows "more", download and the large share button, and hides the small share
     * button. The status text size is screenWidth * 18 / 390 px, so a 390 px wide screen gives 18
     * px and a 1080 px one gives about 49.8 px.
     */
    private fun bindOwnPanel() {
        // 做同款数更新
        updateCountText()

        // 更多按钮
        containerView.findViewById<LinearLayout>(R.id.more_container)?.visible()
        // The container is looked up again for each call here; the lookups are not cached.
        containerView.findViewById<LinearLayout>(R.id.more_container)?.setDebouncedClickListener { showMoreSheet() }

        // 更多分隔线
        containerView.findViewById<View>(R.id.more_divider)?.visible()

        // 点赞按钮
        containerView.findViewById<LinearLayout>(R.id.like_container)?.setOnClickListener { onLikeToggle() }
        updateLikeView()

        // 评论按钮
        containerView.findViewById<LinearLayout>(R.id.comment_container)?.setDebouncedClickListener { openCommentPanel() }
        updateCommentView()

        // 下载按钮
        containerView.findViewById<LinearLayout>(R.id.download_container)?.visible()
        // The scale-on-touch effect is set only on the containers this layout makes visible.
        containerView.findViewById<LinearLayout>(R.id.download_container)?.setScaleOnTouch()
        containerView.findViewById<LinearLayout>(R.id.download_container)
            ?.setDebouncedClickListener { downloadArtwork() }

        // 分享按钮
        containerView.findViewById<LinearLayout>(R.id.other_share_container)?.gone()

        // 分享按钮
        containerView.findViewById<FrameLayout>(R.id.share_container)?.visible()
        containerView.findViewById<FrameLayout>(R.id.share_container)?.setScaleOnTouch()
        containerView.findViewById<FrameLayout>(R.id.share_container)
            ?.setDebouncedClickListener { shareArtwork() }
        containerView.findViewById<TuxButton>(R.id.share_button)
            ?.setDefaultTintColorRes(android.R.color.transparent)

        // 状态占位文本，字号按屏幕宽度缩放
        containerView.findViewById<TuxTextView>(R.id.status_text)
            ?.apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScreenWidth(hostContext()) * 18f / 390) }
        containerView.findViewById<TuxTextView>(R.id.status_text)?.setDebouncedClickListener { invokeAbility() }
        // 重置文本提示
        resetStatusText()
    }

    /**
     * Mirror of bindOwnPanel for others' artwork: "more", its divider and download are hidden, and
     * sharing moves to other_share_container. The status text keeps its layout size here.
     */
    private fun bindOtherPanel() {
        // 做同款数更新
        updateCountText()

        // 更多按钮
        containerView.findViewById<LinearLayout>(R.id.more_container)?.gone()

        // 更多分隔线
        containerView.findViewById<View>(R.id.more_divider)?.gone()

        // 点赞按钮
        containerView.findViewById<LinearLayout>(R.id.like_container)?.setOnClickListener { onLikeToggle() }
        updateLikeView()

        // 评论按钮
        containerView.findViewById<LinearLayout>(R.id.comment_container)?.setDebouncedClickListener { openCommentPanel() }
        updateCommentView()

        // 下载按钮
        containerView.findViewById<LinearLayout>(R.id.download_container)?.gone()

        // 分享按钮
        containerView.findViewById<LinearLayout>(R.id.other_share_container)?.visible()
        containerView.findViewById<LinearLayout>(R.id.other_share_container)?.setScaleOnTouch()
        // Both share buttons lead to the same shareArtwork flow; only the visible container
        // differs.
        containerView.findViewById<LinearLayout>(R.id.other_share_container)?.setDebouncedClickListener { shareArtwork() }
        containerView.findViewById<TuxButton>(R.id.other_share_button)
            ?.setDefaultTintColorRes(android.R.color.transparent)

        // 分享按钮
        containerView.findViewById<FrameLayout>(R.id.share_container)?.gone()

        // 状态占位文本
        containerView.findViewById<TuxTextView>(R.id.status_text)?.setDebouncedClickListener { invokeAbility() }
        // 重置文本提示
        resetStatusText()
    }

    /**
     * Gives a sheet entry only when the resource has a portrait reference image uploaded by the
     * current user that is not degraded; otherwise null, and buildActionSheet leaves the entry
     * out.
     */
    private fun createImageAction(): TuxActionSheet.Action? {
        val resource = getArtworkResource()
        val portraitRefImage = resource?.getPortraitReferenceImageOfResource()
            ?.refreshLocalImage()
        val isOwner = portraitRefImage?.uploader.isSelf()
        val isDegraded = portraitRefImage.isRefDegree()

        if (portraitRefImage != null && isOwner && !isDegraded) {
            val imageSource = portraitRefImage.imageSource
            val updateSource = portraitRefImage.updateSource
            // Unknown or Empty image sources get the "declare default image" title; any other
            // source gets the plain edit title.
            val imageText =
                if (imageSource == ImageSource.Unknown || imageSource == ImageSource.Empty)
                    R.string.fr_np_declare_default_image
                else
                    R.string.fr_np_edit
            return TuxActionSheet.Action()
                .title(ResourceStrings.getString(imageText), true)
                .style(TuxActionSheet.STYLE_DEFAULT)
                .onClick {
                    ArtworkEventTracker.reportReferenceEditClick(
                        context = hostContext(),
                        params = hierarchyData,
                        artwork = getArtwork(),
                        referenceImageSource = imageSource
                    )
                    // The source is captured when the sheet is built, so a later change is not
                    // seen until the sheet is rebuilt. Backend or Review sources only show the
                    // review toast and stop before the declare flow.
                    if (updateSource == UpdateSource.Backend || updateSource == UpdateSource.Review) {
                        val toast = ResourceStrings.getString(R.string.fr_np_review_tips_detail)
                        val author = ResourceStrings.getString(R.string.fr_np_author)
                        TuxToaster.show(String.format(toast, author))
                        return@onClick
                    }

                    // If no IRefDeclareService is registered, the click does nothing more after
                    // tracking; a null image in the callback is ignored.
                    ServiceLocator.getService(IRefDeclareService::class)
                        ?.declareRef(
                            scene = DeclareScene.ARTWORK,
                            effects = getArtworkResource()?.getEffectsOfResource(),
                            artwork = getArtwork(),
                            callback = {
                                it?.let { image -> viewModel.declareAvatarImg(image) }
                            }
                        )
                }
        }
        return null
    }

    /**
     * Always returns an entry, whose title is chosen when the sheet is built and stays fixed while
     * the cached sheet is reused.
     */
    private fun createPublishAction() : TuxActionSheet.Action {
        // A null or empty caption counts as no existing do-same text; for example, caption "abc"
        // gives length 3 > 0 and the edit title.
        val isDoSameExists = getArtwork()?.baseInfo?.caption?.length?.let { it > 0 } ?: false
        return TuxActionSheet.Action()
            .title(
                ResourceStrings.getString(
                    if (isDoSameExists) R.string.fr_np_edit_do_same
                    else R.string.fr_np_new_do_same
                ),
                true
            )
            .style(TuxActionSheet.STYLE_DEFAULT)
            .onClick {
                // The button type is re-read from the caption at click time: "3" when the caption
                // is non-empty, "2" otherwise.
                ArtworkEventTracker.reportCaptionEditClick(
                    context = hostContext(),
                    params = hierarchyData,
                    artwork = getArtwork(),
                    editBtnType = if ((getArtwork()?.baseInfo?.caption?.length
                            ?: 0) > 0
                    ) "3" else "2"
                )
                val schemeModel = PublishActivitySchemaModel(
                    enterType = PublishActivitySchemaModel.EnterType.ArtworkDetail,
                    artwork = getArtwork()?.deepCopyArtwork(),
                )
                // Without a host context the route is skipped, but the tracking event above is
                // already sent.
                val context = hostContext() ?: return@onClick
                schemeModel.routeModelWithOptions(context)
            }
    }

    /**
     * The destructive entry opens a confirmation dialog instead of deleting directly.
     */
    private fun createDeleteAction(): TuxActionSheet.Action {
        return TuxActionSheet.Action()
            .title(ResourceStrings.getString(R.string.fr_np_delete), true)
            .style(TuxActionSheet.STYLE_DESTRUCTIVE)
            .onClick { showDeleteDialog() }
    }

    private fun showDeleteDialog() {
        // When the login dialog is shown, the flow stops before tracking or the confirmation
        // dialog.
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        val context = hostContext() ?: return
        ArtworkEventTracker.reportEvent(
            context = hostContext(),
            event = "click_delete_artwork",
            params = hierarchyData,
            artwork = getArtwork()
        )
        // The dialog is not cancelable, so it closes only through one of its buttons; the cancel
        // button has no action.
        DialogBuilder2(context).setTitle(context.getString(R.string.fr_np_detail_delete_title))
            .withButtonGroup {
                addButton(
                    ResourceStrings.getString(R.string.fr_templ_btn_cancel),
                    BFDialogActionType.SECONDARY
                )
                addButton(
                    ResourceStrings.getString(R.string.fr_np_detail_delete_confirm),
                    BFDialogActionType.DESTRUCTIVE
                ) {
                    // A missing artwork id falls back to 0L before it reaches deleteArtwork.
                    viewModel.deleteArtwork(getArtwork()?.baseInfo?.artworkId ?: 0L)
                }
            }
            .setCancelable(false)
            .build()
            .show()
    }

    private val downloader get() = downloaderLazy.value

    /**
     * 下载作品
     */
    private fun downloadArtwork() {
        // The rendering image URL may be null, and it is passed to the downloader as is; the click
        // event is reported afterwards in either case.
        downloader.downloadImage(
            path = getArtworkResource()?.getImageResourceRenderingImage()?.imageUrl
        )
        ArtworkEventTracker.reportEvent(
            context = hostContext(),
            event = "click_download",
            params = hierarchyData,
            artwork = getArtwork()
        )
    }

    /**
     * Used by both share containers; the login check comes first, then tracking, then the share
     * service.
     */
    private fun shareArtwork() {
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        ArtworkEventTracker.reportReferenceShareClick(hostContext(), hierarchyData, getArtwork())
        // If the activity cannot be found, the elvis return leaves the whole function, after the
        // share click has already been tracked.
        ServiceLocator.getService(IShareService::class)?.jumpShareCreation(
            activity = AssemProviderUtils.getActivity(this) ?: return,
            artwork = getArtwork(),
            resource = getArtworkResource(),
            params = JSONObject().also {
                it.put(
                    "share_content_source",
                    if (getArtwork().isCreatedByCurrentUser) "self_created_work" else "app_recommended_work"
                )
                // A missing recommendFrom is sent as an empty string, so the key is always present
                // in the params.
                it.put("recommend_from", hierarchyData?.recommendFrom ?: "")
                it.put("share_motivation", "self_motivated")
            },
            callback = object : ShareCallback {}
        )
    }

    /**
     * Uses the cached lookup, so the first status_text view found for this id is reused on later
     * calls.
     */
    private fun resetStatusText() {
        val view = findCachedView<TuxTextView>(R.id.status_text)
        view?.text = getContinueText(null, "", false)
    }

    /**
     * No-op when no ArtworkPanelAbility is available from this assem's provider.
     */
    private fun invokeAbility() {
        AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this),
            ArtworkPanelAbility::class.java,
            null
        )?.showPanel()
    }

    // 更新做同款数
    private fun updateCountText() {
        // The displayed number is the short form, while the plural form below is chosen from the
        // full count converted to Int.
        val doSameStr = getArtwork().getDoSameCount2().toShortDisplayStr()

        // With no host context the method returns early and the previous text stays.
        val text = hostContext()?.resources?.getQuantityString(
            R.plurals.fr_template_dialog_artistry_same,
            getArtwork().getDoSameCount2().toInt()
        )?.let {
            String.format(it, doSameStr)
        } ?: return
        containerView.findViewById<BFTextView>(R.id.tv_do_same_count)?.text = text
    }

    // 点赞
    private fun onLikeToggle() {
        // A shown login dialog cancels the toggle and the tracking.
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        val artworkId = getArtwork()?.baseInfo?.artworkId ?: 0L
        val likeCount = getArtwork()?.relationInfo?.likeCount ?: 0L
        val isLike = getArtwork()?.relationInfo?.isLike ?: false
        val artwork = getArtwork()
        val source = hierarchyData?.recommendFrom
        // The status is built from the values before the toggle, with 0L and false standing in for
        // a missing artwork. This method does not redraw the like button itself; redraws come from
        // the artwork subscription in subscribeViewModel.
        ArtworkLikeHelper.doLike(
            ArtworkLikeStatus(
                artworkId,
                likeCount,
                isLike,
                artwork,
                source
            )
        )
        // 上报点赞click事件
        ArtworkEventTracker.reportLikeClick(
            context = hostContext(),
            params = hierarchyData,
            artwork = getArtwork(),
            liked = getArtwork()?.relationInfo?.isLike == true
        )
    }

    /**
     * Called at bind time and on every artwork change from the view model, so the icon, color and
     * text follow relationInfo.
     */
    private fun updateLikeView() {
        // 渲染点赞图标和文字颜色
        val isLiked = getArtwork()?.relationInfo?.isLike == true
        if (isLiked) {
            //已点赞
            containerView.findViewById<ImageView>(R.id.like_icon)
                ?.setImageResource(R.drawable.fr_np_bottom_toolbar_like_hl)
            // Liked text is opaque black.
            containerView.findViewById<BFTextView>(R.id.like_count)
                ?.setTextColor(Color.argb(255,0,0,0))
        } else {
            //未点赞
            containerView.findViewById<ImageView>(R.id.like_icon)
                ?.setImageResource(R.drawable.fr_np_bottom_toolbar_like)
            // Not-liked text is black with alpha 0xA6 (166 of 255, about 65%).
            containerView.findViewById<BFTextView>(R.id.like_count)
                ?.setTextColor(Color.parseColor("#A6000000"))
        }
        // A count of 0, including a missing artwork, shows the like label instead of a number; for
        // example, 12 shows its short display string.
        val likeCount = getArtwork()?.relationInfo?.likeCount ?: 0L
        if (likeCount > 0) {
            containerView.findViewById<BFTextView>(R.id.like_count)
                ?.text = (getArtwork()?.relationInfo?.likeCount ?: 0L).toShortDisplayStr()
        } else {
            containerView.findViewById<BFTextView>(R.id.like_count)
                ?.text = ResourceStrings.getString(R.string.fr_np_bottom_toolbar_like)
        }

        containerView.findViewById<BFTextView>(R.id.like_count)?.visible()
    }

    // 唤起评论
    private fun openCommentPanel() {
        // The comment button calls hidePanel on the same ability that the status text opens with
        // showPanel.
        AssemProviderUtils.getAbility(
            AssemProviderUtils.getProvider(this),
            ArtworkPanelAbility::class.java,
            null
        )?.hidePanel()
    }

    /**
     * Same rule as likes: a positive comment count shows its short string, and zero or missing
     * shows the comment label.
     */
    private fun updateCommentView() {
        val commentCount = (getArtwork()?.relationInfo?.commentCount ?: 0L)
        if (commentCount > 0) {
            containerView.findViewById<BFTextView>(R.id.comment_count)
                ?.text = getArtwork()?.relationInfo?.commentCount?.toShortDisplayStr()
        } else {
            containerView.findViewById<BFTextView>(R.id.comment_count)
                ?.text = ResourceStrings.getString(R.string.fr_np_bottom_toolbar_comment)
        }

        containerView.findViewById<BFTextView>(R.id.comment_count)
            ?.visible()
    }

    /**
     * Reuses the cached sheet and shows it only if it is not already added, so repeated clicks do
     * not add it twice.
     */
    private fun showMoreSheet() {
        if (actionSheet == null) {
            actionSheet = buildActionSheet()
        }
        // If the activity or its fragment manager is missing, nothing is shown and no click event
        // is tracked.
        if (actionSheet?.isAdded != true) {
            val fragmentManager =
                AssemProviderUtils.getActivity(this)?.supportFragmentManager
            fragmentManager?.let {
                actionSheet?.show(it, "artwork_panel_moreActionSheet")
                ArtworkEventTracker.reportEvent(
                    context = hostContext(),
                    event = "click_template_window_more",
                    params = hierarchyData,
                    artwork = getArtwork()
                )
            }
        }
    }

    /**
     * Entry order is image (optional), publish, then delete, so the sheet has two or three
     * actions.
     */
    private fun buildActionSheet(): TuxActionSheet {
        val action = mutableListOf<TuxActionSheet.Action>()
        val imageAction = createImageAction()
        imageAction?.let { action.add(it) }
        val editAction = createPublishAction()
        action.add(editAction)
        val deleteAction = createDeleteAction()
        action.add(deleteAction)
        return TuxActionSheet.Builder()
            .actions(*action.toTypedArray())
            .cancelText(ResourceStrings.getString(R.string.fr_templ_btn_not_now))
            .build()
    }

    // 缓存视图查找函数
    fun <T : View> findCachedView(id: Int): T? {
        // The return inside getOrPut leaves findCachedView with null and stores nothing, so a
        // missing view is searched for again on the next call. The cast is unchecked, so passing a
        // wrong T for an id fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) {
            containerView?.findViewById<T>(id) ?: return null
        } as T
    }

    /**
     * Binding runs before the subscription, so the static parts are laid out from the state
     * current at view creation.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        bindViewState()
        subscribeViewModel()
    }

    override fun layoutId(): Int = R.layout.fr_np_artwork_panel_interaction
}
