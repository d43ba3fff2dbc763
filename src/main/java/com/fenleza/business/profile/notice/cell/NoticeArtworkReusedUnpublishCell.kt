/*
 * Binds one notice row about a reused artwork being unpublished into a notice item layout, and
 * wires its clicks. bindCell reads the item's sub-notice and its artworkReusedUnpublishNotice
 * payload, fills time, avatar, nickname, content and cover, and hides the layout's other sections.
 * Avatar and nickname clicks route to the trigger user's homepage, and content clicks ask the
 * lazily resolved NoticeCommonViewModel to open the original artwork. Each click also sends a
 * tracking event built from the cell's current data through NoticeDataMapper.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.getComponentProvider
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * PowerCell for NoticeArtworkReusedUnpublishItem; the list framework supplies itemView, context
 * and lifecycleOwner, which the view model lookup and bindCell rely on.
 */
class NoticeArtworkReusedUnpublishCell : PowerCell<NoticeArtworkReusedUnpublishItem>() {
    // The view model is resolved lazily from the scope's owner, store, factory and providers
    private val viewModel by run {
        val viewModelClass = NoticeCommonViewModel::class
        val scope: AssemVMScope = AssemVMScope.FragmentScope
        // The store key is "assem_" followed by the view model's full class name, so every lookup
        // from the same owner's store with this key yields the same NoticeCommonViewModel
        // instance.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        when (scope) {
            AssemVMScope.ActivityScope -> AssemVMLazy(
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
                { getComponentProvider(getFragmentActivityForAssemVm(context)) }
            )
            // With FragmentScope the owner, the view model store and the component provider all
            // come from the fragment found through lifecycleOwner.
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    val activity = fragment.activity
                    // A fragment not attached to an activity yields null hierarchy data instead of
                    // calling Assembler.
                    if (activity == null) null else Assembler.of(activity).hierarchyData(fragment)
                },
                null,
                { getComponentProvider(getFragmentForAssemVm(lifecycleOwner)) }
            )
            else -> {
                // Any scope other than ActivityScope, FragmentScope or AssemScope fails here with
                // IllegalArgumentException.
                if (scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<NoticeCommonState>() },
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
                    { it },
                    null,
                    null,
                    {
                        check(lifecycleOwner is Assem)
                        val assem = lifecycleOwner as? Assem
                        if (assem != null) getAssemProvider(assem) else null
                    }
                )
            }
        }
    }

    /**
     * Uses the notice item layout, so bindCell must hide the sections this notice type does not
     * use.
     */
    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.notice_common_item
    }

    /**
     * Rows are recycled, so every view is set or hidden on each bind; listeners are replaced
     * rather than added.
     */
    override fun bindCell(item: NoticeArtworkReusedUnpublishItem) {
        super.bindCell(item)
        val notice = item.subNotice
        val artworkInfo = notice?.noticeMsg?.artworkReusedUnpublishNotice

        val tvTime = itemView.findViewById<BFTextView>(ProfileResources.Id.tv_time)
        // createTime is multiplied by 1000 before formatting, e.g. 1_000 becomes 1_000_000; a
        // missing notice or time formats 0.
        tvTime?.text = DateTimeUtils.formatRelativeTime((notice?.createTime ?: 0L) * 1000)

        val ivAvatar = itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_avatar)
        // A missing trigger user gives an empty URI.
        ivAvatar?.setImageURI(artworkInfo?.triggerUser?.avatarUrl ?: "")

        val ivFansTag = itemView.findViewById<ImageView>(ProfileResources.Id.iv_fans_tag)
        ivFansTag?.setImageResource(ProfileResources.Drawable2.ic_notice_badge)

        val tvNickname = itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_nickname)
        tvNickname?.text = artworkInfo?.triggerUser?.nickName ?: ""
        // Re-measures the nickname view after its text changes on a recycled row.
        tvNickname?.requestLayout()

        val actionInfo = itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.tv_action_info)
        actionInfo?.text = artworkInfo?.content ?: ""
        actionInfo?.visible()

        val smugCoverLayout = itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_smug_cover)
        // The cover, diff and avatar pendant sections are hidden on every bind so a reused row
        // never shows them.
        smugCoverLayout?.gone()

        val diffLayout = itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_diff)
        diffLayout?.gone()

        val avatarPendantLayout = itemView.findViewById<LinearLayout>(ProfileResources.Id.ll_avatar_pendant)
        avatarPendantLayout?.gone()

        // Only an explicit true shows the deleted drawable; null and false both load coverUrl.
        if (artworkInfo?.originArtworkDeleted != true) {
            val ivCover = itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_cover)
            ivCover?.setImageURI(artworkInfo?.coverUrl ?: "")
        } else {
            val ivCover = itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_cover)
            ivCover?.setImageResource(ProfileResources.Drawable2.ic_artwork_deleted)
        }

        val coverTipInfo = itemView.findViewById<TuxTextView>(ProfileResources.Id.tv_cover_tip)
        coverTipInfo?.gone()

        // artworkInfo is captured at bind time for routing, while tracking reads getCellData()
        // when the click fires.
        ivAvatar?.setDebouncedClickListener {
            // The trigger user's id is converted with toString() before building the homepage
            // scheme model.
            UserHomePageSchemeModel(artworkInfo?.triggerUser?.userId.toString()).routeModel(itemView.context)
            val extraMap = NoticeDataMapper.toMap(getCellData()?.subNotice)
            val trackParams = JSONObject(extraMap)
            // profile_scene is added only to the profile click events, not to the notice detail
            // event.
            trackParams.put("profile_scene", "notice")
            CommonEventTracker.trackWithContext("click_profile", trackParams, context = itemView.context)
        }

        // Same routing and tracking as the avatar click, so both entry points log click_profile
        // identically.
        tvNickname?.setDebouncedClickListener {
            UserHomePageSchemeModel(artworkInfo?.triggerUser?.userId.toString()).routeModel(itemView.context)
            val extraMap = NoticeDataMapper.toMap(getCellData()?.subNotice)
            val trackParams = JSONObject(extraMap)
            trackParams.put("profile_scene", "notice")
            CommonEventTracker.trackWithContext("click_profile", trackParams, context = itemView.context)
        }

        val rlContent = itemView.findViewById<RelativeLayout>(ProfileResources.Id.rl_content)
        rlContent?.setDebouncedClickListener {
            // The view model resolves here on the first content click; the original artwork id may
            // be null when the payload is missing.
            viewModel.openArtwork(artworkInfo?.originArtworkId, false)
            val extraMap = NoticeDataMapper.toMap(getCellData()?.subNotice)
            val trackParams = JSONObject(extraMap)
            CommonEventTracker.trackWithContext("click_notice_detail", trackParams, context = itemView.context)
        }

        // Re-lays out the whole row after the visibility changes above.
        itemView.requestLayout()
    }
}
