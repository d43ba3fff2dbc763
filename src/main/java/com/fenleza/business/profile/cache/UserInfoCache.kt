/*
 * Holds the current account's profile, relation summary, settings and tags in memory as LiveData
 * and on disk as JSON, with one preferences store for each kind and keys tied to the user id.
 * Saves post the new value and write it to disk; loads read the current account's JSON back. On
 * each onLoginChanged callback, all four kinds are reloaded and posted and then reported through
 * ProfileTracker. Logout clears the LiveData, while the stored JSON stays.
 */
package com.fenleza.business.profile.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import butterfly.api.common.user.kotlin.ProfileInfoTag
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.common.user.kotlin.UserRelationSummary
import butterfly.api.common.user.kotlin.UserSettingInfo
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.utils.toJson
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache.getPreferences
import com.bytedance.flow.butterfly.util2.application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object UserInfoCache {
    private val userInfoPrefs = getPreferences(
        application(),
        "record_user_info_sp"
    )
    private val tagsPrefs = getPreferences(
        application(),
        "record_user_tags_sp"
    )
    private val relationPrefs = getPreferences(
        application(),
        "record_user_relation_summary_sp"
    )
    private val settingPrefs = getPreferences(
        application(),
        "record_user_setting_info_sp"
    )

    /**
     * These start with no value until init or a save posts one; tags are not loaded in init, so
     * they stay unset until a login change or saveProfileTags.
     */
    private val userInfoLiveData = MutableLiveData<UserInfo?>()
    private val relationLiveData = MutableLiveData<UserRelationSummary?>()
    private val settingLiveData = MutableLiveData<UserSettingInfo?>()
    private val tagsLiveData = MutableLiveData<List<ProfileInfoTag>?>()

    /**
     * Registered in init. Because loads build their keys from the current user id, a login change
     * surfaces the new account's cached data.
     */
    private val accountListener = object : LoginStateMonitor() {
        override fun onLoginChanged() {
            super.onLoginChanged()
            val userInfo = loadUserInfo()
            userInfoLiveData.postValue(userInfo)
            val relationSummary = loadRelationSummary()
            relationLiveData.postValue(relationSummary)

            val setting = loadSettingInfo()
            settingLiveData.postValue(setting)
            tagsLiveData.postValue(loadProfileTags())

            com.fenleza.business.profile.utils.ProfileTracker.reportUserStatus(
                userInfo,
                relationSummary
            )
            com.fenleza.business.profile.utils.ProfileTracker.reportPrivacySetting(setting)
        }

        // Only the in-memory values are cleared; the stored JSON stays under the old user id and
        // returns when that account logs in again.
        override fun onLogoutWithSource(type: String?) {
            super.onLogoutWithSource(type)
            userInfoLiveData.postValue(null)
            relationLiveData.postValue(null)
            settingLiveData.postValue(null)
            tagsLiveData.postValue(null)
        }
    }

    /**
     * Runs on first use of the object; because of postValue, observers see these values only after
     * the main thread handles them.
     */
    init {
        userInfoLiveData.postValue(loadUserInfo())
        relationLiveData.postValue(loadRelationSummary())
        settingLiveData.postValue(loadSettingInfo())
        AccountManager.addListener(accountListener)
    }

    // Cached entries are kept per account.
    private fun buildKey(key: String): String {
        // The suffix is AccountManager.getUserId(), or 0 when that is null. With 123 the
        // user info key is "record_user_info_resp123"; with null it is "record_user_info_resp0".
        return (key + (AccountManager.getUserId() ?: 0L))
    }

    fun getUserInfo(): LiveData<UserInfo?> {
        return userInfoLiveData
    }

    /**
     * Posts before writing, so observers can see the value before apply has reached disk.
     * Synchronized locks on the object, so saves and loads run one at a time.
     */
    @Synchronized
    fun saveUserInfo(userInfo: UserInfo) {
        userInfoLiveData.postValue(userInfo)
        val json = userInfo.toJson()
        userInfoPrefs.edit().putString(buildKey("record_user_info_resp"), json).apply()
    }

    @Synchronized
    fun saveRelationSummary(userRelationSummary: UserRelationSummary) {
        relationLiveData.postValue(userRelationSummary)
        val json = userRelationSummary.toJson()
        relationPrefs.edit().putString(buildKey("record_user_relation_summary_resp"), json).apply()
    }

    @Synchronized
    fun saveSettingInfo(userSettingInfo: UserSettingInfo) {
        settingLiveData.postValue(userSettingInfo)
        settingPrefs.edit().putString(
            buildKey("record_user_setting_info_resp"),
            userSettingInfo.toJson()
        ).apply()
    }


    @Synchronized
    fun saveProfileTags(userTags: List<ProfileInfoTag>) {
        tagsLiveData.postValue(userTags)
        val json = userTags.toJson()
        tagsPrefs.edit().putString(buildKey("record_user_tags_resp"), json).apply()
    }

    fun getProfileTags(): LiveData<List<ProfileInfoTag>?> {
        return tagsLiveData
    }

    fun getRelationSummary(): LiveData<UserRelationSummary?> {
        return relationLiveData
    }

    fun getSettingInfo(): LiveData<UserSettingInfo?> {
        return settingLiveData
    }

    @Synchronized
    fun loadUserInfo(): UserInfo? {
        // A missing key gives an empty string, for which Gson returns null; malformed JSON throws,
        // and runCatching turns that into null.
        val json = userInfoPrefs.getString(buildKey("record_user_info_resp"), "").orEmpty()
        return runCatching { Gson().fromJson(json, UserInfo::class.java) }.getOrNull()
    }

    @Synchronized
    fun loadProfileTags(): List<ProfileInfoTag>? {
        val json = tagsPrefs.getString(buildKey("record_user_tags_resp"), "").orEmpty()
        return runCatching {
            Gson().fromJson<List<ProfileInfoTag>>(json, ProfileTagListToken().type)
        }.getOrNull()
    }

    @Synchronized
    fun loadRelationSummary(): UserRelationSummary? {
        val json = relationPrefs.getString(
            buildKey("record_user_relation_summary_resp"), ""
        ).orEmpty()
        return runCatching { Gson().fromJson(json, UserRelationSummary::class.java) }.getOrNull()
    }

    @Synchronized
    fun loadSettingInfo(): UserSettingInfo? {
        val json = settingPrefs.getString(
            buildKey("record_user_setting_info_resp"), ""
        ).orEmpty()
        return runCatching { Gson().fromJson(json, UserSettingInfo::class.java) }.getOrNull()
    }

    /**
     * The subclass keeps ArrayList<ProfileInfoTag> as a generic type at run time, so Gson builds
     * ProfileInfoTag elements rather than generic maps.
     */
    private class ProfileTagListToken : TypeToken<ArrayList<ProfileInfoTag>>()
}
