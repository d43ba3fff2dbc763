/*
 * Drives the bottom bar of one artwork detail cell: the generate button, prompt icon and text,
 * do-same count, creator row and a circular generation progress display. Each time add2 binds an
 * item, or the resource pager reports a new selection, currentResource is replaced and refreshAll
 * rebinds every widget from it and from the proxy item. Clicks on the generate button or the
 * prompt area are routed by artwork type. They lead to an editor page, a prompt re-edit dialog, an
 * invite-friend flow, or a direct generation whose progress is then followed through
 * ArtworkCreationRecorder. Views are looked up once through findCachedViewById, and the progress
 * timer is bound only while this cell's artwork is the list's current item.
 */
package com.fenleza.business.home.detailv2.cell.assem

import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.home.R
import com.fenleza.business.home.creation.tab.view.progress.CreationTabCircularBorderProgressBar
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellBottomAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.IArtworkDetailCellResourceVPAreaAbility
import com.fenleza.business.home.detailv2.cell.ability.ItemSelectionListener
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailResourceItem
import com.fenleza.business.home.detailv2.cell.utils.ArtworkCellLayoutUtils
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.view.ArtworkDetailListView
import com.fenleza.business.prompt.widget.ISimpleEditService
import com.fenleza.business.prompt.widget.InviteFriendDialogScene
import com.fenleza.resource.ResourceStrings
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.reused.ItemCollector
import com.bytedance.assem.arch.reused.ReusedUIContentAssem
import com.bytedance.assem.arch.reused.getProxyItem
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.creation.ArtworkCreationRecorder
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.arch.AbsEditionAndCreationDelegate
import com.bytedance.flow.butterfly.creation.arch.EditionAndCreationArtworkDelegate
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getTemplateEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.hasSingleEffect
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingArtwork
import com.bytedance.flow.butterfly.creation.extension.needsAssociation
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.creation.utils.getContinueText
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setClipOutline
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.home.event.ReuseSceneEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.utils.getDoSameCount2
import com.bytedance.flow.butterfly.utils.ActivityUtils
import com.bytedance.flow.butterfly.utils.isSelf
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.util.HapticFeedbackHelper
import com.bytedance.tux.input.TuxTextView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import android.graphics.Outline
import android.view.ViewOutlineProvider
import java.util.HashMap

/**
 * Acts as an ItemCollector, so each bound ArtworkItem arrives through add2. The bottom-area
 * ability methods let other parts of the cell open the invite flow or toggle this bar's
 * visibility.
 */
