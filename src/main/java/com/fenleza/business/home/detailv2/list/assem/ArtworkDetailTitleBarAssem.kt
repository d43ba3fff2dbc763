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
import butterfly.client.community.settings.kotlin.CommunitySettingsApi
import com.fenleza.base.resource.getResString
import com.fenleza.business.home.R
import com.fenleza.business.home.detailv2.list.ArtworkDetailListFragment
import com.fenleza.business.home.detailv2.list.ArtworkDetailListItem
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailListAbility
import com.fenleza.business.home.detailv2.list.ability.IArtworkDetailTitleBarAbility
import com.fenleza.business.home.detailv2.list.model.ArtworkDetailTitleBarViewModel
import com.fenleza.business.home.detailv2.mob.ArtworkDetailMob
import com.fenleza.business.home.preview.report.ArtworkReportHelper
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.assem.arch.extensions.HierarchyDataLazy
import com.bytedance.assem.arch.extensions.getDefaultViewModelProviderFactoryProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataStoreProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getHierarchyServiceStoreProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.extensions.hierarchyDataProvider
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.provider.abilityProvider
import com.bytedance.assem.provider.getAbility
import com.bytedance.assem.provider.hostActivity
import com.bytedance.assem.provider.parentFragment
import com.bytedance.flow.butterfly.EventReporter
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.CreationRouter
import com.bytedance.flow.butterfly.creation.extension.isUploadByPhotoMovie
import com.bytedance.flow.butterfly.creation.extension.referenceImage
import com.bytedance.flow.butterfly.creation.utils.editActionTitle
import com.bytedance.flow.butterfly.download.ResourceDownloader
import com.bytedance.flow.butterfly.download.ResourceSaveHelper
import com.bytedance.flow.butterfly.extensions.onClick
import com.bytedance.flow.butterfly.extensions.updatePadding
import com.bytedance.flow.butterfly.feed.cell.FeedCell
import com.bytedance.flow.butterfly.feedback.FeedbackConfig
import com.bytedance.flow.butterfly.guix.dialog.GuixDialogBuilder
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.livedatabus.event.ArtworkDislikeEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.mob.MobParams
import com.bytedance.flow.butterfly.router.navigateTo
import com.bytedance.flow.butterfly.service.DeclareScene
import com.bytedance.flow.butterfly.service.IRefDeclareService
import com.bytedance.flow.butterfly.service.isNullReference
import com.bytedance.flow.butterfly.service.resolveReference
import com.bytedance.flow.butterfly.ui.ScreenHelper
import com.bytedance.flow.butterfly.ui.dp2px
import com.bytedance.flow.butterfly.utils.isMovie
import com.bytedance.flow.butterfly.utils.isValidUploader
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.registerAbility
import com.bytedance.flow.butterfly.utils.unregisterAbility
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.news.common.service.manager.ktx.serviceOf
import com.bytedance.provider.fragmentProvider
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.bytedance.tux.toast.TuxToast
import com.bytedance.tux.util.applyWindowInsets
import com.bytedance.tux.util.findActivity
import com.ss.android.ugc.aweme.tux.theme.toast.ThemeToast
import kotlinx.coroutines.Dispatchers

/**
 * Title bar with back and more buttons. It is registered as IArtworkDetailTitleBarAbility on the
 * parent fragment from onStart until onDetach.
 */
