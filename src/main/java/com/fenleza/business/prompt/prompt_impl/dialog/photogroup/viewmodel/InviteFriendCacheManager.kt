package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.viewmodel

import android.content.SharedPreferences
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.community.interaction.kotlin.GetCanGroupPhotoUserListRequest
import butterfly.api.community.interaction.kotlin.GroupPhotoPageType
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache.getPreferences
import com.bytedance.flow.butterfly.util2.ProcessContext.context
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.fenleza.middleware.account.AccountListener
import com.fenleza.middleware.account.AccountManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

object InviteFriendCacheManager : AccountListener {
    private val prefs: SharedPreferences by lazy {
        getPreferences(context(), "invite_friend_cache")
    }

    private var registered = false

    private fun register() {
        if (!registered) {
            AccountManager.addListener(this)
            registered = true
        }
    }

    /**
     * Key changes whenever AccountManager.getUserId() changes, so a new value never reads
     * the old list; null yields "0key_invite_users".
     */
    private fun buildCacheKey() = "${AccountManager.getUserId() ?:0}" + "key_invite_users"

    /**
    1、把本地缓存的数据返回
    2、拉取远端数据
     */
    suspend fun requestCanGroupPhotoUsers(delayTime: Long) {
        register()
        if (!AccountManager.isLogin()) {
            return
        }
        if (!enabled) {
            return
        }
        val request =
            GetCanGroupPhotoUserListRequest(0, 20, GroupPhotoPageType.Pin)
        withContext(Dispatchers.IO) {
            // Cleared before any I/O and set back when the user logs out, so until then later calls
            // return at the check above.
            enabled = false
            try {
                // A missing or malformed cache throws on this path and is only logged; the remote
                // fetch below still runs.
                val users =
                    GsonFactory.GSON.fromJson<MutableList<UserInfo>>(
                        prefs.getString(buildCacheKey(), "") ?: "",
                        TypeToken.getParameterized(MutableList::class.java, UserInfo::class.java).type
                    )
                saveUsers(users)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The cached list stays visible from getUsers() during this wait.
            delay(delayTime)
            // A failure here is not caught and propagates to the caller; login() runs it through
            // launchSafely.
            val getUsersResponse = CommunityApiService.getCanGroupPhotoUserListSync(request)
            saveUsers(getUsersResponse.userList)
        }
    }

    // AccountManager.notifyLogout tells its listeners of a sign-in (it sets the signed-in flag).
    override fun onLogout() {
        GlobalScope.safeLaunch {
            requestCanGroupPhotoUsers(0L)
        }
    }

    override fun onLogoutWithSource(source: String?) {
        // Only the in-memory list is cleared; the stored JSON stays under its key. The next sign-in
        // fetches again.
        enabled = true
        inviteUsers.clear()
    }

    private val inviteUsers = CopyOnWriteArrayList<UserInfo>()
    fun saveUsers(list: List<UserInfo>) {
        inviteUsers.clear()
        inviteUsers.addAll(list)
        try {
            prefs.edit().putString(buildCacheKey(), list.toJson()).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Volatile
    private var enabled = true

    fun getUsers(): List<UserInfo> {
        // The live list is returned; its iterators read a snapshot, so a concurrent saveUsers()
        // cannot break an ongoing loop.
        return inviteUsers
    }
}