class ArtworkDetailCellBottomAreaAssem : ReusedUIContentAssem<ArtworkDetailCellBottomAreaAssem>(),
    IArtworkDetailCellBottomAreaAbility, ItemCollector<ArtworkItem> {

    // 按 id 缓存已查找到的视图
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * The resource that the prompt, icon, progress and creation actions reflect. It is null until
     * add2 or a pager selection sets it. While it is null, progress keys fall back to the artwork
     * id and openEditorByType does nothing.
     */
    private var currentResource: ArtworkResource? = null
    /**
     * Created in onViewCreated only when a host activity exists. If it stays null, both
     * group-photo creation paths silently do nothing.
     */
    private var creationHelper: AbsEditionAndCreationDelegate<Artwork, ArtworkResource>? = null


    /**
     * Given to the invite-friend dialog as its user-click callback. It starts group-photo creation
     * with the picked user, reading source and trackingTag as last stored by
     * openInviteOrAuthorDialog.
     */
    private val generateCallback: (UserInfo, Point) -> Unit = { userInfo, point ->
        creationHelper?.startGroupPhotoCreation(source, userInfo, trackingTag,
            MobJsonBuilder.mergeJson(
                MobJsonBuilder.artworkToJson(null, getProxyItem().artwork),
                MobJsonBuilder.resourceToJson(getProxyItem().artwork, currentResource)
            )?.apply {
                // The merged tracking JSON reaches reportClick only when a resource is selected.
                // If mergeJson yields null, apply is skipped and null is passed to
                // startGroupPhotoCreation.
                currentResource?.let { reportClick(this, it) }
            })
    }

    /**
     * Written by openInviteOrAuthorDialog before any of its checks, so both keep the latest call's
     * values even when no dialog opens. generateCallback reads them later.
     */
    private var source: String? = null
    private var trackingTag: String? = null

    /**
     * Routes a generate-button press. Group photos go to the invite flow, non-portrait resources
     * with a single effect open an editor, and everything else generates directly. Example: a
     * Style resource with one effect opens the filter editor, while a Portrait resource always
     * generates here.
     */
    private fun handleCreateAction() {
        if (currentResource?.getArtworkType() == ArtworkType.GroupPhoto) {
            //group photo resource
            openInviteOrAuthorDialog(null, "browse_invite-friend")
            return
        }

        //do not skip editor page for portrait type
        if (currentResource?.getArtworkType() != ArtworkType.Portrait && currentResource.hasSingleEffect()) {
            openEditorByType()
        } else {
            // Generation uses the page's recommendFrom as prompt and its shareId as the record id.
            // Both are null when the page data or its commonInfo is missing.
            ArtworkCreationRecorder.generate(
                getProxyItem().artwork,
                currentResource,
                prompt = getDetailListItem()?.commonInfo?.recommendFrom,
                imageRecordServerId = getDetailListItem()?.commonInfo?.shareId
            )
            // Binds the progress UI at once so the status text can appear for the new generation,
            // subject to the current-item check in bindGenerationProgress.
            bindGenerationProgress()
        }
    }

    /**
     * 确保用户数字分身可用：已登录 + 数字分身状态允许继续
     * @return false 表示需要等待用户完成登录/扫脸/创建流程，调用方应直接 return
     */
    private fun ensureDigitalAvatarReady(): Boolean {
        // 1. 登录拦截：需要登录时弹出登录弹框
        if (LoginInterceptor.showLoginDialog(ActivityStack.getValidTopActivity())) {
            // The caller aborts on false, and nothing in this class resumes the action after
            // login, so the user has to tap again.
            return false
        }

        // 2. 数字分身状态检查
        val aiAvatarState = ServiceLocator.get(IAISelfShowService::class)
            ?.data?.avatarStatus ?: DigitalAvatarUserStatus.Unknown

        when (aiAvatarState) {
            // Creating 状态下拦截，仅 Toast 提示用户
            DigitalAvatarUserStatus.Creating -> {
                TuxToaster.show(ResourceStrings.getString(R.string.avatar_creating_tip))
                return false
            }
            // 失败/未知：跳转扫脸流程
            DigitalAvatarUserStatus.Failed, DigitalAvatarUserStatus.Unknown -> {
                // If the scan service is not registered nothing opens, but false is still
                // returned. An empty map is passed as the scan parameters.
                ServiceLocator.get(IScanFaceService::class)?.let {
                    val needLoginBundle = HashMap<String, String>()
                    it.jumpScan(
                        ActivityStack.getValidTopActivity() ?: DisplayUtils.getAppContext(),
                        needLoginBundle
                    )
                }
                return false
            }
            // 其他状态放行
            else -> return true
        }
    }

    /**
     * Opens the editor that matches the resource's type. It always passes a copy of the artwork
     * narrowed to the one current resource, along with the proxy item's artworkId, the page name,
     * shareId and recommendFrom. A `?: return` inside an argument list exits the whole method when
     * no host context or activity exists. Types not listed, such as Portrait or GroupPhoto, do
     * nothing.
     */
    private fun openEditorByType() {
        // Requires a selected resource; without one, no editor opens.
        val resource = currentResource ?: return
        val artworkId = getProxyItem().artworkId
        when (currentResource?.getArtworkType()) {
            ArtworkType.ModifyImage -> {
                ServiceLocator.get(IEditServiceV3::class)?.openModifierEditPage(
                    hostContext() ?: return,
                    IEditServiceV3.EditPageParams(
                        artwork = getProxyItem().artwork?.copy(resourceList = listOf(resource), artworkId = artworkId),
                        enterFrom = ActivityUtils.getPageName(hostActivity()),
                        isReuseScene = true,
                        shareRecordId = getDetailListItem()?.commonInfo?.shareId,
                        recommendFrom = getDetailListItem()?.commonInfo?.recommendFrom
                    )
                )
            }
            // Dress-up takes an Activity rather than a Context, so this branch uses hostActivity.
            ArtworkType.Dressing -> {
                ServiceLocator.get(IDressUpService::class)?.openDressUpActivity(
                    hostActivity() ?: return,
                    IEditServiceV3.EditPageParams(
                        artwork = getProxyItem().artwork?.copy(resourceList = listOf(resource), artworkId = artworkId),
                        enterFrom = ActivityUtils.getPageName(hostActivity()),
                        isReuseScene = true,
                        shareRecordId = getDetailListItem()?.commonInfo?.shareId,
                        recommendFrom = getDetailListItem()?.commonInfo?.recommendFrom
                    )
                )
            }
            ArtworkType.Outpainting -> {//无限图
                // Out-painting opens only from a BaseActivity host; any other host ends the method
                // without effect.
                val activity = hostActivity() as? BaseActivity ?: return
                ServiceLocator.get(IEditServiceV3::class)?.openOutPaintingEditPage(
                    activity,
                    IEditServiceV3.EditPageParams(
                        artwork = getProxyItem().artwork?.copy(resourceList = listOf(resource), artworkId = artworkId),
                        enterFrom = ActivityUtils.getPageName(hostActivity()),
                        isReuseScene = true,
                        shareRecordId = getDetailListItem()?.commonInfo?.shareId,
                        recommendFrom = getDetailListItem()?.commonInfo?.recommendFrom
                    ),
                )
            }
            ArtworkType.TextPainting -> {//艺术字
                // If the text-painting effects need association, the prompt re-edit dialog is
                // shown instead. Otherwise the AI painting page opens with the narrowed artwork.
                val effectsInResource = resource?.getEffectsOfResource()
                if (resource != null && effectsInResource != null && effectsInResource.needsAssociation()) {
                    showReeditDialog(getProxyItem().artwork)
                } else {
                    ServiceLocator.get(PromptInoutService::class)?.openAIPaintingPage(
                        hostContext() ?: return,
                        IEditServiceV3.EditPageParams(
                            artwork = getProxyItem().artwork
                                ?.copy(
                                    resourceList = listOf(resource),
                                    artworkId = artworkId
                                ),
                            enterFrom = ActivityUtils.getPageName(hostActivity()),
                            isReuseScene = true,
                            shareRecordId = getDetailListItem()?.commonInfo?.shareId,
                            recommendFrom = getDetailListItem()?.commonInfo?.recommendFrom
                        )
                    )
                }
            }
            ArtworkType.Style -> {//风格滤镜
                ServiceLocator.get(IEditServiceV3::class)?.openFilterEditPage(
                    hostContext() ?: return,
                    IEditServiceV3.EditPageParams(
                        artwork = getProxyItem().artwork?.copy(resourceList = listOf(resource), artworkId = artworkId),
                        enterFrom = ActivityUtils.getPageName(hostActivity()),
                        isReuseScene = true,
                        shareRecordId = getDetailListItem()?.commonInfo?.shareId,
                        recommendFrom = getDetailListItem()?.commonInfo?.recommendFrom
                    )
                )
            }
            else -> {}
        }

    }

    /**
     * Sets the generate button label. Text-painting artworks get the text-painting string and all
     * others the same-style string, and that choice is passed to getContinueText as the default
     * for the current resource.
     */
    private fun bindPromptText() {

        val getArtworkType = getProxyItem().artwork
        val promptTextDefault =
            if (isTextPaintingArtwork(getArtworkType)) ResourceStrings.getString(R.string.generate_text_painting) else ResourceStrings.getString(
                R.string.generate_same
            )
        val actualText = getContinueText(currentResource, promptTextDefault, true)
        (findCachedViewById(R.id.generate_button) as TuxTextView?)?.text = actualText
    }

    /**
     * 绑定当前资源的生图进度，仅当本页是列表当前选中项时生效。
     */
    private fun bindGenerationProgress() {
        // Only the cell whose artwork matches the list's current item binds a timer, so other
        // reused cells do not drive progress; onPageSelected calls this again when the selection
        // changes. When the list ability is missing, the check passes only if the proxy artworkId
        // is null too.
        val currentItem = abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.currentItem
        if (currentItem?.artworkId != getProxyItem().artworkId) return
        // The timer key is the resource id, falling back to the artwork id. This matches the key
        // used by the ReuseSceneEvent handler.
        ArtworkCreationRecorder.startProgressTimer(currentResource?.resourceId ?: getProxyItem().artwork?.artworkId) { progress: Int, imageStatus: ImageStatus ->
            if (progress in 0..99) {
                findCachedViewById(R.id.generate_status_text)?.visible()
                findCachedViewById(R.id.generate_progress_layout)?.invisible()
                if (imageStatus == ImageStatus.Generating) {
                    (findCachedViewById(R.id.generate_progress_bar) as CreationTabCircularBorderProgressBar?)?.setProgress(progress.coerceAtLeast(10))
                }
            } else if (progress == 100) {
                (findCachedViewById(R.id.generate_progress_bar) as CreationTabCircularBorderProgressBar?)?.setProgress(100)
                // At 100 the full bar is set first. The reset to the idle button is posted to the
                // bar's queue, so it runs after this callback returns rather than in the same pass
                // that set 100.
                findCachedViewById(R.id.generate_progress_bar)?.post {
                    findCachedViewById(R.id.generate_status_text)?.gone()
                    (findCachedViewById(R.id.generate_progress_bar) as CreationTabCircularBorderProgressBar?)?.setProgress(0)
                    findCachedViewById(R.id.generate_progress_layout)?.visible()
                    findCachedViewById(R.id.generate_button)?.visible()
                    findCachedViewById(R.id.generate_button)?.alpha = 1f
                }

            } else {
                // Any other value, such as a negative one or one above 100, resets to the idle
                // state at once, without posting.
                findCachedViewById(R.id.generate_status_text)?.gone()
                (findCachedViewById(R.id.generate_progress_bar) as CreationTabCircularBorderProgressBar?)?.setProgress(0)
                findCachedViewById(R.id.generate_progress_layout)?.visible()
                findCachedViewById(R.id.generate_button)?.visible()
                findCachedViewById(R.id.generate_button)?.alpha = 1f
            }

            (findCachedViewById(R.id.generate_status_text) as TuxTextView?)?.text = if (imageStatus == ImageStatus.InQueue) {
                DisplayUtils.getAppContext().getString(R.string.generation_in_queue)
            } else {
                DisplayUtils.getAppContext().getString(R.string.generation_in_progress)
            }

        }
    }

    /**
     * Tracks the re-edit click, then opens the prompt dialog for the given artwork and the current
     * resource, with no keyboard and no reference source. On confirm, a group photo goes to the
     * invite flow with the new prompt as its source. Any other type generates with the new prompt
     * and seed choice, then binds progress. finish_reedit is tracked whatever values suc and
     * cancel carry.
     */
    private fun showReeditDialog(artwork: Artwork?) {
        CommonEventTracker.trackWithContext("click_artwork_prompt_reedit", MobJsonBuilder.artworkToJson(null, getProxyItem().artwork), context = hostContext())
        ServiceLocator.get(PromptInoutService::class)?.showEditPromptDialogWithArtwork(
            artwork,
            currentResource,
            showKeyboard = false,
            openRefSource = false,
            confirmCallback = { newPrompt, followSeed ->

                if (currentResource?.getArtworkType() == ArtworkType.GroupPhoto) {
                    openInviteOrAuthorDialog(newPrompt, "browse_invite-friend")
                } else {
                    ArtworkCreationRecorder.generate(artwork, currentResource, newPrompt, followSeed, getDetailListItem()?.commonInfo?.recommendFrom, imageRecordServerId = getDetailListItem()?.commonInfo?.shareId)
                    bindGenerationProgress()
                }
            }) { suc, cancel ->
            CommonEventTracker.trackWithContext("finish_reedit", MobJsonBuilder.artworkToJson(null, getProxyItem().artwork), context = hostContext())
        }
    }


    /**
     * Shared by the generate button, the re-edit confirm and setBottomTitle. The checks run in
     * order: host activity, fragment manager, then login and avatar readiness; any failure stops
     * before a dialog opens. A group-photo resource gets the invite-friend dialog, whose picks
     * reach generateCallback. Any other type starts group-photo creation at once with the
     * artwork's creator as the other user.
     */
    private fun openInviteOrAuthorDialog(source: String?, trackingTag: String?) {
        this.source = source
        this.trackingTag = trackingTag

        val activity = hostActivity() ?: return
        val fragmentManager = activity.supportFragmentManager ?: return
        if (!ensureDigitalAvatarReady()) return
        if (currentResource?.getArtworkType() == ArtworkType.GroupPhoto) {
            ServiceLocator.get(ISimpleEditService::class)?.showInviteFriendDialog(
                fragmentManager, InviteFriendDialogScene.SAME_CREATE,
                getProxyItem().artwork, currentResource,
                userClickCallback = generateCallback
            )
        } else {
            creationHelper?.startGroupPhotoCreation(source, getProxyItem().artwork?.baseInfo?.creator, trackingTag, MobJsonBuilder.mergeJson(
                MobJsonBuilder.artworkToJson(null, getProxyItem().artwork),
                MobJsonBuilder.resourceToJson(getProxyItem().artwork, currentResource)
            )?.apply {
                currentResource?.let { reportClick(this, it) }
            })
        }
    }


    override fun beforeDetach() {
        // The progress key is the resource id, falling back to the artwork's baseInfo id. The
        // recorded progress is cleared before super.beforeDetach runs.
        val resourceId = currentResource?.resourceId ?: getProxyItem().artwork?.baseInfo?.artworkId
        ArtworkCreationRecorder.clearProgress(resourceId)
        super.beforeDetach()
    }

    /**
     * Hides the creator row when isSelf holds for the artwork's creator and shows it otherwise. It
     * runs on every refresh, so a reused view takes the new item's state.
     */
    private fun updateCreatorVisibility() {
        val artwork = getProxyItem().artwork
        val creator = artwork?.baseInfo?.creator
        if (creator.isSelf()) {
            findCachedViewById(R.id.creator_layout)?.gone()
        } else {
            findCachedViewById(R.id.creator_layout)?.visible()
        }
    }

    /**
     * Fills the prompt row from the current resource's template effects: the prompt is split into
     * segments, labels are applied and the result is trimmed. The icon comes from the resource, or
     * falls back to a default drawable.
     */
    private fun bindResourceInfo() {

        val effectsInResource = currentResource?.getTemplateEffectsOfResource()
        val splitList = EffectPromptUtils.splitPromptSegments(effectsInResource, false)
        val text = EffectPromptUtils.applyPromptLabels(currentResource.getTemplateEffectsOfResource(), splitList).trim().toString()

        val animatable = EffectPromptUtils.getArtworkIcon(currentResource)
        val promptType = animatable
            ?: ContextCompat.getDrawable(DisplayUtils.getAppContext(), R.drawable.ic_prompt_default)
        (findCachedViewById(R.id.prompt_icon) as ImageView?)?.setImageDrawable(promptType)

        val width = promptType?.intrinsicWidth ?: 0
        val height = promptType?.intrinsicHeight ?: 0

        // The icon is fixed at 13dp tall, and its width keeps the drawable's aspect ratio: width
        // divided by (height / 13dp in px). Example: a 60x20 drawable at 3x density, where 13dp is
        // 39px, gives 20/39 ≈ 0.513 and 60/0.513 ≈ 117px.
        val iconLayoutParams = (findCachedViewById(R.id.prompt_icon) as ImageView?)?.layoutParams
        iconLayoutParams?.height = DisplayUtils.dpToPxInt(13)
        iconLayoutParams?.width = (width / (height / DisplayUtils.dpToPx(13))).toInt()
        (findCachedViewById(R.id.prompt_icon) as ImageView?)?.layoutParams = iconLayoutParams

        promptType?.setTint(Color.parseColor("#CC9EF075"));
        val doSameCount = getProxyItem().artwork.getDoSameCount2()
        // Counts of 0 or 1 hide the label; from 2 up it shows the count in short display form.
        if (doSameCount <= 1) {
            findCachedViewById(R.id.do_same_count_text)?.gone()
        } else {
            findCachedViewById(R.id.do_same_count_text)?.visible()
            (findCachedViewById(R.id.do_same_count_text) as TextView?)?.text = doSameCount.toShortDisplayStr()
        }
        (findCachedViewById(R.id.prompt_text) as TuxTextView).setText(text)


    }

    private fun getDetailListItem() = detailListItemLazy.value
    /**
     * Page data fetched from the assem tree under the page_data key and read on each
     * getDetailListItem call. Callers use safe calls, so missing data yields null shareId and
     * recommendFrom.
     */
    private val detailListItemLazy: DeferredValue<ArtworkDetailListItem> = DeferredValue(
        false,
        lazyFromAssemNoProvider(
            ArtworkDetailListItem::class.java,
            "page_data"
        )
    )


    /**
     * 刷新底部栏所有 UI 组件到最新状态（提示词、资源信息、作者可见性、生图进度）。
     */
    private fun refreshAll() {
        // Order is prompt text, resource info, creator row, then progress. Each step reads
        // currentResource, so it must be set before this is called.
        bindPromptText()
        bindResourceInfo()
        updateCreatorVisibility()
        bindGenerationProgress()
    }

    /**
     * The progress layout gets a 116dp minimum width when isOversea is true and 100dp otherwise.
     * The bar's stroke and corner sizes are the same in both cases.
     */
    private fun applyOverseaLayout() {
        val overseaWidth = 116
        val inlandWidth = 100
        val useOversea = ServiceLocator.get(AppInfoService::class)?.isOversea == true
        (findCachedViewById(R.id.generate_progress_layout) as ConstraintLayout?)?.setMinWidth(if (useOversea) DisplayUtils.dpToPxInt(overseaWidth) else DisplayUtils.dpToPxInt(inlandWidth))
        (findCachedViewById(R.id.generate_progress_bar) as CreationTabCircularBorderProgressBar?)?.setStrokeAndCorner(DisplayUtils.dpToPx(2.5), DisplayUtils.dpToPx(27.5))
    }

    /**
     * Wires the view once: it creates the creation delegate and its observers, rounds the outline,
     * applies the region layout and sets the click handlers. It also subscribes to page,
     * resource-selection and reuse-scene events. Per-item data is bound later, in add2.
     */
    override fun onViewCreated(view: View) {
        creationHelper = hostActivity()?.let { EditionAndCreationArtworkDelegate(it) }
        creationHelper?.bindObservers()

        // Clips the whole bar to a rounded rectangle whose corner radius equals the cell's bottom
        // margin.
        view.setClipOutline(object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) =
                outline.setRoundRect(0, 0, v.width, v.height, ArtworkCellLayoutUtils.getBottomMargin().toFloat())
        })
        applyOverseaLayout()
        val isOversea =
            ServiceLocator.get(AppInfoService::class)?.isOversea == true
        if (isOversea) {
            view.findViewById<TuxTextView>(R.id.generate_button)?.setTextStyle(23)
            view.findViewById<TuxTextView>(R.id.generate_status_text)?.setTextStyle(23)
        }

        view.findViewById<TuxTextView>(R.id.generate_button)?.setScaleOnTouch()
        // Each accepted tap tracks the click with artwork and resource JSON, then routes through
        // handleCreateAction.
        view.findViewById<TuxTextView>(R.id.generate_button)?.setDebouncedClickListener {
            // Haptic feedback runs only when a host context exists; tracking and the create action
            // still run without one.
            hostContext()?.let { context -> HapticFeedbackHelper(context).perform(0) }
            CommonEventTracker.trackWithContext(
                "click_template_window_gen", MobJsonBuilder.mergeJson(
                    MobJsonBuilder.artworkToJson(null, getProxyItem().artwork),
                    MobJsonBuilder.resourceToJson(getProxyItem().artwork, currentResource)
                )?.apply {
                    currentResource?.let { reportClick(this, it) }
                }, context = hostContext()
            )
            abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.getCaptionHeight()
            handleCreateAction()
        }
        // Tapping the status text shows a tip toast and starts nothing.
        view.findViewById<TuxTextView>(R.id.generate_status_text)?.setDebouncedClickListener {
            TuxToaster.show(ResourceStrings.getString(R.string.generation_in_progress_tip))
        }

        view.findViewById<ConstraintLayout>(R.id.prompt_layout)?.setDebouncedClickListener {

            // Login comes first; the tap is dropped while the login dialog is shown.
            if (LoginInterceptor.showLoginDialog(hostContext())) return@setDebouncedClickListener

            abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.getCaptionHeight()

            // Same routing as handleCreateAction, except that Portrait and GroupPhoto both open
            // the re-edit dialog here. That dialog's confirm callback then chooses between the
            // invite flow and generation.
            if (currentResource?.getArtworkType() != ArtworkType.Portrait && currentResource?.getArtworkType() != ArtworkType.GroupPhoto && currentResource.hasSingleEffect()) {
                openEditorByType()
                return@setDebouncedClickListener
            }
            val getArtworkType = getProxyItem().artwork
            showReeditDialog(getArtworkType)
        }


        // On a page change every bound cell runs this, but only the newly current one passes the
        // check in bindGenerationProgress and starts its timer.
        abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.setAdapterListener(object : ArtworkDetailListView.PageScrollListener {
            override fun onPageSelected(position: Int) {
                bindGenerationProgress()
            }
        })

        // Binds to the resource pager. Each selection swaps currentResource and rebinds the whole
        // bar, and a null item leaves currentResource null.
        abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)?.bind(this, object : ItemSelectionListener {
            override fun onItemSelected(position: Int, item: ArtworkDetailResourceItem?) {
                currentResource = item?.resource
                refreshAll()
            }
        })

        // On a reuse-scene event that carries a record id, the progress entry keyed by resource id
        // (or else artwork id) is linked to that record, and the UI is rebound after 500 ms.
        // Events with a null record id, or with no key available, are ignored.
        ReuseSceneEvent::class.java.observe2(this) {
            it.recordId?.let { rId ->
                val resourceId = currentResource?.resourceId ?: getProxyItem().artwork?.artworkId ?: return@let
                ArtworkCreationRecorder.updateRecordProgress(
                    resourceId,
                    rId
                )
                view.postDelayed({ bindGenerationProgress() }, 500L)
            }
        }
    }

    /**
     * Called when the reused cell receives an item. The pager's current resource wins; otherwise
     * the artwork's first resource is used, or null for an empty or missing list. The bar is
     * refreshed before the delegate gets the new artwork and resource.
     */
    override fun add2(item: ArtworkItem) {
        val ability = abilityProvider().getAbility(IArtworkDetailCellResourceVPAreaAbility::class.java, null)
        currentResource = ability?.getCurrentResource() ?: item.artwork?.resourceList?.firstOrNull()
        refreshAll()
        (creationHelper as? EditionAndCreationArtworkDelegate)?.bindArtwork(item.artwork, currentResource)
    }

    override fun setBottomTitle(title: String?) {
        // Group photos are tagged as invite-friend and everything else as browse-author, with the
        // title passed on as the source.
        val trackingTag = if (currentResource?.getArtworkType() == ArtworkType.GroupPhoto) "browse_invite-friend" else "browse-author"
        openInviteOrAuthorDialog(title, trackingTag)
    }

    /**
     * Uses invisible rather than gone, so hiding keeps the bar's layout space.
     */
    override fun setBottomVisible(show: Boolean) {
        if (show) {
            containerView.visible()
        } else {
            containerView.invisible()
        }
    }

    /**
     * Searches containerView once per id and caches each hit. Misses return null without being
     * cached, so later calls search again.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = containerView.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ability binding is released after the parent's work has run.
        AssemProviderUtils.clearProvider(this)
    }
}
