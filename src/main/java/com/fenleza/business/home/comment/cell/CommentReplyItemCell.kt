/*
 * Binds one nested reply row of the comment list: avatar, author info, an optional reply-to target
 * name, like state, highlight and the first attached image. bindCell runs the base-class binding
 * first, then fills this row's own views, and ends with bindImages. bindImages sizes and loads the
 * image, opens CommentImagePreviewFragment on tap and shows the more menu on long press. Like taps
 * go through handleDiggClick to the tracker and listViewModel.toggleLike. The lazily resolved
 * viewModel is read only inside the image tap handler, where it supplies the artwork for the
 * preview's stay-time params.
 */
package com.fenleza.business.home.comment.cell

import com.bytedance.tux.util.findActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.CommentImagePreviewFragment
import com.fenleza.business.home.comment.model.CommentListState
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.fenleza.business.home.comment.view.CommentUserNamesLayout
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.assemProvider
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.imageviewer.loadImageWithSize
import com.bytedance.flow.butterfly.imageviewer.loadMiddleImage
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.utils.getClampedAspectRatio
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.provider.findProvider
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 评论回复项Cell
 *
 * 用于显示楼中楼回复，支持图片显示
 */
class CommentReplyItemCell : CommentBaseItemCell<CommentReplyItem>() {

