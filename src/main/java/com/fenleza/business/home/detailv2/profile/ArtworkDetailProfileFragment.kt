/*
 * Shows a user's profile inside this fragment by embedding a child profile fragment from the
 * profile service, and keeps it pointed at the right user id. onCreate reads the item from
 * arguments, and onViewCreated shows it before subscribing to creator-change and login events. A
 * creator change that arrives while the page is selected is parked in pendingItem, with item
 * cleared, and onReset applies it. Otherwise the change applies at once. updateProfile then builds
 * a new child, retargets the existing one, or does nothing.
 */
package com.fenleza.business.home.detailv2.profile

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detailv2.list.event.ArtworkDetailProfileChangeEvent
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.f.LoginEvent
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.profile.ProfileFragmentApi
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tiktok.sdk.powerviewpager.callback.ItemBinder

class ArtworkDetailProfileFragment : Fragment(), ItemBinder {
    /**
     * Its userId drives the shown profile; it is null while a creator change is pending.
     */
    private var item: ArtworkDetailProfileItem? = null
    private var isSelected: Boolean = false
    private var profileFragment : ProfileFragmentApi? = null
    private var pendingItem: ArtworkDetailProfileItem? = null

    private fun showProfile(uid: Long) {
        val profileService = ServiceLocator.get(IProfileService::class)
        val profileFragment = profileService?.getProfileFragmentByUid(uid)
        // If the service result is not a Fragment, nothing is installed and profileFragment keeps
        // its previous value.
        if (profileFragment is Fragment) {
            // commitAllowingStateLoss lets this run from event callbacks without throwing after
            // state is saved.
            childFragmentManager.beginTransaction().replace(
                HomeResources.ViewIds.profile_container,
                profileFragment,
                "artwork_detail_profile_fragment"
            ).commitAllowingStateLoss()
            this.profileFragment = profileFragment
        }
    }

    private fun observeAccountChanges() {
        LiveDataBus.getInstance().getEvent(LoginEvent::class.java)
            .observe(this, { event ->
                if (item?.userId == AccountManager.getUserId()) {
                    updateProfile()
                }
            }, true)
    }

    private fun observeCreatorChanges() {
        ArtworkDetailProfileChangeEvent::class.java.observe2(this) {
            // Ignores events from another activity by comparing scene with this activity's
            // toString.
            if (it.scene != activity?.toString()) {
                return@observe2
            }
            val newUid = it.item?.artwork?.baseInfo?.creator?.userId
            if (newUid != null && newUid != item?.userId) {
                if (isSelected) {
                    // Builds on an earlier pending change if one exists. For example, item uid 5
                    // and event uid 7 give pending uid 7 and item null. If item and pendingItem
                    // are both null, the change is dropped.
                    pendingItem = (pendingItem ?: item)?.withUserId(newUid)
                    item = null
                } else {
                    pendingItem = null
                    item = item?.withUserId(newUid)
                    updateProfile()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getParcelable. Older versions use the untyped call and keep
        // the result only if it is the expected class.
        item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("power_viewpager_default_key", ArtworkDetailProfileItem::class.java)
        } else {
            val item = arguments?.getParcelable<ArtworkDetailProfileItem>("power_viewpager_default_key")
            if (item is ArtworkDetailProfileItem) item else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(HomeResources.LayoutIds.fragment_artwork_detail_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateProfile()
        observeCreatorChanges()
        observeAccountChanges()
    }

    private fun updateProfile() {
        try {
            // Shows nothing when no user id is known, which includes the time a change is pending.
            val uid = item?.userId ?: return
            val profile = profileFragment
            if (profile == null) {
                showProfile(uid)
                return
            }
            if (profile.getUid() == uid) {
                return
            }
            // Switching between the user's own profile and another user's builds a new child.
            // Moving between two other users only calls setUid on the existing child.
            val itemIsCurrentUser = uid == AccountManager.getUserId()
            val profileIsCurrentUser = profileFragment?.getUid() == AccountManager.getUserId()
            if (itemIsCurrentUser != profileIsCurrentUser) {
                showProfile(uid)
            } else if (!itemIsCurrentUser) {
                profileFragment?.setUid(uid)
            }
        } catch (e: Throwable) {
            // Reports any failure and swallows it, so an event callback cannot crash the page.
            ApmErrorReporter.report(e)
        }
    }

    override fun onReset() {
        isSelected = false
        if (pendingItem != null) {
            item = pendingItem
            pendingItem = null
            updateProfile()
        }
    }

    override fun onPageSelected(position: Int) {
        isSelected = true
    }

    companion object
}
