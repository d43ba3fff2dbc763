/*
 * Binds one artwork-reuse notice into a list row: its relative time, the trigger user's avatar and
 * nickname, the notice text, and either the new artwork's cover or a deleted placeholder. bindCell
 * chooses the payload by notice type, reading artworkReusedNoticeV2 for ArtworkReusedV2 and
 * artworkReusedNotice otherwise, then runs the same steps on it. Tapping the avatar or nickname
 * routes to the trigger user's home page. Tapping the cover opens the new artwork, and "see my
 * artwork" opens the original through the shared NoticeCommonViewModel. Every tap also logs an
 * event built from the cell's current subNotice.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterfly.message.notice.notice_common.kotlin.NoticeType
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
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
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * Cell for a NoticeArtworkReusedItem. All view state and click listeners are assigned again on
 * each bindCell, so every new listener replaces the one left from the previous item.
 */
class NoticeArtworkReusedItemCell : PowerCell<NoticeArtworkReusedItem>() {
    // View model bound to the hosting fragment's scope
    private val viewModel: NoticeCommonViewModel by run {
        // The run block returns an AssemVMLazy that serves as the property delegate. The view
        // model is therefore not looked up until viewModel is first read, which happens only
        // inside the cover and "see my artwork" click handlers.
        val viewModelClass = NoticeCommonViewModel::class
        val scope: AssemVMScope? = AssemVMScope.Fragment
        // The key is "assem_" followed by the class name, for example
        // "assem_com.fenleza.business.profile.notice.data.NoticeCommonViewModel". Any other code
        // using the same key in the same store gets this instance.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        // Identity transform: the state created by the store is used as is, with no arguments
        // merged in.
        val argumentsAcceptor: NoticeCommonState.() -> NoticeCommonState = { this }
        // Because scope is fixed to AssemVMScope.Fragment above, the Fragment branch is the one
        // that builds the delegate.
        when (scope) {
            AssemVMScope.Activity -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { ProviderExtensions.getProvider(getFragmentActivityForAssemVm(context)) }
            )
            // The store owner is the fragment behind lifecycleOwner. Every cell in that fragment
            // that uses the same key therefore shares one NoticeCommonViewModel and its state.
            AssemVMScope.Fragment -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    // If the fragment has no activity at that moment, the safe call yields null
                    // and no hierarchy data is supplied.
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { ProviderExtensions.getProvider(getFragmentForAssemVm(lifecycleOwner)) }
            )
            else -> {
                if (scope != null && scope != AssemVMScope.Assem) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<NoticeCommonState>() },
                    {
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
                        (lifecycleOwner as? Assem)?.let { AssemProviderUtils.getProvider(it) }
                    }
                )
            }
        }
    }

    /**
     * Layout inflated for this cell; every id looked up in bindCell is expected to come from it,
     * and a missing view is skipped by the safe calls.
     */
    override fun getLayoutId() = ProfileResources.Layout2.itemNoticeArtworkReused

    override fun bindCell(item: NoticeArtworkReusedItem) {
        super.bindCell(item)
        itemView?.findViewById<BFTextView>(ProfileResources.Id.noticeTime)?.let {
            // createTime is multiplied by 1000 before formatting, so 1,000,000 becomes
            // 1,000,000,000. A missing subNotice or createTime gives 0, which is still formatted
            // rather than hidden.
            it.text = DateTimeUtils.formatRelativeTime((item.subNotice?.createTime ?: 0L) * 1000)
        }
        // The same steps follow in both branches; only the payload field differs. Any other type,
        // including a null subNotice, takes the else branch, where a null payload makes every text
        // fall back to an empty string.
        if (item.subNotice?.noticeType == NoticeType.ArtworkReusedV2) {
            val notice = item.subNotice?.noticeMsg?.artworkReusedNoticeV2
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar)?.let {
                // An absent avatar URL becomes an empty string, so the image view is still given a
                // value on this bind.
                it.setImageURI(notice?.triggerUser?.avatarUrl ?: "")
            }
            itemView.findViewById<ImageView>(ProfileResources.Id.noticeTypeIcon)?.setImageResource(
                ProfileResources.Drawable2.icArtworkReused
            )
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nickname)?.let {
                it.text = notice?.triggerUser?.nickName ?: ""
            }

            // Asks for a new layout pass after the nickname text changes.
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nickname)?.requestLayout()
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.let {
                it.text = notice?.content ?: ""
            }

            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.visible()
            // Visibility of each optional section is set on every bind, so the row does not depend
            // on the layout's defaults or on how the view was last left.
            itemView.findViewById<LinearLayout>(ProfileResources.Id.extraContentLayout)?.gone()
            itemView.findViewById<LinearLayout>(ProfileResources.Id.seeArtworkLayout)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.seeArtworkText)
                ?.setText(itemView.context.getString(ProfileResources.String2.seeMyArtwork))
            itemView.findViewById<LinearLayout>(ProfileResources.Id.secondaryActionLayout)?.gone()
            // A missing payload counts as not deleted, so the cover is loaded from coverUrl, or
            // from an empty string when that is absent too.
            val deleted = notice?.newArtworkDeleted ?: false
            if (!deleted) {
                itemView.findViewById<SimpleDraweeView>(
                    ProfileResources.Id.artworkCover
                )?.setImageURI(notice?.coverUrl ?: "")
            } else {
                // A deleted new artwork shows a fixed placeholder drawable instead of a remote
                // cover.
                itemView.findViewById<SimpleDraweeView>(
                    ProfileResources.Id.artworkCover
                )?.setImageResource(ProfileResources.Drawable2.artworkDeletedCover)
            }
            itemView.findViewById<TuxTextView>(ProfileResources.Id.extraTipText)?.gone()
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar)?.setDebouncedClickListener {
                // The user id is turned into text by string interpolation, so a null id becomes
                // the text "null".
                UserHomePageSchemeModel("${notice?.triggerUser?.userId}").routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put("profile_scene", "notice")
                    },
                    context = itemView.context
                )
            }
            // Same action and event as the avatar tap, so both targets behave the same.
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nickname)
                ?.setDebouncedClickListener {
                    UserHomePageSchemeModel("${notice?.triggerUser?.userId}").routeModel(itemView.context)
                    CommonEventTracker.trackWithContext(
                        "click_profile",
                        JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                            put("profile_scene", "notice")
                        },
                        context = itemView.context
                    )
                }
            itemView.findViewById<RelativeLayout>(ProfileResources.Id.artworkCoverContainer)?.setDebouncedClickListener {
                // Opens newArtworkId even when the artwork is flagged deleted, and passes the id
                // through even if it is null. This is the first point where the lazy view model
                // may be created.
                viewModel.openArtwork(notice?.newArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_notice_detail",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)),
                    context = itemView.context
                )
            }
            itemView.findViewById<LinearLayout>(ProfileResources.Id.seeArtworkLayout)?.apply {
                // Widens the tap target by 12 dp converted to pixels, for example 36 px at a
                // density of 3. This runs again on every bind.
                expandTouchArea(DimensionUtils.dpToPx(12))
            }
            itemView.findViewById<LinearLayout>(ProfileResources.Id.seeArtworkLayout)?.setDebouncedClickListener {
                // Opens the user's original artwork, not the new one shown in the cover.
                viewModel.openArtwork(notice?.originArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_see_my_artwork",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put(
                            "my_artwork_id",
                            notice?.originArtworkId ?: 0L
                        )
                    },
                    context = itemView.context
                )
            }
        } else {
            // Same sequence as the V2 branch, applied to the artworkReusedNotice payload.
            val notice = item.subNotice?.noticeMsg?.artworkReusedNotice
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar)?.let {
                it.setImageURI(notice?.triggerUser?.avatarUrl ?: "")
            }
            itemView.findViewById<ImageView>(ProfileResources.Id.noticeTypeIcon)?.setImageResource(
                ProfileResources.Drawable2.icArtworkReused
            )
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nickname)?.let {
                it.text = notice?.triggerUser?.nickName ?: ""
            }

            // Asks for a new layout pass after the nickname text changes, as in the V2 branch.
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nickname)?.requestLayout()
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.let {
                it.text = notice?.content ?: ""
            }

            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.visible()
            itemView.findViewById<LinearLayout>(ProfileResources.Id.extraContentLayout)?.gone()
            itemView.findViewById<LinearLayout>(ProfileResources.Id.seeArtworkLayout)?.visible()
            itemView.findViewById<TuxTextView>(ProfileResources.Id.seeArtworkText)
                ?.setText(itemView.context.getString(ProfileResources.String2.seeMyArtwork))
            itemView.findViewById<LinearLayout>(ProfileResources.Id.secondaryActionLayout)?.gone()
            // As above, a missing payload counts as not deleted and loads coverUrl or an empty
            // string.
            val deleted = notice?.newArtworkDeleted ?: false
            if (!deleted) {
                itemView.findViewById<SimpleDraweeView>(
                    ProfileResources.Id.artworkCover
                )?.setImageURI(notice?.coverUrl ?: "")
            } else {
                itemView.findViewById<SimpleDraweeView>(
                    ProfileResources.Id.artworkCover
                )?.setImageResource(ProfileResources.Drawable2.artworkDeletedCover)
            }
            itemView.findViewById<TuxTextView>(ProfileResources.Id.extraTipText)?.gone()
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar)?.setDebouncedClickListener {
                // A null user id interpolates to the text "null" here as well.
                UserHomePageSchemeModel("${notice?.triggerUser?.userId}").routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put("profile_scene", "notice")
                    },
                    context = itemView.context
                )
            }
            itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nickname)
                ?.setDebouncedClickListener {
                    UserHomePageSchemeModel("${notice?.triggerUser?.userId}").routeModel(itemView.context)
                    CommonEventTracker.trackWithContext(
                        "click_profile",
                        JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                            put("profile_scene", "notice")
                        },
                        context = itemView.context
                    )
                }
            itemView.findViewById<RelativeLayout>(ProfileResources.Id.artworkCoverContainer)?.setDebouncedClickListener {
                // Opens newArtworkId regardless of the deleted flag, matching the V2 branch.
                viewModel.openArtwork(notice?.newArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_notice_detail",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)),
                    context = itemView.context
                )
            }
            itemView.findViewById<LinearLayout>(ProfileResources.Id.seeArtworkLayout)?.apply {
                // Expands the touch area by 12 dp, just as the V2 branch does.
                expandTouchArea(DimensionUtils.dpToPx(12))
            }
            itemView.findViewById<LinearLayout>(ProfileResources.Id.seeArtworkLayout)?.setDebouncedClickListener {
                // Opens originArtworkId, the user's own artwork.
                viewModel.openArtwork(notice?.originArtworkId, false)
                CommonEventTracker.trackWithContext(
                    "click_see_my_artwork",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put(
                            "my_artwork_id",
                            notice?.originArtworkId ?: 0L
                        )
                    },
                    context = itemView.context
                )
            }
        }

        // One layout request for the whole row, after every visibility, text and image change for
        // this bind.
        itemView.requestLayout()
    }
}
