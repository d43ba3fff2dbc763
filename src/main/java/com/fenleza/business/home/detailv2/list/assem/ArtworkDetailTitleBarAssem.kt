/*
 * Builds the title bar of the artwork detail list. The back button closes the host list fragment,
 * and the more button opens an action sheet. On view creation the class registers itself as
 * IArtworkDetailTitleBarAbility in the host fragment's provider scope, so other parts can hide the
 * bar or open the sheet; it unregisters on detach. The current item and resource are read again
 * from IArtworkDetailListAbility on every access, so each sheet click acts on whatever item is
 * current at that moment. Saving goes to ResourceSaveHelper; deleting and reference declaration go
 * to the view model; dislike feedback goes to the community API.
 */
package com.fenleza.business.home.detailv2.list.assem

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.common.reference.kotlin.UpdateSource
import butterfly.api.community.settings.kotlin.FeedArtworkDetail
import butterfly.api.community.settings.kotlin.FeedbackDetail
import butterfly.api.community.settings.kotlin.FeedbackGroupOption
import butterfly.api.community.settings.kotlin.FeedbackGroupType
import butterfly.api.community.settings.kotlin.FeedbackType
import butterfly.api.community.settings.kotlin.SubmitFeedbackRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.list.ArtworkDetailListFragment
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailTitleBarAbility
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailTitleBarViewModel
import com.fenleza.business.home.detailv2.mob.ArtworkDetailReporter
import com.fenleza.business.home.preview.report.ReportActionSheetBuilder
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.lazyFromAssemNoProvider
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.CreationRouter
import com.bytedance.flow.butterfly.artwork.isSingleVideo
import com.bytedance.flow.butterfly.creation.extension.getPortraitReferenceImageOfResource
import com.bytedance.flow.butterfly.creation.utils.editActionTitle
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.download.ResourceSaveHelper
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.feedback.FeedbackConfigManager
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.DeclareScene
import com.bytedance.flow.butterfly.service.IRefDeclareService
import com.bytedance.flow.butterfly.service.isRefDegree
import com.bytedance.flow.butterfly.service.refreshLocalImage
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.utils.isSelf
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.providerScope
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.bytedance.tux.util.findActivity
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import androidx.core.view.updatePadding
import kotlinx.coroutines.Dispatchers

/**
 * Acts as both the title bar's UI and the ability that lets others set its visibility or open its
 * more sheet.
 */
