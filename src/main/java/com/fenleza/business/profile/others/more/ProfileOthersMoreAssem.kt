/*
 * Turns this assem's content view into a debounced entry to the report dialog for the profile
 * being viewed, and reacts to block, unblock and report results. On view creation it wires the
 * click, then observes report results, then block events. All three paths share the lazily created
 * view model, which supplies the viewed user's id and blocking flag.
 */
package com.fenleza.business.profile.others.more

import android.view.View
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.social.relation.BlockUserHelper
import com.bytedance.flow.butterfly.social.relation.BlockUserStatus
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.profile.R
import com.fenleza.business.profile.others.IProfileOthersAbility
import com.fenleza.business.profile.others.model.ProfileOthersViewModel
import com.fenleza.business.profile.utils.OthersHomePageStatus
import com.fenleza.business.profile.utils.UserProfileTracker
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

/**
 * 他人主页 "..." :
 */
class ProfileOthersMoreAssem : UIContentAssem() {

    /**
     * The view model is created on first use from the host activity. Every caller reads it through
     * a safe call, so a null result only disables the dependent steps.
     */
    private val viewModel by lazy {
        ProfileOthersViewModel.create(AssemProviderUtils.hostActivity(this))
    }

    /**
     * 点击举报按钮
     */
    private fun initTipOffEntrance() {
        contentView.setDebouncedClickListener {

            // With no host context, the click is dropped. When the login check intercepts and
            // returns true, the dialog is not opened.
            if (ServiceLocator.getService(IHomeService::class)?.loginIntercept(hostContext() ?: return@setDebouncedClickListener) == true) {
                return@setDebouncedClickListener
            }

            UserProfileTracker.instance.trackClickGuestMenu(hostContext())

            val tipDialogFragment = TipOffEntranceDialogFragment()

            // Falls back to user id 0 and to not blocking when the view model or any nested
            // profile field is missing.
            tipDialogFragment.setUserInfo(
                viewModel?.userId ?: 0,
                viewModel?.userInfoLiveData?.value?.userInfo?.userInfo?.relation?.isBlocking == true
            )

            // The dialog is shown only when the host activity and its fragment manager are
            // available. Otherwise the new fragment is simply discarded.
            AssemProviderUtils.hostActivity(this)?.supportFragmentManager?.let {
                tipDialogFragment.show(it, "TipOffEntranceDialogFragment")
            }
        }

    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Observers are registered right after the click handler, in the same view-created pass.
        initTipOffEntrance()

        observeStatusResults()

        observeBlockEvents()
    }

    private fun observeBlockEvents() {
        BlockUserHelper.observe(this) { status: BlockUserStatus ->
            //屏蔽结果:
            if (status.userId == viewModel?.userId) {
                // A null code marks the relation as blocking only for a block event, and shows the
                // Blocking status; an unblock with a null code changes nothing. Code 0 refetches
                // user info without cache or loading and refreshes the outer page. Any other code
                // is treated as failure.
                when (status.networkStatusCode) {
                    null -> {
                        if (status.isBlock) {
                            viewModel?.userInfoLiveData?.value?.userInfo?.userInfo?.relation?.isBlocking = true
                            AssemProviderUtils.getAbility(
                                AssemProviderUtils.abilityScope(this),
                                IProfileOthersAbility::class.java,
                                null
                            )?.showStatus(OthersHomePageStatus.Blocking)
                        }
                    }

                    //网络请求成功:
                    0 -> {

                        //刷新用户信息
                        viewModel?.fetchUserInfo(
                            showLoading = false,
                            useCache = false
                        )

                        //通知刷新外层主页
                        AssemProviderUtils.getAbility(
                            AssemProviderUtils.abilityScope(this),
                            IProfileOthersAbility::class.java,
                            null
                        )?.refresh()

                        // After a successful block, only the refresh happens; a toast appears only
                        // for an unblock.
                        if (status.isBlock.not()) {
                            TuxToaster.LegacyToast.show(appContext?.getString(R.string.profile_unblock_success))
                        }

                    }

                    else -> {
                        // A failed block shows no toast; only a failed unblock does.
                        if (status.isBlock.not()) {
                            TuxToaster.LegacyToast.show(appContext?.getString(R.string.profile_unblock_fail))
                        }
                    }
                }
            }

        }
    }

    private fun observeStatusResults() {
        // Results other than Success or Fail return early and show no toast.
        viewModel?.reportStatusLiveData?.observe(this) { result ->
            val toastMessage = when (result) {
                ProfileOthersViewModel.StatusResult.Success -> appContext?.getString(R.string.profile_report_success)
                ProfileOthersViewModel.StatusResult.Fail -> appContext?.getString(R.string.profile_report_fail)
                else -> return@observe
            }
            TuxToaster.LegacyToast.show(toastMessage)
        }
    }
}
