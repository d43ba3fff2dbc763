/*
 * Drives the like, comment, share and group-photo buttons of one artwork detail cell. It binds
 * their counts and icons from the current ArtworkItem and sends taps to the like helper, the
 * comment dialog, the share service or the face-scan flow. add2 is the entry point for each bound
 * item: it hands the artwork to the transition helper, clears the once-per-item haptic flag when
 * the item changes, and rebinds all four counters. Sibling cell parts are reached through
 * abilityProvider(): the resource pager gives the selected resource, image view and overlay, and
 * the cell ability gives the container that hosts the pinch layout and the like animation.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkType
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.CommentDetailContainerDialog
import com.fenleza.business.home.comment.CommentPageData
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellBottomAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellInteractionAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.ItemSelectionListener
import com.fenleza.business.home.detailv2.cell.anim.ArtworkDetailTransitionHelper
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailResourceItem
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailPinchLayout
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailTitleBarAbility
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.fenleza.middleware.account.AccountManager
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.arch.reused.getProxyItem
import com.bytedance.assem.arch.reused.getProxyPosition
import com.bytedance.assem.provider.AbilityComponent
import com.bytedance.assem.provider.AbilityProvider
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.utils.getResourceCount2
import com.bytedance.flow.butterfly.artwork.isMultiImage
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.extension.isVideoResource
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setThrottledClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.service.ShareCallback
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeStatus
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.application
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.util2.dpF
import com.bytedance.flow.butterfly.utils.HapticHelper
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import org.json.JSONObject

/**
 * Registered as the cell's interaction-area ability. Each item arrives through add2, and views are
 * wired once in onViewCreated.
 */