class ArtworkDetailTitleBarAssem :
  UIContentAssem(),
  IArtworkDetailTitleBarAbility {

  /**
   * Resolved lazily from the assem's "page_data" without a provider and may be null; it is only
   * read to decide whether the dislike action is offered.
   */
  private val pageData: ArtworkDetailListItem? by DeferredValue(
    false,
    lazyFromAssemNoProvider(ArtworkDetailListItem::class.java, "page_data")
  )
  private val viewModel: ArtworkDetailTitleBarViewModel by assemViewModel(ArtworkDetailTitleBarViewModel::class)

  private val reportProvider by lazy { ReportActionSheetBuilder(hostContext()) }
  /**
   * The Lazy object is kept itself rather than delegated, and the getter below reads its value;
   * creating the save helper also creates this download helper.
   */
  private val downloadHelperLazy = lazy { DownloadHelper(hostContext()) }
  /**
   * PUBLICATION mode lets concurrent first accesses each run the initializer, but only one result
   * is kept.
   */
  private val saveHelperLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
    ResourceSaveHelper(downloadHelper)
  }

  private val downloadHelper: DownloadHelper
    get() = downloadHelperLazy.value
  private val saveHelper: ResourceSaveHelper
    get() = saveHelperLazy.value

  /**
   * Looked up fresh on each read, so it is null whenever the list ability is not registered in
   * this assem's provider.
   */
  private val fetchFeedCell: ArtworkItem?
    get() = abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.currentItem

  private val fetchArtwork: Artwork?
    get() = fetchFeedCell?.artwork

  /**
   * Taken from the list ability rather than from the artwork's resource list, so it follows the
   * resource currently shown, not the artwork's first one.
   */
  private val fetchCurrentResource: ArtworkResource?
    get() = abilityProvider().getAbility(IArtworkDetailListAbility::class.java, null)?.getArtworkResource()

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)

    // Registration is tied to the host fragment's scope and is undone in onDetach.
    IArtworkDetailTitleBarAbility::class.attachProviderWithAbility(hostFragment()?.providerScope(), this)

    // Pushes the bar's content down by the status bar height; a missing container view is skipped.
    contentView.findViewById<FrameLayout>(R.id.title_bar_container)?.let { container ->

      container.updatePadding(top = ScreenUtils.statusBarHeight)
    }

    contentView.findViewById<AppCompatImageView>(R.id.iv_back)?.updatePadding(left = 8.dp)
    // Closing happens only when the host is an ArtworkDetailListFragment; any other host makes the
    // click do nothing.
    contentView.findViewById<AppCompatImageView>(R.id.iv_back)?.setDebouncedClickListener {
      (hostFragment() as? ArtworkDetailListFragment)?.closeWithType()
    }

    contentView.findViewById<AppCompatImageView>(R.id.iv_more)?.updatePadding(left = 8.dp)
    // The more button opens the action sheet through resetTitleBar.
    contentView.findViewById<AppCompatImageView>(R.id.iv_more)?.setDebouncedClickListener {
      resetTitleBar()
    }
  }

  override fun setTitleBarVisible(arguments: Boolean) {
    // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
    contentView.visibility = if (arguments) View.VISIBLE else View.GONE
  }

  override fun onDetach() {
    // Unregisters before super.onDetach, while the host fragment is still reachable.
    AssemProviderUtils.unregisterAbility(hostFragment()?.providerScope(), IArtworkDetailTitleBarAbility::class.java)
    super.onDetach()
  }

  override fun resetTitleBar() {
    // Reported before the login check, so the click is counted even when the login dialog stops
    // the flow.
    ArtworkDetailReporter.reportTemplateWindowMore(hostContext())
    // 统一登录
    if (LoginInterceptor.showLoginDialog(hostContext())) {
      return
    }

    // The sheet is shown only when the host fragment exists.
    hostFragment()?.childFragmentManager?.let { fm ->
      val sheetActions = mutableListOf<TuxActionSheet.Action>()
      // Authorship compares the creator's user id with the signed-in account; it decides between
      // the author menu and the viewer menu.
      val isAuthor = fetchArtwork?.baseInfo?.creator?.userId == AccountManager.getUserId()
      // Author order: re-edit or reference (only when available), save, caption, edit, then delete
      // last.
      if (isAuthor) {
        // 重编辑
        buildReeditSheet()?.let {
          sheetActions.add(it)
        }
        // 保存
        sheetActions.add(buildDeleteSheet())
        // 描述
        sheetActions.add(buildCaptionSheet())
        // 编辑
        sheetActions.add(buildEditSheet())
        // 删除
        sheetActions.add(buildFeedbackSheet())
      } else {
        // 举报
        val defaultActions = reportProvider.buildActionSheetItems(fetchFeedCell?.blockId, fetchArtwork).toMutableList()
        // 不感兴趣
        buildDislikeSheet()?.let {
          defaultActions.add(0, it)
        }

        sheetActions.addAll(defaultActions)
      }

      TuxActionSheet.Builder()
        .actions(*sheetActions.toTypedArray())
        .cancelText(ResourceStrings.getString(R.string.more_sheet_cancel))
        .build()
        .show(fm, "artwork_detail_more_sheet")
    }
  }

  /**
   * The title depends on the current resource; on click, the editor opens with the artwork and
   * resource as they are at that moment, and then the click is reported.
   */
  private fun buildEditSheet(): TuxActionSheet.Action {
    return TuxActionSheet.Action()
      .title(editActionTitle(fetchCurrentResource), true)
      .style(0)
      .onClick {
        CreationRouter.openEditor(fetchArtwork, fetchCurrentResource)
        ArtworkDetailReporter.reportEditClick(hostContext(), fetchArtwork, fetchCurrentResource)
      }
  }

  /**
   * Returns null, leaving the action off the sheet, when the resource has no reference image, its
   * uploader is not the current user, the artwork is a single video, or isRefDegree() reports
   * true.
   */
  private fun buildReeditSheet(): TuxActionSheet.Action? {
    val referenceImage = fetchCurrentResource?.getPortraitReferenceImageOfResource()
    val refer = referenceImage?.refreshLocalImage()
    val isReference = refer?.uploader.isSelf()
    val isNullRef = refer.isRefDegree()

    // 仅在引用有效上传、引用非空且作品非 movie 时展示
    if (refer == null || !isReference) {
      return null
    }
    val isMovieArtwork = fetchArtwork?.isSingleVideo() ?: false
    if (isMovieArtwork || isNullRef) {
      return null
    }

    // A source that is neither Unknown nor Empty gives the edit title; Unknown or Empty gives the
    // add title. A null source also gives the edit title, since it matches neither value.
    val source = refer.imageSource
    return TuxActionSheet.Action()
      .title(
        ResourceStrings.getString(if (source != ImageSource.Unknown && source != ImageSource.Empty) R.string.edit_reference else R.string.add_reference) ?: "",
        true
      )
      .style(0)
      .onClick {
        declareReference(source, refer.updateSource)
      }
  }

  private fun declareReference(source: ImageSource?, updateSource: UpdateSource?) {

    // Mirrors the title choice. A null source therefore reports "reedit", the same as any known
    // source.
    val entrance = if (source == ImageSource.Unknown || source == ImageSource.Empty) "add" else "reedit"
    ArtworkDetailReporter.reportReferenceEdit(hostContext(), entrance)

    // 后台或审核来源只提示，不走声明流程
    if (updateSource === UpdateSource.Backend || updateSource === UpdateSource.Review) {
      TuxToaster.show(String.format(ResourceStrings.getString(R.string.reference_update_toast) ?: "", ResourceStrings.getString(R.string.reference_update_toast_arg)))
    } else {
      // If no IRefDeclareService is located, the click does nothing further. Otherwise a non-null
      // image returned by the declare flow is passed to the view model.
      val refDeclareService = ServiceLocator.get(IRefDeclareService::class)
      refDeclareService?.apply {
        declareRef(
          DeclareScene.ARTWORK,
          fetchArtwork?.baseInfo?.effects,
          fetchArtwork
        ) { image ->
          image?.let { viewModel.declareAvatarImg(it) }
        }
      }
    }
  }

  private fun buildCaptionSheet(): TuxActionSheet.Action {
    // A null artwork or null caption counts as no caption, giving the add title; only a non-empty
    // caption gives the edit title.
    val hasCaption = fetchArtwork?.baseInfo?.caption?.isNotEmpty()
    val captionText = ResourceStrings.getString(if (hasCaption == true) R.string.edit_caption else R.string.add_caption) ?: ""

    return TuxActionSheet.Action()
      .title(captionText, true)
      .style(0)
      .onClick {
        launchPublish()
      }
  }

  private fun launchPublish() {
    val hasCaption = fetchArtwork?.baseInfo?.caption?.isNotEmpty()

    // Without a host context, nothing is reported or opened.
    val context = hostContext() ?: return

    // Reports "3" when a caption exists and "2" otherwise, matching the title choice in
    // buildCaptionSheet.
    ArtworkDetailReporter.reportCaptionEdit(hostContext(), if (hasCaption == true) "3" else "2")
    PublishActivitySchemaModel(
      enterType = PublishActivitySchemaModel.EnterType.ArtworkDetail,
      artwork = fetchArtwork
    ).routeModel(context)
  }

  /**
   * Builds the save action, which is placed second in the author menu.
   */
  private fun buildDeleteSheet(): TuxActionSheet.Action {
    val title = ResourceStrings.getString(R.string.save_artwork)
    return TuxActionSheet.Action()
      .title(title ?: "", true)
      .style(0)
      .onClick {
        saveOrLogin()
      }
  }

  private fun saveOrLogin() {
    // The login check is repeated at click time, separate from the one made when the sheet opened.
    if (LoginInterceptor.showLoginDialog(hostContext())) {
      return
    }

    ArtworkDetailReporter.reportDownload(hostContext())

    // Single-video artworks save every resource the view model fetches; other artworks save only
    // the first entry of resourceList. A null artwork does nothing.
    fetchArtwork?.let {
      if (it.isSingleVideo()) {
        batchSaveArtworkResources(it)
      } else {
        prepareToSaveResource(it)
      }
    }
  }

  private fun batchSaveArtworkResources(artwork: Artwork) {
    // The result is shown only if the host activity still exists when the view model's callback
    // runs.
    viewModel.getAllResources(artwork) { resources ->
      hostActivity()?.let { activity ->
        ResourceSaveHelper.showSaveResult(
          saveHelper.saveResources(activity, resources, lifecycleScope)
        )
      }
    }
  }

  private fun prepareToSaveResource(artwork: Artwork) {
    // A null or empty resource list silently saves nothing.
    artwork.resourceList?.firstOrNull()?.let {
      hostContext()?.apply {
        // this@apply is the host context; the save runs in the assem's lifecycle scope through
        // safeLaunch, and its result is then shown.
        lifecycleScope.safeLaunch {
          saveHelper.saveResource(this@apply, it).let { result ->
            ResourceSaveHelper.showSaveResult(result)
          }
        }
      }
    }
  }

  /**
   * Builds the delete action, the only action here given style(1). Its click opens a confirmation
   * dialog rather than deleting at once.
   */
  private fun buildFeedbackSheet(): TuxActionSheet.Action {
    val title = ResourceStrings.getString(R.string.delete_artwork)
    return TuxActionSheet.Action()
      .title(title ?: "", true)
      .style(1)
      .onClick {
        showDislikeDialog()
      }
  }

  private fun showDislikeDialog() {
    // The login check runs again at click time before the confirmation dialog is shown.
    if (LoginInterceptor.showLoginDialog(hostContext())) {
      return
    }

    hostContext()?.let { ctx ->
      ArtworkDetailReporter.reportDeleteArtwork(hostContext())

      DialogBuilder2(ctx)
        .setTitle(ctx.getString(R.string.delete_artwork_title))
        .withButtonGroup {
          val cancel = ResourceStrings.getString(R.string.delete_artwork_cancel) ?: ""
          addButton(cancel, BFDialogActionType.SECONDARY)
          val ok = ResourceStrings.getString(R.string.delete_artwork_confirm) ?: ""
          addButton(ok, BFDialogActionType.DESTRUCTIVE) {
            // A missing artwork id falls back to 0L before it is passed to deleteArtwork.
            val artworkId = fetchArtwork?.baseInfo?.artworkId ?: 0L
            viewModel.deleteArtwork(artworkId)
          }
        }
        .setCancelable(false)
        .build()
        .show()
    }
  }

  private fun buildDislikeSheet(): TuxActionSheet.Action? {
    // The action is offered only when the page data's commonAbility explicitly sets supportDislike
    // to true; null page data hides it.
    val ability = pageData?.commonAbility
    if (ability?.supportDislike != true) {
      return null
    }

    val extras = FeedbackConfigManager.settings
    // The option is the first option of the first inner-feed group in the first FeedArtworkType
    // entry of the feedback settings. Missing settings at any step leave the option null.
    val option = extras?.find { it.feedbackType == FeedbackType.FeedArtworkType }
      ?.groups
      ?.filter { it.groupType == FeedbackGroupType.FeedArtworkInnerFeedGroupType }
      ?.getOrNull(0)
      ?.options
      ?.getOrNull(0)

    // A null or empty option title hides the action, so the title used below is known to be
    // non-empty.
    if (option?.title.isNullOrEmpty()) {
      return null
    }

    return TuxActionSheet.Action()
      .title(option?.title!!, true)
      .onClick {
        // The toast appears only when the context resolves to an activity.
        hostContext()?.let {
          it.findActivity()?.let { activity ->
            TuxToaster.show(activity.getString(R.string.dislike_toast))
          }
        }

        // 提交反馈
        val artworkId = fetchArtwork?.baseInfo?.artworkId
        val creatorId = fetchArtwork?.baseInfo?.creator?.userId
        // The dislike event is posted locally before the network request is sent, and its artwork
        // id may be null.
        DislikeArtworkEvent(artworkId).postEvent()

        // not_interested
        CommonEventTracker.trackWithContext(
          "click_full_screen_dislike",
          MobJsonBuilder.artworkToJson(fetchFeedCell?.blockId, fetchArtwork),
          context = hostContext()
        )

        // Feedback is submitted on the IO dispatcher within the lifecycle scope. A null artwork id
        // becomes 0L, the creator id may stay null, and the response is not read.
        lifecycleScope.launchSafely(Dispatchers.IO) {
          val request = SubmitFeedbackRequest(
            FeedbackType.FeedArtworkType,
            listOf(FeedbackGroupOption(option.optionType)),
            FeedbackDetail(
              FeedArtworkDetail(artworkId ?: 0L, creatorId)
            )
          )

          CommunityApiService.submitFeedbackSync(request)
        }
      }
  }
}
