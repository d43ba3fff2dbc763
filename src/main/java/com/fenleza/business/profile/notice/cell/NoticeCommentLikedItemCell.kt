package com.fenleza.business.profile.notice.cell

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.business.profile.notice.toMap
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.g
import com.bytedance.assem.arch.viewModel.h
import com.bytedance.flow.butterfly.EventTracker
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.router.routeModel
import com.bytedance.flow.butterfly.ui.dpToPx
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.c
import com.bytedance.provider.a
import com.bytedance.tux.input.TuxTextView
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * 评论点赞通知
 */
class NoticeCommentLikedItemCell :
    PowerCell<NoticeCommentLikedItem>() {
    private val viewModelLazy: AssemVMLazy<NoticeCommonViewModel>

    init {
        val host: c = this
        val viewModelClass = NoticeCommonViewModel::class
        val scope: g = g.f
        // The key depends only on the class, so every cell resolving from the same ViewModelStore
        // shares one NoticeCommonViewModel.
        val keyFactory: () -> String = {
            "assem_" + viewModelClass.java.name
        }
        val vmFinderBlock: (h) -> h = {
            it
        }
        viewModelLazy = when (scope) {
            g.a -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                {
                    com.bytedance.assem.arch.viewModel.internal.g<NoticeCommonState>()
                },
                {
                    com.bytedance.ext_power_list.a(host.t())
                },
                {
                    com.bytedance.ext_power_list.a(host.t()).viewModelStore
                },
                {
                    AssemViewModelFactory()
                },
                vmFinderBlock,
                {
                    val activity = com.bytedance.ext_power_list.a(host.t())
                    Assembler.a.a(activity).b(activity)
                },
                null,
                {
                    com.bytedance.ext_power_list.a(host.t()).a()
                }
            )
            // This scope takes the view model from the fragment reached through host.s() and from
            // that fragment's store.
            g.f -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                {
                    com.bytedance.assem.arch.viewModel.internal.g<NoticeCommonState>()
                },
                {
                    com.bytedance.ext_power_list.a(host.s())
                },
                {
                    com.bytedance.ext_power_list.a(host.s()).viewModelStore
                },
                {
                    AssemViewModelFactory()
                },
                vmFinderBlock,
                {
                    val fragment = com.bytedance.ext_power_list.a(host.s())
                    // 没有所属的 Activity 时拿不到 Assembler
                    fragment.activity?.let { Assembler.a.a(it).b(fragment) }
                },
                null,
                {
                    com.bytedance.ext_power_list.a(host.s()).a()
                }
            )
            g.b -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                {
                    com.bytedance.assem.arch.viewModel.internal.g<NoticeCommonState>()
                },
                {
                    check(host.s() is Assem)
                    host.s() as Assem
                },
                {
                    check(host.s() is Assem)
                    (host.s() as Assem).viewModelStore
                },
                {
                    check(host.s() is Assem)
                    (host.s() as Assem).defaultViewModelProviderFactory
                },
                vmFinderBlock,
                null,
                null,
                {
                    check(host.s() is Assem)
                    (host.s() as? Assem)?.let { com.bytedance.assem.provider.a(it) }
                }
            )
            else -> throw IllegalArgumentException("Don't support this VMScope: $scope there")
        }
    }

    /**
     * Reading viewModelLazy.value resolves the view model on first use, which here is a click, not
     * the bind.
     */
    private val viewModel: NoticeCommonViewModel
        get() = viewModelLazy.value as NoticeCommonViewModel

    override fun B_(): Int {
        return R.layout.notice_common_item_cell
    }

    override fun a(item: NoticeCommentLikedItem) {
        super.a(item)
        //绑定数据
        itemView?.findViewById<BFTextView>(R.id.tv_notice_time)?.let {
            // createTime is in seconds and the formatter takes milliseconds, so 1,700,000,000
            // becomes 1,700,000,000,000. A missing time falls back to 0.
            it.text = DateTimeUtils.formatRelativeTime(
                (item.subNotice?.createTime ?: 0L) * 1000L
            )
        }

        val commentLikedNotice = item.subNotice?.noticeMsg?.commentLikedNotice
        // Cells are recycled, so every view is set on each bind, with empty strings when data is
        // missing, to clear the previous item's content.
        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.let {
            it.setImageURI(commentLikedNotice?.triggerUser?.avatarUrl ?: "")
        }

        itemView.findViewById<ImageView>(R.id.iv_notice_type)?.setImageResource(R.drawable.ic_notice_comment_liked)
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.text = commentLikedNotice?.triggerUser?.nickName ?: ""
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.requestLayout()
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_notice_content)?.text = commentLikedNotice?.content ?: ""
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_notice_content)?.visible()
        // The shared layout also holds footer, action and quote sections; this notice type hides
        // them on every bind.
        itemView.findViewById<LinearLayout>(R.id.ll_notice_footer)?.gone()
        itemView.findViewById<LinearLayout>(R.id.ll_notice_actions)?.gone()
        itemView.findViewById<LinearLayout>(R.id.ll_notice_quote)?.gone()
        // A deleted artwork shows the local placeholder instead of loading the cover URL.
        if (commentLikedNotice?.artworkDeleted == true) {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_artwork_cover)?.setImageResource(R.drawable.ic_artwork_deleted)
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_artwork_cover)?.setImageURI(commentLikedNotice?.coverUrl ?: "")
        }
        itemView.findViewById<TuxTextView>(R.id.tv_notice_extra)?.gone()

        // The click handlers capture commentLikedNotice from this bind, while tracking reads v(),
        // the item bound when the click happens.
        itemView.findViewById<RelativeLayout>(R.id.rl_notice_body)?.setDebouncedClickListener {
            if (commentLikedNotice?.artworkDeleted == true) {
                //作品已删除，直接吐司
                com.ss.android.ugc.aweme.tux.theme.d.a.a(itemView.context.getString(R.string.artwork_deleted_tip))
            } else {
                // A level-1 comment id goes in the third argument and a level-2 id in the fourth;
                // any other level passes null for both.
                viewModel.goToPost(
                    commentLikedNotice?.artworkId,
                    true,
                    if (commentLikedNotice?.commentLevel == 1) commentLikedNotice?.commentId else null,
                    if (commentLikedNotice?.commentLevel == 2) commentLikedNotice?.commentId else null
                )
            }
            // The click is tracked in both branches, including when only the deleted-artwork toast
            // is shown.
            EventTracker.trackWithContext("click_notice_detail", JSONObject(v()?.subNotice.toMap()), context = itemView.context)
        }

        // Enlarges the tappable area by 12dp, converted to pixels, around the small avatar.
        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.expandTouchArea(12.dpToPx())
        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setDebouncedClickListener {
            UserHomePageSchemeModel(
                commentLikedNotice?.triggerUser?.userId.toString()
            ).routeModel(itemView.context)
            // The avatar and nickname handlers route and track the same way; change them together.
            EventTracker.trackWithContext("click_profile", JSONObject(v()?.subNotice.toMap()).apply {
                put("profile_scene", "notice")
            }, context = itemView.context)
        }
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.expandTouchArea(12.dpToPx())
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.setDebouncedClickListener {
            UserHomePageSchemeModel(
                commentLikedNotice?.triggerUser?.userId.toString()
            ).routeModel(itemView.context)
            EventTracker.trackWithContext("click_profile", JSONObject(v()?.subNotice.toMap()).apply {
                put("profile_scene", "notice")
            }, context = itemView.context)
        }

        itemView.requestLayout()
    }
}
