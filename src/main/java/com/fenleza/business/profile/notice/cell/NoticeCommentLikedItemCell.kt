/*
 * Shows one comment-liked notice in a list cell and binds its time, avatar, nickname, text and
 * artwork cover onto a shared notice layout. It hides the footer, action, quote and extra
 * sections. Taps on the body open the artwork through a NoticeCommonViewModel, and taps on the
 * avatar or nickname open the liker's home page. Each tap also sends a tracking event built from
 * the sub-notice. The view model is looked up lazily from the host fragment's store, so the cell
 * holds no list-wide state of its own.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.getAssemProvider
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.getProvider
import com.bytedance.tux.input.TuxTextView
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

/**
 * 评论点赞通知
 */
class NoticeCommentLikedItemCell :
    PowerCell<NoticeCommentLikedItem>() {
    /**
     * Built once in init from the scope chosen there. Only its value is read later, through the
     * viewModel getter.
     */
    private val viewModelLazy: AssemVMLazy<NoticeCommonState, NoticeCommonViewModel>

    /**
     * Each lambda below runs only when the lazy is resolved. So host.context and
     * host.lifecycleOwner are read at that time, not while the cell is being built.
     */
    init {
        val host = this
        val viewModelClass = NoticeCommonViewModel::class
        val scope: AssemVMScope = AssemVMScope.FragmentScope
        // The key depends only on the view model class. Every cell of this type therefore asks a
        // given store for the same key, and so shares one view model per store.
        val keyFactory: () -> String = {
            "assem_" + viewModelClass.java.name
        }
        // Returns the state unchanged, so no sub-state is selected.
        val vmFinderBlock: (NoticeCommonState) -> NoticeCommonState = {
            it
        }
        viewModelLazy = when (scope) {
            // Resolves the owner, store and provider from the activity found through host.context,
            // and takes hierarchy data from that activity's Assembler.
            AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                {
                    StateStoreImpl<NoticeCommonState>()
                },
                {
                    getFragmentActivityForAssemVm(host.context)
                },
                {
                    getFragmentActivityForAssemVm(host.context).viewModelStore
                },
                {
                    AssemViewModelFactory()
                },
                vmFinderBlock,
                {
                    val activity = getFragmentActivityForAssemVm(host.context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                {
                    getFragmentActivityForAssemVm(host.context).getProvider()
                }
            )
            // This scope takes the view model from the fragment reached through host.lifecycleOwner and from
            // that fragment's store.
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                {
                    StateStoreImpl<NoticeCommonState>()
                },
                {
                    getFragmentForAssemVm(host.lifecycleOwner)
                },
                {
                    getFragmentForAssemVm(host.lifecycleOwner).viewModelStore
                },
                {
                    AssemViewModelFactory()
                },
                vmFinderBlock,
                {
                    // Yields null when the fragment is detached from an activity, so hierarchy
                    // data is simply absent in that case.
                    val fragment = getFragmentForAssemVm(host.lifecycleOwner)
                    // 没有所属的 Activity 时拿不到 Assembler
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                {
                    getFragmentForAssemVm(host.lifecycleOwner).getProvider()
                }
            )
            // Requires host.lifecycleOwner to be an Assem. Each check throws IllegalStateException
            // otherwise, and the factory comes from the Assem's own default provider factory.
            AssemVMScope.AssemScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                {
                    StateStoreImpl<NoticeCommonState>()
                },
                {
                    check(host.lifecycleOwner is Assem)
                    host.lifecycleOwner as Assem
                },
                {
                    check(host.lifecycleOwner is Assem)
                    (host.lifecycleOwner as Assem).viewModelStore
                },
                {
                    check(host.lifecycleOwner is Assem)
                    (host.lifecycleOwner as Assem).defaultViewModelProviderFactory
                },
                vmFinderBlock,
                null,
                null,
                {
                    check(host.lifecycleOwner is Assem)
                    (host.lifecycleOwner as? Assem)?.let { getAssemProvider(it) }
                }
            )
            else -> throw IllegalArgumentException("Don't support this VMScope: $scope there")
        }
    }

    /**
     * Goes through the lazy on every read. The only read is in the body click handler, so
     * resolution waits until the first tap.
     */
    private val viewModel: NoticeCommonViewModel
        get() = viewModelLazy.value as NoticeCommonViewModel

    override fun getLayoutId(): Int {
        return R.layout.notice_common_item_cell
    }

    /**
     * Every view this cell uses gets its text, image or visibility set here. A view reused from an
     * earlier bind therefore shows only this item's data.
     */
    override fun bindCell(item: NoticeCommentLikedItem) {
        super.bindCell(item)
        //绑定数据
        itemView?.findViewById<BFTextView>(R.id.tv_notice_time)?.let {
            // createTime is in seconds and is scaled to milliseconds, for example 90 becomes
            // 90000. A missing sub-notice formats time 0.
            it.text = DateTimeUtils.formatRelativeTime(
                (item.subNotice?.createTime ?: 0L) * 1000L
            )
        }

        val commentLikedNotice = item.subNotice?.noticeMsg?.commentLikedNotice
        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.let {
            // A missing liker or avatar passes an empty string instead of null.
            it.setImageURI(commentLikedNotice?.triggerUser?.avatarUrl ?: "")
        }

        itemView.findViewById<ImageView>(R.id.iv_notice_type)?.setImageResource(R.drawable.ic_notice_comment_liked)
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.text = commentLikedNotice?.triggerUser?.nickName ?: ""
        // Asks for a new measure pass because the nickname width can change with the new text.
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.requestLayout()
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_notice_content)?.text = commentLikedNotice?.content ?: ""
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_notice_content)?.visible()
        // Footer, actions and quote are hidden for this notice type, while the content text above
        // is made visible.
        itemView.findViewById<LinearLayout>(R.id.ll_notice_footer)?.gone()
        itemView.findViewById<LinearLayout>(R.id.ll_notice_actions)?.gone()
        itemView.findViewById<LinearLayout>(R.id.ll_notice_quote)?.gone()
        // A null flag counts as not deleted, so the cover URL, or an empty string, is loaded. Only
        // true shows the local deleted-artwork drawable.
        if (commentLikedNotice?.artworkDeleted == true) {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_artwork_cover)?.setImageResource(R.drawable.ic_artwork_deleted)
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_artwork_cover)?.setImageURI(commentLikedNotice?.coverUrl ?: "")
        }
        itemView.findViewById<TuxTextView>(R.id.tv_notice_extra)?.gone()

        // The click handlers capture commentLikedNotice from this bind, while tracking reads getCellData(),
        // the item bound when the click happens.
        itemView.findViewById<RelativeLayout>(R.id.rl_notice_body)?.setDebouncedClickListener {
            // A deleted artwork only shows a toast and never reaches the view model. Tracking
            // below still runs in both branches.
            if (commentLikedNotice?.artworkDeleted == true) {
                //作品已删除，直接吐司
                TuxToaster.show(itemView.context.getString(R.string.artwork_deleted_tip))
            } else {
                // The comment id goes into exactly one slot by level. Level 1 fills the third
                // argument, and level 2 fills the fourth, so level 2 with id 55 gives (…, null,
                // 55). Any other level, or a null one, passes null in both slots.
                viewModel.openArtwork(
                    commentLikedNotice?.artworkId,
                    true,
                    if (commentLikedNotice?.commentLevel == 1) commentLikedNotice?.commentId else null,
                    if (commentLikedNotice?.commentLevel == 2) commentLikedNotice?.commentId else null
                )
            }
            // The event payload is the sub-notice mapped to a map by NoticeDataMapper and then
            // wrapped in a JSONObject.
            CommonEventTracker.trackWithContext("click_notice_detail", JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)), context = itemView.context)
        }

        // Enlarges the tappable area by 12dp converted to pixels, without changing the avatar's
        // drawn size.
        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.expandTouchArea(12.dpToPx().toInt())
        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setDebouncedClickListener {
            // Routes to the home page of the liker's user id as text. The same handler is attached
            // to the nickname below.
            UserHomePageSchemeModel(
                commentLikedNotice?.triggerUser?.userId.toString()
            ).routeModel(itemView.context)
            // Same payload as the body click, plus profile_scene set to notice, which marks where
            // the profile was opened from.
            CommonEventTracker.trackWithContext("click_profile", JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                put("profile_scene", "notice")
            }, context = itemView.context)
        }
        // Gives the nickname the same 12dp touch margin and the same tap behaviour as the avatar,
        // so both open the same profile and send the same event.
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.expandTouchArea(12.dpToPx().toInt())
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.setDebouncedClickListener {
            UserHomePageSchemeModel(
                commentLikedNotice?.triggerUser?.userId.toString()
            ).routeModel(itemView.context)
            CommonEventTracker.trackWithContext("click_profile", JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                put("profile_scene", "notice")
            }, context = itemView.context)
        }

        // Asks for a new layout pass for the whole cell after the visibility and content changes
        // made above.
        itemView.requestLayout()
    }
}
