/*
 * Shows a paged invite-friend list inside an InviteFriendDialog fragment, backed by a
 * fragment-scoped list view model. When its view is created, it starts a refresh and registers
 * itself as the InviteFriendContentAbility in its provider scope. It also listens for
 * follow-status changes, which scroll the list to the top and refresh again unless a refresh is
 * already loading. Each list-state update is copied, given a trailing footer item and, when the WX
 * share channel is available, an invite item, then replaces the PowerList contents. Shortly after
 * each update, the dialog's bottom view is hidden, and onDestroy undoes the ability registration.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.assem

import android.graphics.Point
import android.view.View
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
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.AssemListViewModel
import com.bytedance.ext_power_list.UIListContentAssem
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.provider.providerScope
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.ies.powerlist.page.config.PageConfig
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.bytedance.ug.sdk.share.impl.channel.ChannelFactory
import com.ss.android.agilelogger.ALog

class InviteFriendContentListAssem : UIListContentAssem(), InviteFriendContentAbility {
    /**
     * Each of these is one instance, so every rebuild can remove an earlier copy by equality
     * before appending it again at the end.
     */
    private val footerCell = NoSameItemDiffCallback()
    private val wxInviteCell = NoSameContentDiffCallback()

    /**
     * Runs on the first access of list, so containerView must already hold the contentList view;
     * the !! throws if it is absent.
     */
    private val listLazy = lazy {
        val list = containerView.findViewById<PowerList>(PromptResources.Id.contentList)!!
        list.register(InviteFriendUserCell::class.java)
        list.register(FollowMoreFriendCell::class.java)
        list.register(InviteFriendFollowYouCell::class.java)
        list.addItemDecoration(InviteFriendListDecoration())
        list.setItemAnimator(null)
        list
    }
    /**
     * Captured when the assem is constructed, so the log in onViewCreated shows the time from
     * construction to view creation.
     */
    private val startTimeMillis = System.currentTimeMillis()
    override val list: PowerList
        get() = listLazy.value

    init {
        ALog.d("InviteFriendContentListAssem", "InviteFriendContentListAssem init")
    }

    /**
     * Scoped to the fragment rather than to this assem, and returned as the list view model.
     */
    val viewModel: InviteFriendListVM by assemViewModel(scope = AssemVMScope.Fragment)

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same scope as the attach in onViewCreated.
        AssemProviderUtils.unregisterAbility(providerScope(this), InviteFriendContentAbility::class.java)
    }

    /**
     * initRefresh is off because onViewCreated calls refresh itself; hasNext starts true so paging
     * can request later pages.
     */
    override fun createPageConfig(): PageConfig {
        return PageConfig().apply {
            initRefresh = false
            preloadSize = 3
            hasNext = true
        }
    }

    override fun getListViewModel(): AssemListViewModel<*, *, *> {
        return viewModel
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ALog.d("InviteFriendContentListAssem", "onCreateView cost = ${System.currentTimeMillis() - startTimeMillis}")
        viewModel.refresh()

        // Lets other components in the same provider scope call inviteUser on this assem.
        AssemProviderUtils.registerAbility(providerScope(this), this, InviteFriendContentAbility::class.java)

        FollowUserHelper.addObserver(this) {
            onFollowStatusChanged(it)
        }
        // rebuild the list with the footer cells appended whenever the list state changes
        viewModel.observeListState(this) { listState ->
            if (listState.list == null) {
                return@observeListState
            }
            // A copy is built so the view model's own list is not mutated. For example, [A, B]
            // becomes [A, B, footer, wxInvite], or [A, B, footer] when the WX channel is
            // unavailable.
            val list = listState.list?.toMutableList() ?: mutableListOf()
            list.remove(footerCell)
            list.remove(wxInviteCell)
            list.add(footerCell)
            if (isWxShareAvailable()) {
                list.add(wxInviteCell)
            }
            // The view is looked up again with a safe call, so nothing is replaced if contentList
            // is missing.
            containerView.findViewById<PowerList>(PromptResources.Id.contentList)?.state?.replaceAll(list)
            // Runs 50 ms after every list update, not only the first one.
            containerView.postDelayed({
                dismissOrHide()
            }, 50L)
        }
    }

    private fun onFollowStatusChanged(status: FollowUserStatus) {
        // While the refresh state is Loading, follow changes neither scroll nor refresh.
        if (viewModel.listState.refreshState is Loading<*>) {
            return
        }

        //scroll list to top;
        containerView.findViewById<PowerList>(PromptResources.Id.contentList)?.let {
            // Posting defers the scroll until queued view work has run, while the refresh below
            // starts at once.
            it.post {
                scrollListToTop()
            }
        }

        viewModel.refresh()
    }

    private fun scrollListToTop() {
        containerView.findViewById<PowerList>(PromptResources.Id.contentList)?.scrollToPosition(0)
    }

    private fun isWxShareAvailable(): Boolean {
        val channel = ChannelFactory.createChannel(ProcessContext.getAppContext(), ShareChannelType.WX)
        // A null channel from the factory counts as unavailable.
        return channel?.isAvailable() ?: false
    }

    /**
     * Does nothing when the hosting fragment is not an InviteFriendDialog.
     */
    private fun dismissOrHide() {
        (AssemProviderUtils.getFragment(this) as? InviteFriendDialog)?.hideBottomView()
    }

    /**
     * Passes the user and point to the dialog first, then dismisses it; allowing state loss lets
     * the dismiss go through even after the fragment state has been saved.
     */
    override fun inviteUser(userInfo: UserInfo, pos: Point) {
        (AssemProviderUtils.getFragment(this) as? InviteFriendDialog)?.onUserSelected(userInfo, pos)
        (AssemProviderUtils.getFragment(this) as? InviteFriendDialog)?.dismissAllowingStateLoss()
    }
}
