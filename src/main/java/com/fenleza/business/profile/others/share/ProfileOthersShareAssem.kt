/*
 * Turns the assem's content view into a share button. Each debounced tap first logs the share,
 * then asks IShareService to open sharing for the page's user id, passing the tracker's common
 * params.
 */
package com.fenleza.business.profile.others.share

import android.view.View
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.profile.others.model.ProfileOthersViewModel
import com.fenleza.business.profile.utils.UserProfileTracker

/**
 * The share icon of another user's page: a tap shares that user's profile, as the own page's
 * share icon does.
 */
class ProfileOthersShareAssem : UIContentAssem() {

    /**
     * The view model is created on first use, from the host activity. It may be null, and in that
     * case user id 0 is sent.
     */
    private val viewModel by lazy {
        ProfileOthersViewModel.create(AssemProviderUtils.hostActivity(this))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        contentView.setDebouncedClickListener {
            // Without a host activity the tap does nothing, and the share is not tracked either.
            val activity = AssemProviderUtils.hostActivity(this) ?: return@setDebouncedClickListener
            UserProfileTracker.trackShareUserProfile(hostContext())
            // If no IShareService is registered, nothing opens, even though the tracking call has
            // already run.
            ServiceLocator.getService(IShareService::class)?.jumpShareProfile(
                activity,
                viewModel?.userId ?: 0L,
                UserProfileTracker.getCommonParams()
            )
        }
    }
}
