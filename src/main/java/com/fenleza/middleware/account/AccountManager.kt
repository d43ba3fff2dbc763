/*
 * Exposes the account SDK as a singleton. The account service, the API and the profile store are
 * created lazily on first use. logout sends the request, and on success it notifies the callback
 * first, then the listeners, then accountService.a(false). notifyLogout calls
 * accountService.a(true) before it notifies the listeners. Both methods iterate over a copy of the
 * listener set.
 */
package com.fenleza.middleware.account

import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.sdk.account.model.g
import java.util.Collections

object AccountManager {
    private val accountService: com.bytedance.sdk.account.a.e by lazy {
        com.bytedance.sdk.account.e.e.a(ProcessContext.getApplication())
    }
    private val accountApi: g by lazy {
        com.bytedance.sdk.account.e.d_2.a()
    }

    private val sessionStore: com.bytedance.sdk.account.profile.ProfileService by lazy {
        com.bytedance.sdk.account.profile.ProfileServiceImpl.getInstance()
    }

    /**
     * Iterating a synchronizedSet needs its lock, so callers copy it under synchronized(listeners)
     * before they notify.
     */
    private val listeners = Collections.synchronizedSet(HashSet<AccountListener>())

    fun logout(callback: LogoutCallback? = null) {
        accountApi.a("user_logout", null,
            object : com.bytedance.sdk.account.b_2<com.bytedance.sdk.account.a.a.c_2>() {
                override fun a(success: com.bytedance.sdk.account.a.a.c_2?) {
                    callback?.onSuccess()
                    // Copying under the lock lets a listener add or remove listeners during the
                    // callback without breaking the loop.
                    synchronized(listeners) { listeners.toList() }.forEach {
                        // The source is null here.
                        it.onLogoutWithSource()
                    }
                    accountService.a(false)
                }

                override fun a(fail: com.bytedance.sdk.account.a.a.c_2?, errorCode: Int) {
                    // The message falls back to "" when fail or its h is null, so this path never
                    // passes null.
                    callback?.onError(errorCode, fail?.h ?: "")
                }
            }
        )
    }

    fun addListener(listener: AccountListener) {
        // Being a set, it holds each listener at most once.
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AccountListener) {
        listeners.remove(listener)
    }

    fun isLogin(): Boolean {
        return accountService.a()
    }

    fun getAccessToken(): String? {
        return accountService.g()
    }

    fun getUserId(): Long? {
        return accountService.b()
    }

    fun getUserIdentifier(): String? {
        return accountService.e()
    }

    fun getPhoneNumber(): String? {
        return accountService.d()
    }

    fun getAvatarUrl(): String? {
        return accountService.c()
    }

    fun sendSessionRequest(path: String, callback: com.bytedance.sdk.account.profile.request.update.UploadAvatarCallback) {
        sessionStore.uploadAvatar(path, callback)
    }

    fun addShareTokens(keys: List<String>) {
        // The keys are handed to TokenManager, which treats them as pending keys.
        com.ss.android.token.TokenManager.addPendingKeys(keys)
    }

    fun notifyLogout() {
        accountService.a(true)
        // If a listener throws, its exception is dropped and the remaining listeners still run.
        synchronized(listeners) { listeners.toList() }.forEach {
            runCatching {
                it.onLogout()
            }
        }
    }
}
