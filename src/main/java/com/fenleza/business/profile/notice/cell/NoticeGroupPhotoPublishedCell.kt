/*
 * Binds one group-photo-published notice into a list cell: a relative time, the triggering user's
 * avatar and name, the notice text and a cover image, with taps wired to artwork and profile
 * navigation. The cell's view model is described in init by an AssemVMLazy whose lambdas find the
 * host fragment, its view model store and its component provider, and it is only resolved when the
 * cover is tapped. bindCell walks item.subNotice, then noticeMsg, then groupPhotoPublishedNotice;
 * if any link is null it calls clearNoticeViews instead of filling the views. Profile taps route
 * first, then send a click_profile event built from the tab and NoticeDataMapper's map of the
 * sub-notice.
 */
package com.fenleza.business.profile.notice.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterfly.message.notice.notice_common.kotlin.Notice
import butterfly.message.notice.notice_common.kotlin.NoticeMsg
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
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.PowerHost
import com.bytedance.provider.getComponentProvider
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * A PowerCell for NoticeTabListItem whose layout and view ids all come from ProfileResources.
 */
class NoticeGroupPhotoPublishedCell : PowerCell<NoticeTabListItem>() {
    /**
     * Holds the recipe for the shared NoticeCommonViewModel; nothing is created until its value is
     * read.
     */
    private val vmLazy: AssemVMLazy<NoticeCommonState, NoticeCommonViewModel>

    init {
        MethodCollector.i(6965)
        // The lambdas below read the host's context or lifecycle owner only when they run, not at
        // construction.
        val host: PowerHost = this
        val vmClass = NoticeCommonViewModel::class
        // The view model is scoped to the host fragment
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        // The store key depends only on the class name, so every cell using the same store gets
        // the same view model instance.
        val keyFactory: () -> String = { "assem_" + vmClass.java.name }
        vmLazy = when (scope) {
            AssemVMScope.ActivityScope -> AssemVMLazy(
                vmClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentActivityForAssemVm(host.context) },
                { getFragmentActivityForAssemVm(host.context).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val activity = getFragmentActivityForAssemVm(host.context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getComponentProvider(getFragmentActivityForAssemVm(host.context)) }
            )
            AssemVMScope.FragmentScope -> AssemVMLazy(
                vmClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentForAssemVm(host.lifecycleOwner) },
                { getFragmentForAssemVm(host.lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val fragment = getFragmentForAssemVm(host.lifecycleOwner)
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { getComponentProvider(getFragmentForAssemVm(host.lifecycleOwner)) }
            )
            else -> {
                // Only a null scope or AssemScope reaches the Assem-based lazy; any other scope
                // throws.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    // Closes the MethodCollector pair opened at the start of init before the throw
                    // leaves it.
                    MethodCollector.o(6965)
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    vmClass,
                    keyFactory,
                    { StateStoreImpl<NoticeCommonState>() },
                    {
                        // check throws IllegalStateException when the host's lifecycle owner is
                        // not an Assem, so this branch needs an Assem host.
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
                    { it },
                    null,
                    null,
                    {
                        check(host.lifecycleOwner is Assem)
                        (host.lifecycleOwner as? Assem)?.let { AssemProviderUtils.getProvider(it) }
                    }
                )
            }
        }
        MethodCollector.o(6965)
    }

    private val viewModel: NoticeCommonViewModel
        get() {
            MethodCollector.i(6998)
            // First access runs the lambdas chosen in init; later accesses return the same
            // instance.
            val value = vmLazy.value
            MethodCollector.o(6998)
            return value
        }

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.noticeGroupPhotoPublishedCell
    }