class ArtworkDetailTitleBarAssem :
  UIContentAssem(),
  IArtworkDetailTitleBarAbility {

  private val pageData: ArtworkDetailListItem? by HierarchyDataLazy(
    hierarchyDataOwner(),
    hierarchyDataProvider(this, ArtworkDetailListItem::class.java, "page_data")
  )
  private val viewModel: ArtworkDetailTitleBarViewModel by AssemVMLazy(
    ArtworkDetailTitleBarViewModel::class,
    { "assem_" + ArtworkDetailTitleBarViewModel::class.java.name },
    getDispatcherFactoryProducer(),
    getLifecycleOwnerProducer(),
    getVMStoreProducer(),
    getDefaultViewModelProviderFactoryProducer(),
    { this },
    getHierarchyDataStoreProducer(),
    getHierarchyServiceStoreProducer(),
    getHierarchyDataVScopeProducer()
  )

  private val reportProvider by lazy { ArtworkReportHelper(hostContext()) }
  private val downloadHelperLazy = lazy { ResourceDownloader(hostContext()) }
  /**
   * With PUBLICATION the initializer may run more than once under contention, and only the first
   * stored value is kept. Reading downloadHelper here forces downloadHelperLazy to be created
   * first.
   */
  private val saveHelperLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
    ResourceSaveHelper(downloadHelper)
  }

  private val downloadHelper: ResourceDownloader
    get() = downloadHelperLazy.value
  private val saveHelper: ResourceSaveHelper
    get() = saveHelperLazy.value

  /**
   * The ability is looked up again on every access and never cached. When it is absent this is
   * null, and so are fetchArtwork and fetchCurrentResource.
   */
  private val fetchFeedCell: FeedCell?
    get() = getAbility(abilityProvider(this), IArtworkDetailListAbility::class.java, null)?.feedCell()

  private val fetchArtwork: Artwork?
    get() = fetchFeedCell?.artwork()

  private val fetchCurrentResource: ArtworkResource?
    get() = getAbility(abilityProvider(this), IArtworkDetailListAbility::class.java, null)?.currentResource()

  override fun onStart(view: View) {
    super.onStart(view)

    // The registration is what lets other components call showMoreSheet and isVisible on this
    // assem.
    registerAbility(IArtworkDetailTitleBarAbility::class, parentFragment?.fragmentProvider(), this)

    contentView.findViewById<FrameLayout>(R.id.title_bar_container)?.let { container ->

      container.applyWindowInsets(fromTop = ScreenHelper.statusBarHeight())
    }

    contentView.findViewById<AppCompatImageView>(R.id.iv_back)?.updatePadding(left = dp2px(8))
    // The back click is ignored when the parent is not an ArtworkDetailListFragment.
    contentView.findViewById<AppCompatImageView>(R.id.iv_back)?.onClick {
      (parentFragment as? ArtworkDetailListFragment)?.onBackPressed()
    }

    contentView.findViewById<AppCompatImageView>(R.id.iv_more)?.updatePadding(left = dp2px(8))
    contentView.findViewById<AppCompatImageView>(R.id.iv_more)?.onClick {
      showMoreSheet()
    }
  }

  override fun isVisible(arguments: Boolean) {
    // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
    contentView.visibility = if (arguments) View.VISIBLE else View.GONE
  }

  override fun onDetach() {
    // Unregisters before super.onDetach, while parentFragment is still reachable.
    unregisterAbility(IArtworkDetailTitleBarAbility::class, parentFragment?.fragmentProvider())
    super.onDetach()
  }

  /**
   * The click is reported before the login check, so clicks from logged-out users are counted too.
   * When login intercepts, no sheet opens and the list ability is not told.
   */
  override fun showMoreSheet() {
    ArtworkDetailMob.reportMoreClick(hostContext())
    // 统一登录
    if (LoginInterceptor.showLoginDialog(hostContext())) {
      return
    }
    getAbility(abilityProvider(this), IArtworkDetailListAbility::class.java, null)?.onMoreSheetShow()

    // With no parent fragment there is no fragment manager, and nothing is shown.
    parentFragment?.childFragmentManager?.let { fm ->
      val sheetActions = mutableListOf<TuxActionSheet.Action>()
      // Both sides can be null. If the artwork has no creator id and no user id is current, null
      // == null makes this true and the author actions are shown.
      val isAuthor = fetchArtwork?.baseInfo?.creator?.userId == AccountManager.currentUserId()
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
        val defaultActions = reportProvider.buildReportActions(fetchFeedCell?.itemId(), fetchArtwork).toMutableList()
        // 不感兴趣
        buildDislikeSheet()?.let {
          // Dislike goes in at index 0, so it sits above the report actions.
          defaultActions.add(0, it)
        }

        sheetActions.addAll(defaultActions)
      }

      TuxActionSheet.Builder()
        .actions(*sheetActions.toTypedArray())
        .cancelText(R.string.more_sheet_cancel)
        .build()
        .show(fm, "artwork_detail_more_sheet")
    }
  }

  private fun buildEditSheet(): TuxActionSheet.Action {
    return TuxActionSheet.Action()
      .title(editActionTitle(fetchCurrentResource), true)
      .style(0)
      .onItemClick {
        CreationRouter.openEditor(fetchArtwork, fetchCurrentResource)
        ArtworkDetailMob.reportEditClick(hostContext(), fetchArtwork, fetchCurrentResource)
      }
  }

  /**
   * Returns null, so no entry is shown, unless the reference resolves, has a valid uploader and is
   * not a null reference. Movie artworks and photo-movie uploads get no entry either.
   */
  private fun buildReeditSheet(): TuxActionSheet.Action? {
    val referenceImage = fetchArtwork?.referenceImage()
    val refer = referenceImage?.let { resolveReference(it) }
    val isReference = isValidUploader(refer?.uploader)
    val isNullRef = isNullReference(refer)
    val isUploadByPhotoMovie = fetchArtwork?.isUploadByPhotoMovie() ?: false

    // 仅在引用有效上传、引用非空且作品非 movie 时展示
    if (refer == null || !isReference) {
      return null
    }
    val isMovieArtwork = fetchArtwork?.isMovie() ?: false
    if (isMovieArtwork || isNullRef || isUploadByPhotoMovie) {
      return null
    }

    val source = refer.imageSource
    return TuxActionSheet.Action()
      .title(
        getResString(if (source != ImageSource.Unknown && source != ImageSource.Empty) R.string.edit_reference else R.string.add_reference) ?: "",
        true
      )
      .style(0)
      .onItemClick {
        declareReference(source, refer.updateSource)
      }
  }

  private fun declareReference(source: ImageSource?, updateSource: UpdateSource?) {

    // Must match the title rule above. A null source counts as "reedit", just as it gets the edit
    // title.
    val entrance = if (source == ImageSource.Unknown || source == ImageSource.Empty) "add" else "reedit"
    ArtworkDetailMob.reportReferenceClick(hostContext(), entrance)

    // 后台或审核来源只提示，不走声明流程
    if (updateSource === UpdateSource.Backend || updateSource === UpdateSource.Review) {
      ThemeToast.show(String.format(getResString(R.string.reference_update_toast) ?: "", getResString(R.string.reference_update_toast_arg)))
    } else {
      val refDeclareService = serviceOf(IRefDeclareService::class)
      // If the service is not registered, the click does nothing after the report.
      refDeclareService?.apply {
        declare(
          DeclareScene.ARTWORK,
          fetchArtwork?.baseInfo?.effects,
          fetchArtwork
        ) { image ->
          viewModel.updateReferenceImage(image)
        }
      }
    }
  }

  private fun buildCaptionSheet(): TuxActionSheet.Action {
    val hasCaption = fetchArtwork?.baseInfo?.caption?.isNotEmpty()
    val captionText = getResString(if (hasCaption == true) R.string.edit_caption else R.string.add_caption) ?: ""

    return TuxActionSheet.Action()
      .title(captionText, true)
      .style(0)
      .onItemClick {
        launchPublish()
      }
  }

  private fun launchPublish() {
    val hasCaption = fetchArtwork?.baseInfo?.caption?.isNotEmpty()

    // Returns before reporting, so no caption click is logged without a context.
    val context = hostContext() ?: return

    // "3" marks an existing caption and "2" an empty or missing one.
    ArtworkDetailMob.reportCaptionClick(hostContext(), if (hasCaption == true) "3" else "2")
    PublishActivitySchemaModel(
      enterType = PublishActivitySchemaModel.EnterType.ArtworkDetail,
      sourceArtwork = fetchArtwork,
      needMovieTrans = true
    ).navigateTo(context)
  }

  private fun buildDeleteSheet(): TuxActionSheet.Action {
    val title = getResString(R.string.save_artwork)
    return TuxActionSheet.Action()
      .title(title ?: "", true)
      .style(0)
      .onItemClick {
        saveOrLogin()
      }
  }

  private fun saveOrLogin() {
    if (LoginInterceptor.showLoginDialog(hostContext())) {
      return
    }

    ArtworkDetailMob.reportSaveClick(hostContext())

    // Movies save every resource loaded by the view model. Other artworks save only the first one
    // in resourceList. An empty or null list saves nothing.
    fetchArtwork?.let {
      if (it.isMovie()) {
        batchSaveArtworkResources(it)
      } else {
        prepareToSaveResource(it)
      }
    }
  }

  private fun batchSaveArtworkResources(artwork: Artwork) {
    viewModel.loadResources(artwork) { resources ->
      hostActivity(this@ArtworkDetailTitleBarAssem)?.let { activity ->
        ResourceSaveHelper.showSaveResult(
          saveHelper.saveResources(activity, resources, lifecycleScope)
        )
      }
    }
  }

  private fun prepareToSaveResource(artwork: Artwork) {
    artwork.resourceList?.firstOrNull()?.let {
      // The save is skipped when there is no context. It runs in this assem's lifecycle scope
      // through launchSafe.
      hostContext()?.apply {
        lifecycleScope.safeLaunch {
          saveHelper.saveResource(this@apply, it).let { result ->
            ResourceSaveHelper.showSaveResult(result)
          }
        }
      }
    }
  }

  private fun buildFeedbackSheet(): TuxActionSheet.Action {
    val title = getResString(R.string.delete_artwork)
    return TuxActionSheet.Action()
      .title(title ?: "", true)
      .style(1)
      .onItemClick {
        showDislikeDialog()
      }
  }

  private fun showDislikeDialog() {
    if (LoginInterceptor.showLoginDialog(hostContext())) {
      return
    }

    hostContext()?.let { ctx ->
      ArtworkDetailMob.reportDeleteClick(hostContext())

      GuixDialogBuilder(ctx)
        .title(ctx.getString(R.string.delete_artwork_title))
        .buttonGroup {
          val cancel = getResString(R.string.delete_artwork_cancel) ?: ""
          action(cancel, BFDialogActionType.SECONDARY)
          val ok = getResString(R.string.delete_artwork_confirm) ?: ""
          action(ok, BFDialogActionType.DESTRUCTIVE) {
            // A missing artwork id is passed as 0.
            val artworkId = fetchArtwork?.baseInfo?.artworkId ?: 0L
            viewModel.deleteArtwork(artworkId)
          }
        }
        .cancelable(false)
        .create()
        .show()
    }
  }

  /**
   * Shown only when the page enables dislike and the settings give the first option of the first
   * matching group a non-empty title.
   */
  private fun buildDislikeSheet(): TuxActionSheet.Action? {
    val ability = pageData?.commonAbility()
    if (ability?.isDislikeEnabled() != true) {
      return null
    }

    val extras = FeedbackConfig.feedbackSettings()
    val option = extras?.find { it.feedbackType == FeedbackType.FeedArtworkType }
      ?.groups
      ?.filter { it.groupType == FeedbackGroupType.FeedArtworkInnerFeedGroupType }
      ?.getOrNull(0)
      ?.options
      ?.getOrNull(0)

    if (option?.title.isNullOrEmpty()) {
      return null
    }

    return TuxActionSheet.Action()
      .title(option?.title!!, true)
      .onItemClick {
        // The toast shows right away, before the feedback request is sent, whatever its outcome.
        hostContext()?.let {
          findActivity(it)?.let { activity ->
            TuxToast(activity)
              .text(R.string.dislike_toast)
              .show()
          }
        }

        // 提交反馈
        val artworkId = fetchArtwork?.baseInfo?.artworkId
        val creatorId = fetchArtwork?.baseInfo?.creator?.userId
        // The event is posted on the caller's thread before the request, so listeners react
        // without waiting on the network.
        postEvent(ArtworkDislikeEvent(artworkId))

        // not_interested
        EventReporter.report(
          "click_full_screen_dislike",
          MobParams.artworkParams(fetchFeedCell?.itemId(), fetchArtwork),
          context = hostContext()
        )

        // The request runs on the IO dispatcher in this assem's lifecycle scope. Its response is
        // not read.
        lifecycleScope.launchSafely(Dispatchers.IO) {
          val request = SubmitFeedbackRequest(
            FeedbackType.FeedArtworkType,
            listOf(FeedbackGroupOption(option.optionType)),
            FeedbackDetail(
              FeedArtworkDetail(artworkId ?: 0L, creatorId)
            )
          )

          CommunitySettingsApi.submitFeedback(request)
        }
      }
  }
}
