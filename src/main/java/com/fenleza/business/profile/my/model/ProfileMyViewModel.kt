/*
 * Holds the signed-in user's profile data (user info, tags, relation counts, settings, schema and
 * the raw response) as LiveData for the profile screen. From construction it mirrors
 * UserInfoCache's LiveData. fetchMyInfo posts cached values and then network results. Like and
 * follow events adjust the relation counts locally without a refetch. A login change triggers
 * fetchMyInfo and a logout clears the user info; the account, like and follow listeners added in
 * init are removed in onCleared.
 */
package com.fenleza.business.profile.my.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import butterfly.api.common.user.kotlin.ProfileInfoTag
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary
import butterfly.api.common.user.kotlin.UserSettingInfo
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.api.community.user.kotlin.GetUserInfoResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.business.profile.utils.ProfileTracker
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikePostBackStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.vm.ViewModelUtil

class ProfileMyViewModel : ViewModel() {

    /**
     * fetchMyInfo sets this to Success or Fail.
     */
    enum class StatusResult {
        Loading,
        Success,
        Fail
    }

    private val userInfoLive = MutableLiveData<UserInfo?>()
    val userInfo: LiveData<UserInfo?> = userInfoLive

    private val tagsLive = MutableLiveData<List<ProfileInfoTag>?>()
    val tags: LiveData<List<ProfileInfoTag>?> = tagsLive

    private val relationLive = MutableLiveData<UserRelationSummary?>()
    val relation: LiveData<UserRelationSummary?> = relationLive

    private val settingLive = MutableLiveData<UserSettingInfo?>()
    val setting: LiveData<UserSettingInfo?> = settingLive

    /**
     * This is filled only from a successful response's schema and has no cache source.
     */
    private val schemaLive = MutableLiveData<Map<String, String>>()
    val schema: LiveData<Map<String, String>> = schemaLive

    private val userInfoResponseLive = MutableLiveData<GetUserInfoResponse?>()
    val userInfoResponse: LiveData<GetUserInfoResponse?> = userInfoResponseLive

    private val statusLive = MutableLiveData<StatusResult?>()
    val status: LiveData<StatusResult?> = statusLive

    /**
     * Maps each artwork id to the last like count seen, so that absolute counts from like events
     * can be turned into deltas.
     */
    private val likedCounts = mutableMapOf<Long, Long>()

    private val accountListener = object : LoginStateMonitor() {
        override fun onLoginChanged() {
            super.onLoginChanged()
            fetchMyInfo()
        }

        override fun onLogoutWithSource(message: String?) {
            super.onLogoutWithSource(message)

            // 清空用户信息
            MainThreadUtils.setValueSafely(userInfoLive, null)
        }
    }

    private val artworkListener = Observer<ArtworkLikePostBackStatus> {
        onArtworkLiked(it)
    }

    private val followListener = Observer<FollowUserStatus> {
        onFollowChanged(it)
    }

    /**
     * The cache observers forward only non-null values (see the on* handlers), so a null from the
     * cache leaves the shown data in place.
     */
    init {
        MainThreadUtils.observeForever(UserInfoCache.getUserInfo()) {
            onUserInfo(it)
        }
        MainThreadUtils.observeForever(UserInfoCache.getRelationSummary()) {
            onRelationSummary(it)
        }
        MainThreadUtils.observeForever(UserInfoCache.getSettingInfo()) {
            onSettingInfo(it)
        }
        MainThreadUtils.observeForever(UserInfoCache.getProfileTags()) {
            onTags(it)
        }

        registerAccountListener()
        registerArtworkListener()
        registerFollowListener()
    }

    private fun onUserInfo(it: UserInfo?) {
        if (it != null) {
            userInfoLive.postValue(it)
        }
    }

    private fun onRelationSummary(it: UserRelationSummary?) {
        if (it != null) {
            relationLive.postValue(it)
        }
    }

    private fun onSettingInfo(it: UserSettingInfo?) {
        if (it != null) {
            settingLive.postValue(it)
            it?.let {
                // Each non-null settings update from the cache is also reported to the tracker.
                ProfileTracker.reportPrivacySetting(it)
            }
        }
    }

    private fun onTags(it: List<ProfileInfoTag>?) {
        if (it != null) {
            tagsLive.postValue(it)
        }
    }

