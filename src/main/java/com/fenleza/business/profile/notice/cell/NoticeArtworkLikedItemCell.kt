/*
 * Binds one "artwork liked" notice into the shared notice-row layout and wires its clicks.
 * bindCell fills in the time, the liker's avatar and nickname, the content and the artwork cover,
 * and hides the extra sections. Clicks on the avatar or nickname route to that user's home page. A
 * click on the artwork either shows a toast or asks NoticeCommonViewModel to open the artwork, and
 * each click also sends a tracking event built from the cell's current data.
 */
package com.fenleza.business.profile.notice.cell

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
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
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

class NoticeArtworkLikedItemCell : PowerCell<NoticeArtworkLikedItem>() {

    /**
     * The scope is fixed to FragmentScope, so only the fragment branch builds the lazy. The other
     * branches are kept in the same shape for the activity and Assem scopes.
     */
    private val viewModelLazy = run {
        val viewModelClass = NoticeCommonViewModel::class
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        // The key is "assem_" plus the view model's class name, with no per-cell part. Every cell
        // that resolves against the same ViewModelStore therefore gets the one shared
        // NoticeCommonViewModel instance.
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
                    // The activity is looked up again inside each lambda rather than captured, so
                    // it is resolved from context only when the lazy actually needs it.
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getFragmentActivityForAssemVm(context).getProvider() }
            )
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    // The fragment is found from lifecycleOwner, so this lambda only works once
                    // the cell is attached to an owner that leads to a fragment.
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    // If the fragment has no activity, the hierarchy data is null instead of
                    // throwing.
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).getProvider() }
            )
            else -> {
                // A null scope or AssemScope falls through to the Assem-hosted branch below. Any
                // other scope throws here.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                // the view model lives in the hosting Assem
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<NoticeCommonState>() },
                    {
                        // check throws IllegalStateException when lifecycleOwner is not an Assem,
                        // so this branch requires an Assem host.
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
                        (lifecycleOwner as? Assem)?.let { getAssemProvider(it) }
                    }
                )
            }
        }
    }

    /**
     * Reading this property resolves the lazy on first access. Here that first happens inside the
     * artwork click handler, not during bind.
     */
    private val viewModel: NoticeCommonViewModel
        get() = viewModelLazy.value

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.item_notice_common
    }

    override fun bindCell(data: NoticeArtworkLikedItem) {
        super.bindCell(data)
        // Every field below is read through safe calls on this possibly null value. A missing
        // notice yields empty strings and no artwork id rather than an exception.
        val notice = data.subNotice?.noticeMsg?.artworkLikedNotice

        // createTime is multiplied by 1000, treating it as seconds and turning it into
        // milliseconds. For example, 1_000 becomes 1_000_000L. A null time becomes 0L before
        // formatting.
        itemView?.findViewById<BFTextView?>(ProfileResources.Id.notice_time)
            ?.text = DateTimeUtils.formatRelativeTime(data.subNotice?.createTime?.times(1000) ?: 0L)

        itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.notice_avatar)
            ?.setImageURI(notice?.triggerUser?.avatarUrl ?: "")

        itemView.findViewById<ImageView?>(ProfileResources.Id.notice_type_icon)
            ?.setImageResource(ProfileResources.Drawable2.ic_notice_like)

        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.notice_nickname)
            ?.text = notice?.triggerUser?.nickName ?: ""

        // The layout is requested again after the nickname text is replaced, so the view is
        // measured for the new text.
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.notice_nickname)
            ?.requestLayout()

        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.notice_content)
            ?.text = notice?.content ?: ""

        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.notice_content)
            ?.visible()

        // Each bind sets visibility explicitly for every optional section. This way the row never
        // depends on what the view showed for an earlier item.
        itemView.findViewById<LinearLayout?>(ProfileResources.Id.notice_extra_layout)
            ?.gone()

        itemView.findViewById<LinearLayout?>(ProfileResources.Id.notice_extra_info_layout)
            ?.gone()

        itemView.findViewById<LinearLayout?>(ProfileResources.Id.notice_extra_action_layout)
            ?.gone()

        // Only an explicit true switches to the deleted placeholder drawable. Null or false loads
        // coverUrl, falling back to an empty string.
        if (notice?.artworkDeleted == true) {
            itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.notice_artwork_cover)
                ?.setImageResource(ProfileResources.Drawable2.ic_artwork_deleted)
        } else {
            itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.notice_artwork_cover)
                ?.setImageURI(notice?.coverUrl ?: "")
        }

        itemView.findViewById<TuxTextView?>(ProfileResources.Id.notice_extra_text)
            ?.gone()


        // 扩大用户的热点

        itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.notice_avatar)
            ?.expandTouchArea(12.dpToPx().toInt())
        // The listener captures notice from this bind, but the tracking payload reads
        // getCellData() when the click happens. The route and the event can therefore describe
        // different data if the cell was rebound.
        itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.notice_avatar)
            ?.setDebouncedClickListener {
                // The user id is converted with toString() before building the home-page scheme
                // model, which then routes with the view's context.
                UserHomePageSchemeModel(notice?.triggerUser?.userId.toString()).routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put("profile_scene", "notice")
                    },
                    context = itemView.context
                )
            }

        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.notice_nickname)
            ?.expandTouchArea(12.dpToPx().toInt())
        // The nickname gets the same enlarged touch area, route and "click_profile" event as the
        // avatar, so both entry points behave identically.
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.notice_nickname)
            ?.setDebouncedClickListener {
                UserHomePageSchemeModel(notice?.triggerUser?.userId.toString()).routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put("profile_scene", "notice")
                    },
                    context = itemView.context
                )
            }

        // open artwork detail
        itemView.findViewById<RelativeLayout?>(ProfileResources.Id.notice_artwork_layout)
            ?.setDebouncedClickListener {
                // A null notice counts as not deleted, so the click goes to openArtwork with a
                // null id.
                val artworkDeleted = notice?.artworkDeleted ?: false
                if (artworkDeleted) {
                    TuxToaster.show(itemView.context.getString(ProfileResources.ProfileStringIds.artwork_deleted_tip))
                } else {
                    // The false argument is passed through unchanged to openArtwork.
                    viewModel.openArtwork(notice?.artworkId, false)
                }
                // "click_notice_detail" is sent in both branches, including after the
                // deleted-artwork toast. Unlike the profile clicks, it has no "profile_scene" key.
                CommonEventTracker.trackWithContext(
                    "click_notice_detail",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)),
                    context = itemView.context
                )
            }
    }
}