    override fun bindCell(item: NoticeTabListItem) {
        val itemView = itemView
        super.bindCell(item)

        itemView?.findViewById<BFTextView>(ProfileResources.Id.noticeTime)?.apply {
            // createTime is in seconds and multiplied to milliseconds, e.g. 1700 becomes 1700000;
            // a missing subNotice formats time 0. This runs before the null checks, so the time is
            // set even when the rest is cleared.
            text = DateTimeUtils.formatRelativeTime((item.subNotice?.createTime ?: 0) * 1000)
        }

        // On any of these returns the views below are cleared of whatever an earlier bind left.
        val subNotice: Notice = item.subNotice ?: return clearNoticeViews()

        val noticeMsg: NoticeMsg = subNotice.noticeMsg ?: return clearNoticeViews()
        val bodyNotice = noticeMsg.groupPhotoPublishedNotice ?: return clearNoticeViews()

        // A missing user or avatar URL loads an empty string rather than keeping the previous
        // image.
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.userAvatar)?.setImageURI(bodyNotice.triggerUser?.avatarUrl ?: "")
        itemView.findViewById<ImageView>(ProfileResources.Id.noticeTypeIcon)?.setImageResource(ProfileResources.Drawable2.groupPhotoNoticeIcon)

        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.userName)?.setText(bodyNotice.triggerUser?.nickName ?: "")
        // The name width changes with its text, so layout is requested again after each bind.
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.userName)?.requestLayout()

        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.setText(bodyNotice.content ?: "")

        // hide gone
        itemView.findViewById<LinearLayout>(ProfileResources.Id.optionalInfoLayout)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.optionalActionLayout)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.optionalFooterLayout)?.gone()

        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.setImageURI(bodyNotice.coverUrl ?: "")
        // The label is hidden on every bind, the same as the optional sections.
        itemView.findViewById<TuxTextView>(ProfileResources.Id.optionalLabel)?.apply {
            gone()
        }

        // getCellData() is the item bound here, and putAll runs after "tab", so a mapper key named
        // "tab" would overwrite it.
        val jsonData = NoticeDataMapper.toMap(getCellData()?.subNotice)
        val trackParams = HashMap<String?, Any?>()
        trackParams["tab"] = item.tab
        trackParams.putAll(jsonData)

        //点击封面-》跳作品详情
        itemView.findViewById<RelativeLayout>(ProfileResources.Id.coverContainer)?.setDebouncedClickListener {
            // The lambda captures bodyNotice from this bind; a rebind replaces the listener with
            // one holding the new notice.
            viewModel.openArtwork(bodyNotice.artworkId, false)
        }

        //点击头像-》跳用户主页
        itemView.findViewById<FrameLayout>(ProfileResources.Id.avatarContainer)?.setDebouncedClickListener {
            // A missing user id routes to the profile of id "0".
            UserHomePageSchemeModel(bodyNotice.triggerUser?.userId?.toString()?:"0").routeModel(itemView.context)
            // A fresh JSONObject is built on each click, so the keys added below never build up in
            // the shared trackParams map.
            val trackParamsProfile = JSONObject(trackParams as Map<*, *>)
            trackParamsProfile.put("profile_scene", "notice")
            // With org.json, putting a null value removes the key, so a missing user id leaves
            // target_user_id out of the event.
            trackParamsProfile.put("target_user_id", bodyNotice.triggerUser?.userId)
            CommonEventTracker.trackWithContext("click_profile", trackParamsProfile,context= itemView.context)
        }

        //点击名字-》跳用户主页
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.userName)?.setDebouncedClickListener {
            // A tap on the name does exactly what a tap on the avatar does: the same route and the
            // same event.
            UserHomePageSchemeModel(bodyNotice.triggerUser?.userId?.toString()?:"0").routeModel(itemView.context)
            val trackParamsProfile = JSONObject(trackParams as Map<*, *>)
            trackParamsProfile.put("profile_scene", "notice")
            trackParamsProfile.put("target_user_id", bodyNotice.triggerUser?.userId)
            CommonEventTracker.trackWithContext("click_profile", trackParamsProfile,context= itemView.context)
        }

        itemView.requestLayout()
    }

    /**
     * Blanks the avatar, name, content and cover, and removes the three click listeners, so a
     * recycled cell with no notice body cannot open the artwork or profile left by an earlier
     * bind; the time and type icon are left as they are.
     */
    private fun clearNoticeViews() {
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.userAvatar)?.setImageURI("")
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.userName)?.setText("")
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.setText("")
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.setImageURI("")
        listOf(ProfileResources.Id.coverContainer, ProfileResources.Id.avatarContainer, ProfileResources.Id.userName).forEach {
            itemView.findViewById<View>(it)?.setOnClickListener(null)
        }
    }
}
