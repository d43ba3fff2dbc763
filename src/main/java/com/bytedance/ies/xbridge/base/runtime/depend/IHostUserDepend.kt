package com.bytedance.ies.xbridge.base.runtime.depend

import android.app.Activity

/**
 * The host's user implementation that bridge methods call; the host registers it in
 * [DependContainer].
 */
interface IHostUserDepend {
    /** Hears how a sign-in the page asked for ended: a() signed in, b() not. */
    interface a_2 {
        fun a()

        fun b()
    }

    /** Hears how a sign-out ended: a() it succeeded, b() it failed. */
    interface b_2 {
        fun a()

        fun b()
    }

    /** More of the signed-in user than the getters below tell. */
    interface UserModelExt

    /** How the sign-in page is to be shown. */
    interface LoginParamsExt

    fun getUserModelExt(): UserModelExt?

    fun login(activity: Activity, loginStatusCallback: a_2, params: MutableMap<String, String>?)

    fun login(activity: Activity, loginStatusCallback: a_2, extraParams: MutableMap<String, String>?, params: LoginParamsExt)

    fun logout(activity: Activity, logoutStatusCallback: b_2, params: MutableMap<String, String>?)

    fun getBoundPhone(): String?

    fun getBoundEmail(): String?

    fun getBoundThirdPartyPlatforms(): List<String>

    fun getNickname(): String?

    fun getAvatarURL(): String?

    fun getSecUid(): String?

    fun getUserId(): String?

    fun getUniqueID(): String?

    fun hasLogin(): Boolean
}
