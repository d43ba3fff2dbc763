package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.assem

import android.graphics.Point
import butterfly.api.common.user.kotlin.UserInfo
import com.fenleza.business.prompt.prompt_impl.PromptResources
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.InviteFriendDialog
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells.FollowMoreFriendCell
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells.InviteFriendFollowYouCell
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells.InviteFriendListDecoration
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells.InviteFriendUserCell
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells.NoSameContentDiffCallback
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells.NoSameItemDiffCallback
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendListState
import com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel.InviteFriendListVM
import com.bytedance.assem.arch.extensions.VMExtKt
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.viewModel.g
import com.bytedance.assem.arch.viewModel.h
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.ProviderUtils
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.config.PageConfig as c_2
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.ss.android.agilelogger.ALog

class InviteFriendContentListAssem : UIListContentAssem(), InviteFriendContentAbility {
    private val footerCell = NoSameItemDiffCallback()
    private val wxInviteCell = NoSameContentDiffCallback()

    /**
     * Lazy, so the cell types and decoration are registered once, on the first c() call.
     */
    private val listLazy = lazy {
        val list = al().findViewById<PowerList>(PromptResources.Id.au)
        list.a(InviteFriendUserCell::class.java)
        list.a(FollowMoreFriendCell::class.java)
        list.a(InviteFriendFollowYouCell::class.java)
        list.addItemDecoration(InviteFriendListDecoration())
        // No item animator, so whole-list replacements are not animated.
        list.setItemAnimator(null)
        list
    }
    /**
     * Taken at construction; the onCreateView cost log measures from here.
     */
    private val startTimeMillis = System.currentTimeMillis()
    override val list: PowerList
        get() = listLazy.value

    init {
        ALog.d("InviteFriendContentListAssem", "InviteFriendContentListAssem init")
    }

    private val viewModelLazy = VMExtKt.assemViewModelInternal(
        this,
        InviteFriendListVM::class,
        g.f.b,
        { "assem_" + InviteFriendListVM::class.java.name },
        { scope: h -> scope },
        null
    )
    val viewModel: InviteFriendListVM by viewModelLazy

    override fun I_() {
        super.I_()
        // Uses the same key lookup as the attach in m_; a null key is passed through as null.
        ProviderUtils.detachProvider(
            InviteFriendContentAbility::class,
            com.bytedance.assem.provider.e.c(this)?.let { com.bytedance.provider.f.a(it) }
        )
    }

    override fun createPageConfig(): c_2 {
        return c_2().apply {
            a(false)
            a(3)
            b(true)
        }
    }

    override fun getListViewModel(): AssemListViewModel<*, *, *> {
        return viewModel
    }

    override fun m_() {
        super.m_()
        ALog.d("InviteFriendContentListAssem", "onCreateView cost = ${System.currentTimeMillis() - startTimeMillis}")
        viewModel.refresh()

        ProviderUtils.attachProvider(
            InviteFriendContentAbility::class,
            com.bytedance.assem.provider.e.c(this)?.let { com.bytedance.provider.f.a(it) },
            this
        )

        FollowUserHelper.addObserver(at()) {
            onFollowStatusChanged(it)
        }
        // rebuild the list with the footer cells appended whenever the list state changes
        a(viewModel, InviteFriendListState::listState) { listState ->
            if (listState.d() == null) {
                return@a
            }
            // Copies, so the state's own list is never mutated.
            val list = listState.d()?.toMutableList() ?: mutableListOf()
            // Removing and then re-adding keeps each footer cell at the end exactly once, e.g. [a,
            // footer] becomes [a, footer], not [a, footer, footer].
            list.remove(footerCell)
            list.remove(wxInviteCell)
            list.add(footerCell)
            // A missing WX channel counts as unavailable.
            if (isWxShareAvailable()) {
                list.add(wxInviteCell)
            }
            al().findViewById<PowerList>(PromptResources.Id.au)?.state?.c(list)
            // Runs on every non-null update, 50 ms after the list is submitted.
            al().postDelayed({
                dismissOrHide()
            }, 50L)
        }
    }

    private fun onFollowStatusChanged(status: FollowUserStatus) {
        // While the refresh state is Loading, follow changes neither scroll nor refresh.
        if (viewModel.listState.refreshState is Loading) {
            return
        }

        //scroll list to top;
        al().findViewById<PowerList>(PromptResources.Id.au)?.let {
            // Posted, so the scroll runs on a later main-thread pass rather than inside the follow
            // callback.
            it.post {
                scrollListToTop()
            }
        }

        viewModel.refreshIfNeeded()
    }

    private fun scrollListToTop() {
        al().findViewById<PowerList>(PromptResources.Id.au)?.scrollToPosition(0)
    }

    private fun isWxShareAvailable(): Boolean {
        val channel = com.bytedance.ug.sdk.share.impl.i.e.a(ProcessContext.getAppContext(), ShareChannelType.WX)
        return channel?.b() ?: false
    }

    private fun dismissOrHide() {
        (com.bytedance.assem.provider.e.d(this) as? InviteFriendDialog)?.hideBottomView()
    }

    /**
     * Both calls do nothing if the owner is not an InviteFriendDialog; the selection is reported
     * before dismissing.
     */
    override fun inviteUser(userInfo: UserInfo, pos: Point) {
        (com.bytedance.assem.provider.e.d(this) as? InviteFriendDialog)?.onUserSelected(userInfo, pos)
        (com.bytedance.assem.provider.e.d(this) as? InviteFriendDialog)?.dismissAllowingStateLoss()
    }
}