    private fun onArtworkLiked(status: ArtworkLikePostBackStatus) {
        val creator = status.artwork?.baseInfo?.creator
        // A like event only counts when the artwork's creator matches the user whose info is held
        // here.
        if (creator?.userId != userInfoLive.value?.userId) {
            return
        }

        status.artwork?.baseInfo?.let { baseInfo ->
            val artworkId = baseInfo.artworkId
            // The first event for an artwork seeds the baseline with its count from before the
            // change. For example, with origin 10 and new 11 the diff is +1; a later event with
            // new 10 gives -1 against the stored 11.
            if (likedCounts[artworkId] == null) {
                likedCounts[artworkId] = status.originLikeCount
            }
            val diff = status.newLikeCount - (likedCounts[artworkId] ?: 0)
            likedCounts[artworkId] = status.newLikeCount

            // The delta is applied to the shown total, so 50 with a diff of +1 becomes 51. The
            // summary is copied, and this change is not saved to the cache.
            val likedTotalCnt = (relationLive.value?.likedTotalCnt ?: 0) + diff
            relationLive.postValue(relationLive.value?.copy(likedTotalCnt = likedTotalCnt))
        }
    }

    private fun onFollowChanged(it: FollowUserStatus) {
        val followingCnt = relationLive.value?.followingCnt ?: 0
        // Only follow calls that succeeded (status code 0) change the count.
        if (it.networkStatusCode != 0) {
            return
        }
        // A follow adds one and an unfollow subtracts one, so 20 becomes 21 or 19. The result is
        // also saved to the cache, so cached loads agree with it.
        val value = relationLive.value?.copy(
            followingCnt = if (it.isFollow) {
                followingCnt + 1
            } else {
                followingCnt - 1
            }
        )
        if (value != null) {
            UserInfoCache.saveRelationSummary(value)
            relationLive.postValue(value)
        }
    }

    private fun registerAccountListener() {
        AccountManager.addListener(accountListener)
    }

    private fun unregisterAccountListener() {
        AccountManager.removeListener(accountListener)
    }

    private fun registerArtworkListener() {
        // No owner is passed here, so the matching removal happens in onCleared.
        ArtworkLikeHelper.observe(null, artworkListener)
    }

    private fun unregisterArtworkListener() {
        ArtworkLikeHelper.removeObserver(artworkListener)
    }

    private fun registerFollowListener() {
        FollowUserHelper.addObserver(null, followListener)
    }

    private fun unregisterFollowListener() {
        FollowUserHelper.removeObserver(followListener)
    }

    /**
     * Cached values are posted first so the screen has data while the blocking request runs. The
     * network results then replace them and are saved back to the cache.
     */
    fun fetchMyInfo() {
        ViewModelUtil.viewModelApiCall(this){
            api {
                // 本地缓存
                userInfoLive.postValue(UserInfoCache.loadUserInfo())
                relationLive.postValue(UserInfoCache.loadRelationSummary())
                settingLive.postValue(UserInfoCache.loadSettingInfo())
                tagsLive.postValue(UserInfoCache.loadProfileTags())

                // When there is no account id, the request is sent for user id 0.
                val userId = AccountManager.getUserId() ?: 0L
                val request = GetUserInfoRequest(userId, true)
                val response = CommunityApiService.getUserInfoSync(request)
                // Status code 0 means success. Each part of the response is applied only when
                // present, so a missing part keeps the cached value posted above.
                if (response.statusInfo.statusCode == 0) {
                    statusLive.postValue(StatusResult.Success)
                    response.userInfo?.let {
                        UserInfoCache.saveUserInfo(it)
                        userInfoLive.postValue(it)
                    }
                    response.profileInfoTags?.let {
                        UserInfoCache.saveProfileTags(it)
                        tagsLive.postValue(it)
                    }
                    response.relationSummary?.let {
                        UserInfoCache.saveRelationSummary(it)
                        relationLive.postValue(it)
                    }
                    response.settingInfo?.let {
                        UserInfoCache.saveSettingInfo(it)
                        settingLive.postValue(it)
                    }
                    response.schema?.let {
                        schemaLive.postValue(it)
                    }
                    // The full response is posted after the individual fields.
                    userInfoResponseLive.postValue(response)
                } else {
                    // A non-zero status ends as Fail, the same as a thrown error in onFailure; the
                    // cached values posted earlier stay in place.
                    statusLive.postValue(StatusResult.Fail)
                }

            }
            onFailure {
                statusLive.postValue(StatusResult.Fail)
            }
        }

    }

    /**
     * Undoes the three register calls made in init, so the global helpers stop calling into a
     * cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterAccountListener()
        unregisterArtworkListener()
        unregisterFollowListener()
    }

}
