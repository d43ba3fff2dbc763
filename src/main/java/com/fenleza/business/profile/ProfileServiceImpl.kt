/*
 * Implements IProfileService, giving callers that only see the interface the profile screens and
 * profile data. The fragment factories choose between the own-profile and the other-user screen by
 * comparing the requested uid with the id from AccountManager. User and relation data are read
 * synchronously from UserInfoCache. prefetchOthersUserInfo instead fills a separate other-user
 * cache from a background request.
 */
package com.fenleza.business.profile

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SharedViewModelProvider
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.business.profile.edit.EditProfileDialogFragment
import com.fenleza.business.profile.my.ProfileMyFragment
import com.fenleza.business.profile.my.model.ProfileMyViewModel
import com.fenleza.business.profile.notice.NoticeTabFragment
import com.fenleza.business.profile.others.ProfileOthersFragment
import com.fenleza.business.profile.others.cache.UserInfoCache as OthersUserInfoCache
import com.fenleza.business.profile.record.detail.RecordHistoryActivity
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.profile.ProfileFragmentApi
import com.bytedance.flow.butterfly.utils.launchSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class ProfileServiceImpl : IProfileService {

    override fun initProfileMyViewModel(lifecycleOwner: LifecycleOwner) {
        // The returned instance is discarded, so the call matters only for the provider's own
        // effect of obtaining the ProfileMyViewModel shared under this lifecycle.
        SharedViewModelProvider().get(lifecycleOwner.lifecycle, ProfileMyViewModel::class.java)
    }

    override fun showEditProfileDialog(manager: FragmentManager, onDismissCallback: () -> Unit) {
        // The dismiss callback is attached before show, so it is already in place whenever the
        // dialog closes.
        EditProfileDialogFragment()
            .also { it.setOnDismissCallback { onDismissCallback() } }
            .show(manager, "EditProfileDialogFragment")
    }

    override fun getProfileTabFragment(): Fragment {
        return ProfileMyFragment.newInstance(false, true)
    }

    override fun getProfileFragmentByUid(uid: Long, enterType: String?): ProfileFragmentApi {
        val realUid = AccountManager.getUserId()
        // A null id from AccountManager always yields the other-user screen, even for the caller's
        // own uid. Example: with id 42, uid 42 gives ProfileMyFragment and uid 7 gives
        // ProfileOthersFragment. Only the own-profile screen receives enterType.
        if (realUid == null || uid != realUid) {
            return ProfileOthersFragment.newInstance(uid)
        }
        return ProfileMyFragment.newInstance(true, false, enterType)
    }

    override fun getNoticeTabFragment(): Fragment {
        return NoticeTabFragment.create()
    }

    override fun getHistoryActivityClazz(): Class<out Activity> {
        return RecordHistoryActivity::class.java
    }

    override fun getUserInfoResponse(): UserInfo? {
        // The saved copy, as getRelationInfoResponse reads: the LiveData's posted value lands later.
        return UserInfoCache.loadUserInfo()
    }

    override fun getRelationInfoResponse(): UserRelationSummary? {
        return UserInfoCache.loadRelationSummary()
    }

    override fun prefetchOthersUserInfo(uid: Long) {
        // Runs on the IO dispatcher in GlobalScope, so the request is tied to no screen's
        // lifecycle and the caller returns at once.
        GlobalScope.launchSafely(Dispatchers.IO) {
            val resp = CommunityApiService.getUserInfoSync(
                GetUserInfoRequest(
                    uid,
                    true
                )
            )
            // Only a zero status code is cached; for any other status nothing is written.
            if (resp.statusInfo.statusCode == 0) {
                OthersUserInfoCache.put(resp)
            }
        }
    }
}
