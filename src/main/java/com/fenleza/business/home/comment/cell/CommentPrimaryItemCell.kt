/*
 * Binds one top-level comment row: avatar, author line, like state, highlight background and an
 * optional picture. The picture comes from the comment's attached artwork if there is one,
 * otherwise from its first uploaded image, and is fitted into a square box whose side is 13% of
 * the screen height. Tapping the picture opens the artwork detail page for an artwork, or a
 * full-screen preview fragment for uploaded images, and then reports the click. A long press opens
 * the more menu. The like toggle goes through the inherited listViewModel, while the lazily
 * resolved viewModel is only read to build tracking data for the preview.
 */
package com.fenleza.business.home.comment.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.CommentImagePreviewFragment
import com.fenleza.business.home.comment.model.CommentListState
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.getAssemProvider
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setThrottledClickListener
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.tux.util.findActivity
import com.bytedance.flow.butterfly.imageviewer.loadImageWithSize
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.service.IArtworkDetailService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.getClampedAspectRatio
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.provider.getProvider
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 评论 Item UI Cell
 */
class CommentPrimaryItemCell : CommentBaseItemCell<CommentPrimaryItem>() {

    /**
     * Builds the lazy lookup for CommentListViewModel. Because scope is set to FragmentScope here,
     * the when takes the FragmentScope branch. Every lambda passed to AssemVMLazy is deferred, so
     * context and lifecycleOwner are read on the first access of viewModel, not when the cell is
     * constructed.
     */
    private val viewModelLazy = run {
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        val viewModelClass = CommentListViewModel::class
        // The store key depends only on the class name, so cells that resolve against the same
        // ViewModelStore get the same CommentListViewModel instance.
        val keyFactory: () -> String = { "assem_" + viewModelClass.java.name }
        // Passes the initial state through unchanged.
        val argumentsAcceptor: (CommentListState) -> CommentListState = { it }
        when {
            scope == AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getFragmentActivityForAssemVm(context).getProvider() }
            )
            // The fragment is derived from lifecycleOwner, so this lookup only works once the cell
            // has an owner that leads to a fragment.
            scope == AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    val activity = fragment.activity
                    // Hierarchy data is null while the fragment has no activity, for example when
                    // it is detached.
                    if (activity == null) null else Assembler.of(activity).hierarchyData(fragment)
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).getProvider() }
            )
            else -> {
                // A null scope is treated like AssemScope, and any other scope throws.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<CommentListState>() },
                    {
                        // In this branch lifecycleOwner must be an Assem, otherwise check throws
                        // IllegalStateException.
                        check(lifecycleOwner is Assem)
                        lifecycleOwner as Assem
                    },
                    {
                        check(lifecycleOwner is Assem)
                        (lifecycleOwner as Assem).viewModelStore
                    },
                    {
                        check(lifecycleOwner is Assem)
                        (lifecycleOwner as Assem).defaultViewModelProviderFactory
                    },
                    argumentsAcceptor,
                    null,
                    null,
                    {
                        check(lifecycleOwner is Assem)
                        (lifecycleOwner as? Assem)?.let { getAssemProvider(it) }
                    }
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return HomeResources.LayoutIds.item_comment_primary
    }

    /**
     * For example, a screen height of 2000 px gives a 260 px box.
     */
    private var imageMaxSize = (ScreenUtils.getScreenHeight(context) * 0.13f).toInt()

    override fun bindCell(t: CommentPrimaryItem) {
        super.bindCell(t)
        itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.comment_avatar)
            ?.loadImageWithSize(t.comment?.userInfo?.avatar)

        itemView.findViewById<FrameLayout>(HomeResources.ViewIds.comment_avatar_container)?.setThrottledClickListener {
            openUserProfile(t.comment?.userInfo?.userId?.toString(), t.comment?.userInfo)
        }

        bindPictures(t)
        // The text shown is the artwork caption when an artwork is attached, otherwise the comment
        // text.
        bindAuthorInfo(
            itemView, t.comment?.userInfo, t.comment?.region, t.comment?.artwork.let {
                if (it != null) it.baseInfo.caption else t.comment?.text
            }, t.comment?.createTimeStamp ?: 0L
        )
        bindLikeState(itemView, t.comment?.userDigg, t.comment?.likeCount ?: 0L)
        itemView.findViewById<LinearLayout>(HomeResources.ViewIds.comment_like_container)?.setOnClickListener {
            // Reports the state the like is moving to. A null userDigg counts as not liked, so the
            // report says true. The report is sent before the toggle request.
            CommentTracker.reportCommentLike(
                itemView.context, t.comment, null,
                !(t.comment?.userDigg ?: false)
            )
            // Sends the comment id, which may be null, to the inherited list view model.
            listViewModel.toggleLike(t.comment?.id)
        }
        // Reads the highlight flag from getCellData() rather than from t.
        itemView.findViewById<View>(HomeResources.ViewIds.comment_highlight_background)?.isSelected =
            getCellData()?.isHighlight == true
    }

    private fun bindPictures(t: CommentPrimaryItem) {
        // 自带的图片优先
        val artwork = t.comment?.artwork
        val image: Image?
        val aspectRatio: Float
        val imageUrl: String?
        if (artwork != null) {
            // Uses the first resource image of the artwork. If the artwork has no image, imageUrl
            // stays null and the picture is hidden.
            image = artwork.getFirstResourceImage()
            // A missing image falls back to a ratio of 1, which gives a square box.
            aspectRatio = image?.getClampedAspectRatio() ?: 1f
            imageUrl = image?.middleUrl
        } else {
            image = t.comment?.imageList?.firstOrNull()
            aspectRatio = image?.getClampedAspectRatio() ?: 1f
            imageUrl = image?.middleUrl
        }

        // Both branches set the container's visibility, so the result never depends on what an
        // earlier bind left behind.
        if (imageUrl.isNullOrEmpty()) {
            itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)?.gone()
        } else {
            var width: Int
            var height: Int
            // The longer side gets imageMaxSize. With a box of 260 and a ratio of 2, the size is
            // 260×130. With a ratio of 0.5, it is 130×260.
            if (aspectRatio > 1f) {
                width = imageMaxSize
                height = (imageMaxSize / aspectRatio).toInt()
            } else {
                height = imageMaxSize
                width = (imageMaxSize * aspectRatio).toInt()
            }
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.picture_comment_image)
                ?.setViewSize(width, height)
            // Loads the same source that was chosen above, artwork first and then the first
            // uploaded image.
            itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.picture_comment_image)?.loadMiddleImage(
                artwork?.getFirstResourceImage()
                    ?: t.comment?.imageList?.firstOrNull(), "comment_primary_image"
            )
            // The artwork badge appears only for artwork pictures.
            itemView.findViewById<ImageView>(HomeResources.ViewIds.picture_artwork_icon)?.isVisible =
                t.comment?.artwork != null
            itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)?.visible()
            itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)
                ?.setThrottledClickListener { val view = this
                    val currentArtwork = t.comment?.artwork
                    if (currentArtwork != null) {
                        val artworkId = currentArtwork.baseInfo.artworkId
                        // An artwork id of 0 opens nothing, but the click is still reported below.
                        if (artworkId != 0L) {
                            // If no IArtworkDetailService is registered, the tap does nothing.
                            // Otherwise the already loaded artwork is passed in through
                            // storedArtwork.
                            ServiceLocator.getService(IArtworkDetailService::class)?.open(
                                context,
                                IArtworkDetailService.OpenMode.Single(
                                    "artwork_detail_single_for_notice_list_${
                                        artworkId
                                    }",
                                    artworkId
                                ).apply {
                                    storedArtwork = currentArtwork
                                },
                                IArtworkDetailService.CommonInfo(
                                    fromPage = (context as? PageTrackDelegate)?.getPageName()
                                )
                            )
                        }
                    } else {
                        val imageList = t.comment?.imageList
                        // The fragment manager comes from the top activity in ActivityStack, not
                        // from the item view's context.
                        val fragmentManager: FragmentManager? =
                            ActivityStack.getTopActivity()?.findFragmentActivity()?.supportFragmentManager
                        // The preview opens only when there are images and a fragment manager.
                        if (!imageList.isNullOrEmpty() && fragmentManager != null) {
                            val mobTrackingParams =
                                (itemView.context.findActivity() as? BaseActivity)?.getReportParams()?.params
                            CommentImagePreviewFragment().apply {
                                // The maps are merged in order: artwork data, the host activity's
                                // report params, the commenter's user info, then the first image
                                // URI. A later putAll overwrites any earlier value under the same
                                // key.
                                getReportParams().params.apply {
                                    putAll(
                                        MobJsonBuilder.run { MobJsonBuilder.artworkToJson(
                                                null,
                                                this@CommentPrimaryItemCell.viewModel.getArtwork()
                                            ).toHashMap() }
                                    )
                                    putAll(mobTrackingParams.orEmpty())
                                    putAll(
                                        MobJsonBuilder.run { MobJsonBuilder.userInfoToJson(t.comment!!.userInfo).toHashMap() }
                                    )
                                    put(
                                        "comment_image_uri",
                                        imageList.firstOrNull()?.imageUri
                                    )
                                }
                                // The preview receives the full image list and the row item.
                                images = imageList
                                commentItem = t
                                sourceRect = TransitionUtils.getViewRect(view)
                                show(
                                    fragmentManager,
                                    "PublishBigImagePreviewFragment"
                                )
                            }
                        }
                    }
                    // Reports the image click on every path, including when nothing was opened. It
                    // reads the comment from getCellData().
                    CommentTracker.reportImageClick(
                        context,
                        getCellData()?.comment,
                        null
                    )
                }

            itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)
                ?.setOnLongClickListener { view ->
                    showMoreMenu()
                    // Returning true consumes the long press.
                    true
                }
        }
    }

    /**
     * The first read runs the viewModelLazy lookup above, so it needs a lifecycleOwner that
     * already resolves to a fragment.
     */
    val viewModel: CommentListViewModel by viewModelLazy
}