class ArtworkDetailCellInteractionAreaAssem : ReusedUIContentAssem<ArtworkDetailCellInteractionAreaAssem>(),
    IArtworkDetailCellInteractionAreaAbility, ItemCollector<ArtworkItem>, AbilityProvider {

    /**
     * Last item passed to add2. It is compared with != (equality, not identity), so only a
     * different item clears initialized2.
     */
    private var cellItem: ArtworkItem? = null
    /**
     * Becomes true on the first like gesture for the current item, so the haptic pulse in initOnce
     * fires once per item rather than once per tap.
     */
    private var initialized2 = false
    /**
     * Makes the automatic comment-dialog opening in getCaptionHeight happen at most once for this
     * assem instance.
     */
    private var scanGuideShown = false
    /**
     * Last resource reported by the pager's selection listener. It is null until the first
     * selection and is passed to reportInteract in onCreateClick.
     */
    private var resourceItem: ArtworkDetailResourceItem? = null
    /**
     * True while the group-create button shows its highlighted state. onCreateClick uses it to
     * choose between the toast path and the avatar path.
     */
    private var aiSelfShowing: Boolean = false


    /**
     * Evaluated once, on first access. If pageData is still null then, the value stays false for
     * this instance.
     */
    private val isOpenModeAvailable by lazy {
        pageData?.singleMode != null
    }


    /**
     * Page-level data looked up from the assem tree under "page_data". It may be null, so every
     * read goes through safe calls.
     */
    private val pageData: ArtworkDetailListItem? by DeferredValue(
        false,
        lazyFromAssemNoProvider(ArtworkDetailListItem::class.java, "page_data")
    )

    /**
     * Matches on the name's hashCode. Only the one listed hash returns this assem; any other name
     * returns null.
     */
    override fun getProvider(name: String): AbilityComponent? {
        return when (name.hashCode()) {
            -263615423 -> this
            else -> null
        }
    }


    /**
     * Order: fonts first, then listeners, then group-create visibility. bindClickListeners also
     * triggers the first lazy lookup of the cell container for the pinch-layout gestures.
     */
    override fun onViewCreated(view: View) {
        applyFonts(view)
        bindClickListeners(view)
        bindStatusLayout(view)
    }

    /**
     * Called for every bind, including rebinding the same item.
     */
    override fun add2(item: ArtworkItem) {
        // The transition helper receives the artwork before any counter is redrawn.
        getVideoView()?.artwork = item.artwork
        if (cellItem != item) {
            cellItem = item
            resetInitFlag()
        }
        // All counters are redrawn on every call, even for an unchanged item, so fresh
        // relationInfo values appear after a rebind.
        bindLikeState()
        bindCommentCount()
        bindShareCount()
        // Besides the label, this call also registers a new resource-selection listener with the
        // pager.
        bindGroupPhotoCount()
    }

    /**
     * invisible() keeps the container's layout space, whereas gone() would release it.
     */
    override fun setBottomVisible(visible: Boolean) {
        if (visible) containerView.visible() else containerView.invisible()
    }

    /**
     * Returns nothing. When the page was opened in single mode pointing at a comment or reply, it
     * posts openCommentDialog on containerView after 50 ms, once per instance.
     */
    override fun getCaptionHeight() {
        if (isOpenModeAvailable && pageData?.singleMode?.hasCommentOrReply() == true && !scanGuideShown) {
            scanGuideShown = true
            containerView.postDelayed({ openCommentDialog() }, 50)
        }
    }

    /**
     * Like, create and share use debounced listeners. Comment uses a throttled listener with a
     * 1000 interval, so rapid repeat taps do not stack dialogs.
     */
    private fun bindClickListeners(view: View) {
        view.findViewById<LinearLayout>(HomeResources.ViewIds.artwork_detail_like_layout)
            ?.setDebouncedClickListener { handleLikeTap() }

        view.findViewById<LinearLayout>(HomeResources.ViewIds.artwork_detail_comment_layout)
            ?.setThrottledClickListener(1000) { openCommentDialog() }

        view.findViewById<LinearLayout>(HomeResources.ViewIds.artwork_detail_group_create_layout)
            ?.setDebouncedClickListener { onCreateClick() }

        view.findViewById<LinearLayout>(HomeResources.ViewIds.artwork_detail_share_layout)
            ?.setDebouncedClickListener { onShareClick() }

        bindDoubleTap()
        bindLongPress()
    }

    /**
     * The group-create entry is shown only when commonAbility.showGroupPhotoEntrance is true. A
     * null pageData or flag hides it with gone(), which removes its space.
     */
    private fun bindStatusLayout(view: View) {
        val showFamilyPhoto = pageData?.commonAbility?.showGroupPhotoEntrance == true

        view.findViewById<LinearLayout>(HomeResources.ViewIds.artwork_detail_group_create_layout)?.apply {
            if (showFamilyPhoto) visible() else gone()
        }
    }

    /**
     * Reads the proxy item, not cellItem. With isLike null and likeCount 0, it shows the unliked
     * icon and the plain "like" label; any count above 0 shows the short display form of the
     * count.
     */
    private fun bindLikeState() {
        val artwork = getProxyItem<ArtworkItem>().artwork
        val relationInfo = artwork?.relationInfo
        val isLike = relationInfo?.isLike ?: false
        val likeCount = relationInfo?.likeCount ?: 0L
        containerView.findViewById<ImageView>(HomeResources.ViewIds.artwork_detail_like_icon)?.apply {
            setImageResource(if (isLike) HomeResources.DrawableIds.ic_artwork_liked else HomeResources.DrawableIds.ic_artwork_unliked)
        }
        containerView.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_like_count)?.apply {
            text = if (likeCount > 0) likeCount.toShortDisplayStr()
            else ResourceStrings.getString(HomeResources.StringIds.artwork_like)
        }
    }

    /**
     * A zero or missing commentCount falls back to the localized "comment" label.
     */
    private fun bindCommentCount() {
        val artwork = getProxyItem<ArtworkItem>().artwork
        val commentCount = artwork?.relationInfo?.commentCount ?: 0L
        containerView.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_comment_count)?.apply {
            text =
                if (commentCount > 0) commentCount.toShortDisplayStr() else ResourceStrings.getString(HomeResources.StringIds.artwork_comment)
        }
    }


    /**
     * Same label rule as the other counters: a count of 0 or less shows the "group photo" string.
     */
    private fun bindGroupPhotoCount() {
        val artwork = getProxyItem<ArtworkItem>().artwork
        val groupPhotoCount = artwork?.relationInfo?.groupPhotoCount ?: 0L
        containerView.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_group_create_count)?.apply {
            text = if (groupPhotoCount > 0) groupPhotoCount.toShortDisplayStr()
            else ResourceStrings.getString(HomeResources.StringIds.artwork_group_photo)
        }

        // 监听资源区当前选中的资源
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java)?.bind(
            this@ArtworkDetailCellInteractionAreaAssem,
            object : ItemSelectionListener {
                // Highlight rule: && binds tighter than ||, so only the Portrait case also needs
                // "not created by current user". The rule also needs at most one resource and a
                // last resource that is not a video. Example: a single-image GroupPhoto by the
                // current user highlights; a single Portrait by the current user does not.
                override fun onItemSelected(position: Int, item: ArtworkDetailResourceItem?) {
                    setResourceItem(item)
                    if ((item?.resource.getArtworkType() == ArtworkType.GroupPhoto ||
                            item?.resource.getArtworkType() == ArtworkType.Portrait &&
                            !getProxyItem<ArtworkItem>().artwork.isCreatedByCurrentUser) &&
                        (getProxyItem<ArtworkItem>().artwork?.getResourceCount2() ?: 0) <= 1 &&
                        !getProxyItem<ArtworkItem>().artwork?.resourceList?.last().isVideoResource()
                    ) {
                        // Highlighted branch: it swaps the icon, whitens the label, sets
                        // aiSelfShowing and may play the guide animation.
                        containerView.findViewById<ImageView>(HomeResources.ViewIds.artwork_detail_group_create_icon)?.apply {
                            setImageResource(HomeResources.DrawableIds.ic_group_create_highlight)
                        }
                        containerView.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_group_create_count)?.setTextColor(
                            Color.parseColor("#FFFFFF")
                        )
                        aiSelfShowing = true
                        showGroupPhotoGuide()
                    } else {
                        // Normal branch: it restores the icon and label colour, clears
                        // aiSelfShowing and hides the guide Lottie while keeping its space.
                        containerView.findViewById<ImageView>(HomeResources.ViewIds.artwork_detail_group_create_icon)?.apply {
                            setImageResource(HomeResources.DrawableIds.ic_group_create_normal)
                        }
                        containerView.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_group_create_count)?.setTextColor(
                            Color.parseColor("#70F5F7F7")
                        )
                        aiSelfShowing = false
                        containerView.findViewById<LottieAnimationView>(HomeResources.ViewIds.artwork_detail_group_create_icon_lottie)
                            ?.apply {
                                invisible()
                            }
                    }
                }
            })
    }

    /**
     * The tap's x and y are offset by the container's window position, then passed to
     * onDoubleTapAt, which places the heart from those values.
     */
    private fun bindDoubleTap() {
        getCurrentIndex()?.findViewById<ArtworkDetailPinchLayout>(HomeResources.ViewIds.artwork_detail_pinch_layout)?.apply {
            onDoubleTapListener = {
                // 将触摸坐标转换为窗口坐标
                val x = it.x
                val y = it.y
                val location = IntArray(2)
                getCurrentIndex()?.getLocationInWindow(location)
                val detailX = (x + location[0])
                val detailY = (y + location[1])
                onDoubleTapAt(detailX, detailY)
            }
        }
    }

    /**
     * A long press on the pinch layout only asks the title bar to reset.
     */
    private fun bindLongPress() {
        getCurrentIndex()?.findViewById<ArtworkDetailPinchLayout>(HomeResources.ViewIds.artwork_detail_pinch_layout)?.apply {
            onLongPressListener = {
                abilityProvider().getAbility(IArtworkDetailTitleBarAbility::class.java)?.resetTitleBar()
            }
        }
    }

    /**
     * Also called from the selection listener so that onCreateClick reports the resource currently
     * shown.
     */
    fun setResourceItem(item: ArtworkDetailResourceItem?) {
        this.resourceItem = item
    }

    /**
     * A double tap never unlikes. The heart plays every time, but a like request is sent only when
     * the artwork is not already liked. Example at density 2: a tap at (500, 900) gives margins
     * (500-200, 900-840) = (300, 60).
     */
    fun onDoubleTapAt(x: Float, y: Float) {
        initOnce()
        // Returns without animating or reporting when the login dialog is shown.
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        val fx = x.toInt() - 100.dp
        val fy = y.toInt() - 420.dp
        val heart: LottieAnimationView? =
            getCurrentIndex()?.findViewById(HomeResources.ViewIds.artwork_detail_like_lottie)
        heart?.setMargins(fx, fy)
        heart?.playAnimation()
        val isLike = getProxyItem<ArtworkItem>().artwork?.relationInfo?.isLike ?: false
        if (!isLike) {
            reportLikeEvent()
        }
        // The analytics event is sent on every double tap, whether or not a like request went out.
        ArtworkDetailReporter.reportArtworkLike(hostContext(), getProxyItem<ArtworkItem>())
    }

    /**
     * A button tap always calls reportLikeEvent, passing the current state as the origin. The
     * centred heart plays only when not yet liked. Example at density 2 with a 1080-wide
     * container: left margin = (1080-400)/2 = 340.
     */
    private fun handleLikeTap() {
        initOnce()
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        val isLike = getProxyItem<ArtworkItem>().artwork?.relationInfo?.isLike ?: false
        if (!isLike) {
            val heart: LottieAnimationView? =
                getCurrentIndex()?.findViewById(HomeResources.ViewIds.artwork_detail_like_lottie)
            heart?.setMargins(
                ((getCurrentIndex()?.width ?: 0) - 200.dp) / 2,
                ((getCurrentIndex()?.height ?: 0) - 420.dp) / 2
            )
            heart?.playAnimation()
        }
        reportLikeEvent()
        ArtworkDetailReporter.reportArtworkLike(hostContext(), getProxyItem<ArtworkItem>())
    }

    /**
     * Fires the haptic pulse only on the first like gesture since the last item change.
     */
    private fun initOnce() {
        if (!initialized2) {
            initialized2 = true
            HapticHelper.performHapticFeedback()
        }
    }

    /**
     * Created on first access and keeps the container it saw then.
     */
    private val animController by lazy { ArtworkDetailTransitionHelper(this, getCurrentIndex()) }

    /**
     * Resolved once. If the cell ability is missing at first access, it stays null and every
     * gesture and heart lookup becomes a no-op.
     */
    private val containerProvider: ViewGroup? by lazy {
        abilityProvider().getAbility(IArtworkDetailCellAbility::class.java)?.container
    }

    /**
     * Returns the cell container, not an index; the pinch layout and heart animation are found
     * inside it.
     */
    private fun getCurrentIndex(): ViewGroup? {
        return containerProvider
    }

    private fun getVideoView(): ArtworkDetailTransitionHelper? {
        return animController
    }

    /**
     * 打开评论详情
     */
    private fun openCommentDialog() {
        // The login gate runs before the report, so logged-out taps send no comment event.
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        ArtworkDetailReporter.reportArtworkComment(hostContext())
        // Without the pager ability, no dialog opens, though the report has already been sent.
        val ability =
            abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java) ?: return
        val imageView = ability.getImageView()

        // 收集动画参数
        animController?.let {
            // The transition helper needs the image and overlay views to animate the artwork into
            // the comment panel.
            it.commentView = imageView
            it.infoView = ability.getOverlayView()
        }
        // The rect stays empty when the pager has no image view.
        val rect = Rect()
        imageView?.getGlobalVisibleRect(rect)
        ability.getCaptionHeight()
        // panelTop equals the screen height, so the panel animation starts from below the screen;
        // all four corners use a 16 dp radius.
        val animParams = ArtworkPanelTransitionParams(
            artworkImageRect = rect,
            artworkImageRadius = floatArrayOf(16.dpF(), 16.dpF(), 16.dpF(), 16.dpF()),
            nicknameTop = null,
            avatarSize = null,
            panelTop = ScreenUtils.getScreenHeight(hostContext())
        )

        // The trailing lambda clears the bottom-area title.
        CommentDetailContainerDialog.open(
            hostActivity()?.supportFragmentManager,
            CommentPageData(
                artworkBlockId = getProxyItem<ArtworkItem>().blockId,
                artwork = getProxyItem<ArtworkItem>().artwork,
                artworkResource = ability.getCurrentResource(),
                recommendFrom = pageData?.commonInfo?.recommendFrom,
                commentId = pageData?.singleMode?.commentId,
                replyToReplyId = pageData?.singleMode?.replyToReplyId,
                animParams = animParams,
                searchId = pageData?.commonInfo?.searchId,
                searchQuery = pageData?.commonInfo?.searchQuery,
                searchPosition = getProxyPosition(),
                searchLogId = pageData?.commonInfo?.searchLogId,
            ) {
                //取消底部文案
                abilityProvider().getAbility(IArtworkDetailCellBottomAreaAbility::class.java)?.setBottomTitle(null)
            }
        )
    }

    /**
     * Requires login and an artwork. Both the share report and the parameters depend on whether
     * the creator matches the signed-in user.
     */
    private fun onShareClick() {
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        val artwork = getProxyItem<ArtworkItem>().artwork ?: return
        val isOthersWork = artwork.baseInfo.creator.userId != AccountManager.getUserId()
        ArtworkDetailReporter.reportShare(hostContext(), isOthersWork)
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java)?.getCaptionHeight()
        val artworkResourceAbility =
            abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java)

        // 获取分享服务并调用分享
        val shareService = ServiceLocator.get(IShareService::class)
        // Returns before sharing when there is no host activity. When no IShareService is
        // registered, nothing happens after the report.
        shareService?.jumpShareCreation(
            activity = hostActivity() ?: return,
            artwork = artwork,
            resource = artworkResourceAbility?.getCurrentResource(),
            params = buildShareParams(artwork, isOthersWork),
            callback = object : ShareCallback {}
        )
    }

    /**
     * org.json put with a null value removes the key, so missing ids are left out of the payload.
     * image_uri instead falls back to an empty string and is always present.
     */
    private fun buildShareParams(artwork: Artwork?, isOthersWork: Boolean): JSONObject {
        // Others' works are tagged as recommended, and the user's own works as self-created.
        val shareSource = if (isOthersWork) "app_recommended_work" else "self_created_work"
        return JSONObject().apply {
            put("share_content_source", shareSource)
            put("share_motivation", "self_motivated")
            put("template_id", artwork?.baseInfo?.templateId)
            put("image_id", artwork?.baseInfo?.imageId)
            put("image_uri", artwork?.getFirstResourceImage()?.imageUri ?: "")
            put("artwork_author_uid", artwork?.baseInfo?.creator?.userId)
            put("artwork_id", artwork?.baseInfo?.artworkId)
            put("audit_code", artwork?.baseInfo?.status?.value)
        }
    }


    /**
     * 绑定创作/生成照片/function按钮点击事件
     */
    private fun onCreateClick() {
        //TEA 埋点点击互动区域
        val from = pageData?.commonInfo?.recommendFrom
        // The interaction report is sent before the login gate, so taps by logged-out users are
        // still counted.
        ArtworkDetailReporter.reportInteract(hostContext(), resourceItem, from)
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        // Not highlighted: a multi-image artwork, or one whose first resource is neither Portrait
        // nor GroupPhoto, gets the "unsupported" toast. Otherwise, the user's own work gets the
        // "own work" toast, and all remaining cases return silently.
        if (!aiSelfShowing) {
            if (getProxyItem<ArtworkItem>().artwork?.isMultiImage() == true || (getProxyItem<ArtworkItem>().artwork.firstResource
                    .getArtworkType() != ArtworkType.Portrait && getProxyItem<ArtworkItem>().artwork.firstResource
                    .getArtworkType() != ArtworkType.GroupPhoto)
            ) {
                LegacyToast.show(DisplayUtils.appContext.getString(HomeResources.StringIds.artwork_create_unsupported_tip))
            } else if (getProxyItem<ArtworkItem>().artwork.isCreatedByCurrentUser) {
                LegacyToast.show(DisplayUtils.appContext.getString(HomeResources.StringIds.artwork_create_own_work_tip))
            } else {
                return
            }
        } else {
            // Highlighted: an avatar status of Failed or Unknown sends the user to face scanning.
            // Any other status, including a null response, clears the bottom title.
            if (AISelfShowModel.getResponse()?.avatarStatus == DigitalAvatarUserStatus.Failed
                || AISelfShowModel.getResponse()?.avatarStatus == DigitalAvatarUserStatus.Unknown
            ) {
                val scanFaceService = ServiceLocator.get(IScanFaceService::class)
                if (scanFaceService != null) {
                    val params = hashMapOf<String, String>()
                    val currentActivity = ActivityStack.getTopActivity()
                    // Falls back to the application context when no activity is on the stack.
                    scanFaceService.jumpScan(currentActivity ?: DisplayUtils.appContext, params)
                }
                return
            } else {
                abilityProvider().getAbility(IArtworkDetailCellBottomAreaAbility::class.java)
                    ?.setBottomTitle(null)
            }

        }
    }


    /**
     * A zero or missing shareCount falls back to the localized "share" label.
     */
    private fun bindShareCount() {
        val artwork = getProxyItem<ArtworkItem>().artwork
        val relationInfo = artwork?.relationInfo
        val shareCount = relationInfo?.shareCount ?: 0L
        containerView.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_share_count)?.apply {
            text = if (shareCount > 0) shareCount.toShortDisplayStr()
            else ResourceStrings.getString(HomeResources.StringIds.artwork_share)
        }
    }


    /**
     * Shows the guide at most once every 259,200,000 ms (3×24×60×60×1000). A missing key reads as
     * 0, so the first check passes. The timestamp is written before playing, and runCatching
     * swallows any failure.
     */
    private fun showGroupPhotoGuide() {
        runCatching {
            val lastShown = groupPhotoPrefs.getLong("HAS_SHOW_GROUP_PHOTO_SP", 0L) // 3天
            val diff = System.currentTimeMillis() - lastShown
            if (diff < 3 * 24 * 60 * 60 * 1000L) return
            groupPhotoPrefs.edit().putLong("HAS_SHOW_GROUP_PHOTO_SP", System.currentTimeMillis())
                .apply()
            containerView.findViewById<LottieAnimationView>(HomeResources.ViewIds.artwork_detail_group_create_icon_lottie)?.playAnimation()
            containerView.findViewById<LottieAnimationView>(HomeResources.ViewIds.artwork_detail_group_create_icon_lottie)?.visible()
        }
    }

    /**
     * The store is opened on first use, through the provider object below.
     */
    private val groupPhotoPrefs by lazy(GroupPhotoPrefsProvider)

    /**
     * Opens the "SHOW_GROUP_PHOTO_SP" store through KevaPreferencesCache using the application
     * context, so it does not depend on the host activity.
     */
    private object GroupPhotoPrefsProvider : () -> SharedPreferences {
        override fun invoke(): SharedPreferences {
            val context = application()
            return KevaPreferencesCache.getPreferences(
                context,
                "SHOW_GROUP_PHOTO_SP",
                false
            )
        }
    }

    /**
     * Null when there is no host context. Touching outside does not dismiss it, but it stays
     * cancelable.
     */
    private val loadingDialog by lazy {
        hostContext()?.let {
            LoadingDialog(it).apply {
                setCanceledOnTouchOutside(false)
                setCancelable(true)
            }
        }
    }

    /**
     * Repeats the login gate because it is also reached from the tap paths. It passes the pre-tap
     * like count and state, with 0 as the id when the artwork has none.
     */
    private fun reportLikeEvent() {
        if (LoginInterceptor.showLoginDialog(hostContext())) return
        val artworkId = getProxyItem<ArtworkItem>().artwork?.baseInfo?.artworkId ?: 0L
        val status = ArtworkLikeStatus(
            artworkId = artworkId,
            originLikeCount = getProxyItem<ArtworkItem>().artwork?.relationInfo?.likeCount ?: 0L,
            originLike = getProxyItem<ArtworkItem>().artwork?.relationInfo?.isLike ?: false,
            artwork = getProxyItem<ArtworkItem>().artwork,
            recommendFrom = pageData?.commonInfo?.recommendFrom
        )
        ArtworkLikeHelper.doLike(status)
    }

    /**
     * super runs first, then this assem's provider registration is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        AssemProviderUtils.clearProvider(this)
    }

    /**
     * The same typeface is applied to all four counter labels.
     */
    private fun applyFonts(view: View) {
        view.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_like_count)?.setTypeface(
            FontCache.loadTypeface("font/MiSans-Regular.otf")
        )
        view.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_comment_count)?.setTypeface(
            FontCache.loadTypeface("font/MiSans-Regular.otf")
        )

        view.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_share_count)?.setTypeface(
            FontCache.loadTypeface("font/MiSans-Regular.otf")
        )
        view.findViewById<TuxTextView>(HomeResources.ViewIds.artwork_detail_group_create_count)?.setTypeface(
            FontCache.loadTypeface("font/MiSans-Regular.otf")
        )

    }

    /**
     * Called only when add2 receives a different item, which re-arms the one-time haptic pulse.
     */
    private fun resetInitFlag() {
        initialized2 = false
    }

    companion object
}