    // 使用 CommentListViewModel，Cell 用于楼中楼回复项；按作用域选择 ViewModel 的宿主
    val viewModel: CommentListViewModel by run {
        // The scope is fixed to FragmentScope, so the ViewModel always resolves through the
        // fragment found from lifecycleOwner. The other branches only run if this value
        // changes.
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        // The key is "assem_" plus the class's Java name, which is the same string for every cell,
        // so all cells resolving against one ViewModelStore ask for the same key.
        val viewModelClass = CommentListViewModel::class
        val keyFactory: () -> String = { "assem_" + viewModelClass.java.name }
        // The incoming state is returned unchanged, so no cell-specific arguments are applied.
        val argumentsAcceptor: (CommentListState) -> CommentListState = { it }
        if (scope == AssemVMScope.ActivityScope) {
            AssemVMLazy(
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
                { getFragmentActivityForAssemVm(context).findProvider() }
            )
        } else if (scope == AssemVMScope.FragmentScope) {
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    // Hierarchy data is null when the fragment has no activity, for example once
                    // it is detached.
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    val activity = fragment.activity
                    if (activity == null) null else Assembler.of(activity).hierarchyData(fragment)
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).findProvider() }
            )
        } else {
            // A null scope or AssemScope falls through to the Assem-owned branch; any other scope
            // throws here.
            if (scope != null && scope != AssemVMScope.AssemScope) {
                throw IllegalArgumentException("Don't support this VMScope: $scope there")
            }
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                {
                    // check throws IllegalStateException when lifecycleOwner is not an Assem,
                    // before the cast can fail.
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
                    (lifecycleOwner as? Assem)?.assemProvider()
                }
            )
        }
    }

    /**
     * This caps the longer side of a reply image at 13% of the screen height; for example, a 2000
     * px tall screen gives 260 px.
     */
    private var maxImageSize: Int = (ScreenUtils.getScreenHeight(context) * 0.13f).toInt()

    override fun getLayoutId(): Int = HomeResources.LayoutIds.item_comment_reply

    override fun bindCell(data: CommentReplyItem) {
        // The base-class binding runs first, and the steps below then set this reply's own views.
        super.bindCell(data)

        // 头像
        itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.reply_avatar)?.let { avatarView ->
            avatarView.loadImageWithSize(data.reply?.userInfo?.avatar)
        }

        // 用户名点击跳转
        itemView.findViewById<FrameLayout>(HomeResources.ViewIds.user_click_container)?.setDebouncedClickListener {
            // A missing userId passes null as the id, while the userInfo object is still passed
            // along.
            openUserProfile(data.reply?.userInfo?.userId?.toString(), data.reply?.userInfo)
        }

        // 作者信息
        bindAuthorInfo(
            itemView,
            data.reply?.userInfo,
            data.reply?.region,
            data.reply?.text,
            data.reply?.createTimeStamp ?: 0L
        )


        // 回复目标显示
        val replyToReplyId = data.reply?.replyToReplyId ?: 0L
        // A missing id counts as 0. The arrow and target name are shown only when the id is
        // positive and the screen name is not blank. Every other case hides both views explicitly,
        // so visibility set by an earlier bind does not carry over.
        if (replyToReplyId > 0L) {
            val replyToName = data.reply?.replyToUserInfo?.screenName
            if (!replyToName.isNullOrBlank()) {
                itemView.findViewById<ImageView>(HomeResources.ViewIds.iv_replay_arrow_right)?.visible()
                itemView.findViewById<BFTextView>(HomeResources.ViewIds.tv_comment_reply_to_username)?.visible()
                itemView.findViewById<BFTextView>(HomeResources.ViewIds.tv_comment_reply_to_username)?.text = replyToName
            } else {
                itemView.findViewById<ImageView>(HomeResources.ViewIds.iv_replay_arrow_right)?.gone()
                itemView.findViewById<BFTextView>(HomeResources.ViewIds.tv_comment_reply_to_username)?.gone()
            }
        } else {
            itemView.findViewById<ImageView>(HomeResources.ViewIds.iv_replay_arrow_right)?.gone()
            itemView.findViewById<BFTextView>(HomeResources.ViewIds.tv_comment_reply_to_username)?.gone()
        }

        // 用户名和正文layout，强制重新布局
        itemView.findViewById<CommentUserNamesLayout>(HomeResources.ViewIds.user_names_layout)?.requestLayout()

        // 点赞
        bindLikeState(itemView, data.reply?.userDigg, data.reply?.diggCount ?: 0L)
        // The listener is replaced on each bind, so it always captures the data passed to this
        // bind.
        itemView.findViewById<LinearLayout>(HomeResources.ViewIds.digg_container)?.setOnClickListener {
            handleDiggClick(this, data, it)
        }

        // 高亮态
        itemView.findViewById<View>(HomeResources.ViewIds.highlight_view)?.isSelected = (getCellData()?.isHighlight == true)


        // 绑定图片
        bindImages(data)

    }

    private fun bindImages(data: CommentReplyItem) {
        // Only the first image of the reply is displayed.
        val image = data.reply?.imageList?.firstOrNull()

        // With no image the ratio defaults to 1.0; this value is used only after the URL check
        // below passes.
        val aspectRatio = image?.getClampedAspectRatio() ?: 1.0f

        val imageUrl = image?.middleUrl

        // Returning early leaves the container hidden and skips installing the tap and long-press
        // listeners for this bind.
        if (imageUrl.isNullOrEmpty()) {
            // 无图时隐藏图片容器
            itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)?.gone()
            return
        }

        // 计算目标尺寸
        val (targetWidth, targetHeight) = when {
            // The longer side is set to maxImageSize. With max 260 and ratio 2.0 the size is
            // 260×130. With ratio 0.5 it is 130×260. A square image with ratio 1.0 takes the else
            // branch and becomes 260×260.
            aspectRatio > 1 -> {
                val width = maxImageSize
                val height = (width / aspectRatio).toInt()
                width to height
            }
            else -> {
                val height = maxImageSize
                val width = (height * aspectRatio).toInt()
                width to height
            }
        }

        // drawee view
        itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.picture_comment_image)?.setViewSize(targetWidth, targetHeight)
        itemView.findViewById<SimpleDraweeView>(HomeResources.ViewIds.picture_comment_image)?.loadMiddleImage(image, "comment_reply_image")

        // The artwork icon is hidden for every reply image that is shown.
        itemView.findViewById<ImageView>(HomeResources.ViewIds.picture_comment_artwork_icon)?.gone()

        itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)?.visible()
        itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)?.setDebouncedClickListener {
            val imageList = data.reply?.imageList
            // The fragment manager comes from the top activity in ActivityStack, not from this
            // view's context. If none is found, no preview opens, but the click is still reported
            // below.
            val fragmentManager = ActivityStack.getTopActivity()?.findFragmentActivity()?.supportFragmentManager
            if (!imageList.isNullOrEmpty() && fragmentManager != null) {
                val activity = itemView.context.findActivity()
                val pageParams = (activity as? BaseActivity)?.getStayTimeParams()?.stayParams
                val dialog = CommentImagePreviewFragment().apply {
                    getStayTimeParams().stayParams.run {
                        // The maps are merged in this order: artwork, page stay params, user info,
                        // then the image URI. A later putAll overwrites any key an earlier one
                        // set.
                        putAll(MobJsonBuilder.run { MobJsonBuilder.artworkToJson(null, this@CommentReplyItemCell.viewModel.getArtwork()).toHashMap() })
                        putAll(pageParams ?: emptyMap())
                        // reply is non-null here because imageList was read from it and checked to
                        // be non-empty.
                        putAll(MobJsonBuilder.run { MobJsonBuilder.userInfoToJson(data.reply!!.userInfo).toHashMap() })
                        put("comment_image_uri", imageList.firstOrNull()?.imageUri)
                    }
                    images = imageList
                    replyItem = data
                    // The clicked view's on-screen rect is passed so the preview can start its
                    // transition from the thumbnail.
                    sourceRect = TransitionUtils.getViewRect(it)
                }
                dialog.show(fragmentManager, "PublishBigImagePreviewFragment")
            }
            // The image click is reported whether or not the preview opened.
            CommentTracker.reportImageClick(
                context,
                null,
                getCellData()?.reply
            )
        }
        itemView.findViewById<FrameLayout>(HomeResources.ViewIds.picture_comment_container)?.setOnLongClickListener {
            // Returning true consumes the long press, so it does not also trigger the tap handler.
            handleLongClick(this, it)
        }
    }

    private fun handleLongClick(cell: CommentReplyItemCell, view: View): Boolean {
        cell.showMoreMenu()
        return true
    }

    private fun handleDiggClick(cell: CommentReplyItemCell, data: CommentReplyItem, view: View) {
        // This reports the state after the toggle: the negation of the current userDigg, where
        // null counts as false and so reports true.
        CommentTracker.reportCommentLike(cell.itemView.context, null, data.reply, !(data.reply?.userDigg ?: false))
        // The like is toggled through the base class's listViewModel, not the viewModel declared
        // in this class; a null reply passes a null id.
        cell.listViewModel.toggleLike(data.reply?.id)
    }
}
