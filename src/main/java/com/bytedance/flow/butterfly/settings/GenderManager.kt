/*
 * Keeps the user's gender in three local places: preferences, a volatile field and LiveData. It
 * reconciles them with the server's user settings each time the login state changes. On a login
 * change, syncGender fetches the settings on an IO thread. A non-empty server gender is applied
 * locally on the main thread; otherwise a non-blank local gender is uploaded through saveGender.
 * After startup, every local change goes through setGender, which notifies observers only when the
 * value differs. The same preferences also hold a first-enter-home flag.
 */
package com.bytedance.flow.butterfly.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import butterfly.api.aigc.user.kotlin.GetUserSettingsRequest
import butterfly.api.aigc.user.kotlin.UpdateUserSettingsV2Request
import butterfly.api.aigc.user.kotlin.UserSettingField
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.account.LoginStateMonitor
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.utils.observeForeverSafely
import com.bytedance.flow.butterfly.utils.observeSafely
import com.bytedance.flow.butterfly.utils.removeObserverSafely
import com.bytedance.flow.butterfly.utils.setValueSafely
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

object GenderManager {

    private const val SP_NAME = "APP_FIRST_LAUNCH_SP_NAME"
    private const val KEY_GENDER = "APP_USER_GENDER__KEY"
    private const val KEY_FIRST_ENTER_HOME = "APP_FIRST_ENTER_HOME_KEY"

    private val prefs = KevaPreferencesCache.getPreferences(DisplayUtils.appContext, SP_NAME)
    /**
     * Starts with no value, so observers receive nothing until setGender stores a changed gender;
     * the stored value is not pushed here at startup.
     */
    private val genderLiveData = MutableLiveData<String>()

    /**
     * Loaded from preferences when the object first initializes, with empty as the default.
     * syncGender reads it on an IO thread while setGender writes it.
     */
    @Volatile
    private var gender: String? = prefs.getString(KEY_GENDER, "")

    init {
        // Registered once during object initialization, so only login changes after GenderManager
        // is first touched trigger a sync.
        AccountManager.addListener(object : LoginStateMonitor() {
            override fun onLoginChanged() {
                super.onLoginChanged()
                syncGender()
            }
        })
    }

    private suspend fun saveGender(gender: String) {
        if (!AccountManager.isLogin()) {
            return
        }

        // Empty values are never uploaded, and a logged-out user returns early, so nothing is sent
        // in either case; only UserSettingField.Gender is listed in updateFieldList.
        if (gender.isNotEmpty()) {
            val request = UpdateUserSettingsV2Request(
                false,
                AgeGateStatus.Unknown,
                gender,
                false,
                updateFieldList = listOf(UserSettingField.Gender)
            )
            ViewModelUtil.tryDo(3) {
                AigcApiService.updateUserSettingsV2Sync(request)
            }
        }
    }

    private fun syncGender() {
        if (!AccountManager.isLogin()) {
            return
        }

        // Any exception from the fetch or the upload is caught and printed, and local state is
        // left as it was.
        GlobalScope.launchSafely(Dispatchers.IO) {
            try {
                val result = AigcApiService.getUserSettingsSync(GetUserSettingsRequest())
                val gender = result.userSettings.gender ?: ""
                if (gender.isNotEmpty()) {
                    // 服务端存在数据，按服务端为准
                    withContext(Dispatchers.Main) {
                        // setGender updates LiveData, so it is called on the main thread.
                        setGender(gender)
                    }
                } else {
                    // 服务端无数据，本地有值的话则补写一份
                    val localGender = getGender()
                    // Whitespace-only local values are also skipped here, while saveGender itself
                    // rejects only empty strings.
                    if (!localGender.isNullOrBlank()) {
                        saveGender(localGender)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun observeGender(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
        genderLiveData.observeSafely(lifecycleOwner, observer)
    }

    fun observeGenderForever(observer: Observer<String>) {
        genderLiveData.observeForeverSafely(observer)
    }

    fun setGender(gender: String) {
        // Equal values are ignored, so calling setGender("x") twice notifies observers and writes
        // preferences only once.
        if (gender != this.gender) {
            this.gender = gender
            genderLiveData.setValueSafely(gender)
            prefs.edit().putString(KEY_GENDER, gender).apply()
        }
    }

    fun setFirstEnterHome(firstEnterHome: Boolean) {
        prefs.edit().putBoolean(KEY_FIRST_ENTER_HOME, firstEnterHome).apply()
    }

    fun isFirstEnterHome(): Boolean {
        // Returns true until setFirstEnterHome stores a value.
        return prefs.getBoolean(KEY_FIRST_ENTER_HOME, true)
    }

    fun getGender(): String? {
        // Returns the in-memory copy, which is empty when nothing has been stored or synced.
        return gender
    }

    fun removeGenderObserver(observer: Observer<String>) {
        genderLiveData.removeObserverSafely(observer)
    }
}
