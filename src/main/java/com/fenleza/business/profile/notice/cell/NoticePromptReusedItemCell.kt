/*
 * Binds one list row for a prompt-reused notice. It fills the avatar, name, content, relative time
 * and artwork cover from the cell's subNotice. It wires taps to a user-profile route, to opening
 * artwork through NoticeCommonViewModel, and to event tracking. bindCell reads the V2 payload when
 * the notice type is PromptReusedV2 and the older payload otherwise; both branches run the same
 * steps on the same views. The view model is reached only from the artwork click listeners.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterfly.message.notice.notice_common.kotlin.NoticeType
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.getAssemProvider
import com.bytedance.provider.getProvider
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
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * getLayoutId supplies the row layout and bindCell fills it. Every view is looked up by id on
 * itemView with a nullable call, so an id missing from the layout skips that step instead of
 * throwing.
 */
class NoticePromptReusedItemCell : PowerCell<NoticePromptReusedItem>() {

    // Resolves the view model from the scope of the host (activity, fragment or assem).
    private val viewModel: NoticeCommonViewModel by run {
        val viewModelClass = NoticeCommonViewModel::class
        // The scope is fixed to FragmentScope here, so the second branch builds the delegate. The
        // fragment, its store and its provider are all resolved from lifecycleOwner.
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        // The key is built from the view-model class name alone, so every request for this class
        // against the same store uses the same key.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        if (scope == AssemVMScope.ActivityScope) {
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getFragmentActivityForAssemVm(context).getProvider() }
            )
        } else if (scope == AssemVMScope.FragmentScope) {
            // Each lambda looks the fragment up again from lifecycleOwner when it is invoked,
            // rather than capturing it once.
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    // If the fragment has no activity attached, the hierarchy data is null.
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).getProvider() }
            )
        } else {
            // A null scope or AssemVMScope.AssemScope falls through to the Assem owner below, and any other scope
            // throws.
            if (scope != null && scope != AssemVMScope.AssemScope) {
                throw IllegalArgumentException("Don't support this VMScope: $scope there")
            }
            AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                {
                    // check throws IllegalStateException when the owner is not an Assem, so the
                    // cast on the next line cannot fail.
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
                { it },
                null,
                null,
                {
                    check(lifecycleOwner is Assem)
                    val owner = lifecycleOwner
                    (owner as? Assem)?.let { getAssemProvider(it) }
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.item_notice_prompt_reused
    }

    override fun bindCell(item: NoticePromptReusedItem) {
        super.bindCell(item)

        // createTime is multiplied by 1000 before formatting, for example 1,700 becomes 1,700,000.
        // A missing subNotice or createTime gives 0, which is formatted like any other time.
        itemView?.findViewById<BFTextView>(ProfileResources.Id.tv_notice_time)?.text = DateTimeUtils.formatRelativeTime((item.subNotice?.createTime ?: 0L) * 1000)

        // Any other type, including a null subNotice, goes to the else branch.
        if (item.subNotice?.noticeType == NoticeType.PromptReusedV2) {
            val notice = item.subNotice?.noticeMsg?.promptReusedNoticeV2

            val dSubTitleImg = itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_trigger_user_avatar)
            // A missing user or avatar URL is passed as an empty string.
            dSubTitleImg?.setImageURI(notice?.triggerUser?.avatarUrl ?: "")
            val iSubTitleImg = itemView.findViewById<ImageView>(ProfileResources.Id.iv_notice_type_icon)
            iSubTitleImg?.setImageResource(ProfileResources.Drawable2.ic_notice_prompt_reused)
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_trigger_user_name)?.text = notice?.triggerUser?.nickName ?: ""
            // The name text can change length between binds, so its layout is requested again
            // after it is set.
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_trigger_user_name)?.requestLayout()
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_notice_content)?.text = notice?.content ?: ""
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_notice_content)?.visible()

            // Visibility is set on every bind: the extra-info and action rows are hidden and the
            // see-my-artwork row is shown. The result therefore does not depend on what an earlier
            // bind left on the same views.
            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_extra_info)?.gone()
            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_see_my_artwork)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.tv_see_my_artwork)?.text = itemView.context.getString(ProfileResources.ProfileStringIds.notice_see_my_artwork)

            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_notice_action)?.gone()

            // A null payload or a null flag counts as not deleted, so the cover URL is used.
            val newArtworkDeleted = notice?.newArtworkDeleted == true
            val coverImg = itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.iv_artwork_cover)
            if (newArtworkDeleted) {
                coverImg?.setImageResource(ProfileResources.Drawable2.ic_artwork_deleted)
            } else {
                coverImg?.setImageURI(notice?.coverUrl ?: "")
            }
            itemView.findViewById<TuxTextView>(ProfileResources.Id.tv_extra_info)?.gone()

            // The tracking payload reads getCellData() when the tap happens, while notice is the
            // value captured at bind time. The two differ if the cell has been bound to another
            // item since.
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_trigger_user_avatar)?.setDebouncedClickListener {
                // The avatar and name taps both route to the trigger user's home page. Only the
                // avatar tap also sends click_profile with profile_scene set to notice.
                UserHomePageSchemeModel(notice?.triggerUser?.userId.toString()).routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).put("profile_scene", "notice"),
                    context = itemView.context
                )
            }

            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_trigger_user_name)?.setDebouncedClickListener {
                UserHomePageSchemeModel(notice?.triggerUser?.userId.toString()).routeModel(itemView.context)
            }

            itemView.findViewById<RelativeLayout>(ProfileResources.Id.rl_artwork)?.setDebouncedClickListener {
                // A tap on the artwork block opens newArtworkId, while the see-my-artwork row
                // opens originArtworkId; both pass false.
                viewModel.openArtwork(notice?.newArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_notice_detail", JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)), context = itemView.context
                )
            }

            // The row's hit area is widened by 12 dp on every bind, so small taps around the link
            // still reach its listener.
            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_see_my_artwork)?.expandTouchArea(12.dp)
            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_see_my_artwork)?.setDebouncedClickListener {
                viewModel.openArtwork(notice?.originArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_see_my_artwork", JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        // A missing origin artwork id is reported as 0.
                        put("my_artwork_id", notice?.originArtworkId ?: 0L)
                    }, context = itemView.context
                )
            }
        } else {
            // Uses the older promptReusedNotice payload. The steps from here on match the V2
            // branch view for view, so a change to one branch should be made in the other too.
            val notice = item.subNotice?.noticeMsg?.promptReusedNotice

            val dSubTitleImg = itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_trigger_user_avatar)
            dSubTitleImg?.setImageURI(notice?.triggerUser?.avatarUrl ?: "")
            val iSubTitleImg = itemView.findViewById<ImageView>(ProfileResources.Id.iv_notice_type_icon)
            iSubTitleImg?.setImageResource(ProfileResources.Drawable2.ic_notice_prompt_reused)
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_trigger_user_name)?.text = notice?.triggerUser?.nickName ?: ""
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_trigger_user_name)?.requestLayout()
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_notice_content)?.text = notice?.content ?: ""
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_notice_content)?.visible()

            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_extra_info)?.gone()
            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_see_my_artwork)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.tv_see_my_artwork)?.text = itemView.context.getString(ProfileResources.ProfileStringIds.notice_see_my_artwork)

            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_notice_action)?.gone()

            val newArtworkDeleted = notice?.newArtworkDeleted == true
            val coverImg = itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.iv_artwork_cover)
            // Same rule as the V2 branch: the deleted drawable replaces the cover only when the
            // flag is exactly true.
            if (newArtworkDeleted) {
                coverImg?.setImageResource(ProfileResources.Drawable2.ic_artwork_deleted)
            } else {
                coverImg?.setImageURI(notice?.coverUrl ?: "")
            }
            itemView.findViewById<TuxTextView>(ProfileResources.Id.tv_extra_info)?.gone()

            // getCellData() is read at tap time here as well.
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_trigger_user_avatar)?.setDebouncedClickListener {
                UserHomePageSchemeModel(notice?.triggerUser?.userId.toString()).routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).put("profile_scene", "notice"),
                    context = itemView.context
                )
            }

            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_trigger_user_name)?.setDebouncedClickListener {
                UserHomePageSchemeModel(notice?.triggerUser?.userId.toString()).routeModel(itemView.context)
            }

            itemView.findViewById<RelativeLayout>(ProfileResources.Id.rl_artwork)?.setDebouncedClickListener {
                // Opens newArtworkId. The see-my-artwork listener below opens originArtworkId and
                // adds it as my_artwork_id.
                viewModel.openArtwork(notice?.newArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_notice_detail", JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)), context = itemView.context
                )
            }

            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_see_my_artwork)?.expandTouchArea(12.dp)
            itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_see_my_artwork)?.setDebouncedClickListener {
                viewModel.openArtwork(notice?.originArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_see_my_artwork", JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put("my_artwork_id", notice?.originArtworkId ?: 0L)
                    }, context = itemView.context
                )
            }
        }


        // Requests a final layout pass after all texts, images and visibilities in the row have
        // changed.
        itemView.requestLayout()
    }

}
