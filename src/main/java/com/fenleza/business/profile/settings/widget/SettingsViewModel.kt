/*
 * Holds the user's profile settings as LiveData for the settings screen. getSettings loads all
 * three values from the server. Each update method sends a single-field change. When an update
 * succeeds it posts the new value; when the server rejects it or the call fails, it posts the
 * opposite value so the UI reverts. Values are set with postValue, which may be called off the
 * main thread.
 */
package com.fenleza.business.profile.settings.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import butterfly.api.aigc.user.kotlin.GetUserSettingsRequest
import butterfly.api.aigc.user.kotlin.UpdateUserSettingsV2Request
import butterfly.api.aigc.user.kotlin.UserSettingField
import com.bytedance.flow.butterfly.vm.tryDo
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.ss.android.agilelogger.ALog

class SettingsViewModel : ViewModel() {
    /**
     * Written by getSettings and updateLockLikeList. It starts with no value, so observers receive
     * nothing until the first post.
     */
    private val lockLikeList = MutableLiveData<Boolean>()
    private val displayGender = MutableLiveData<Boolean>()
    /**
     * Written only by getSettings; no update method here changes it.
     */
    private val blockingListSchema = MutableLiveData<String>() // 设置中，屏蔽列表的入口

    /**
     * 更新设置
     */
    fun updateLockLikeList(checked: Boolean) {
        viewModelApiCall {
            apiCall {
                tryDo(3) {
                    // updateFieldList names only LockLikeList. The leading false,
                    // AgeGateStatus.Unknown and "" arguments are identical in both update methods.
                    val result = AigcApiService.updateUserSettingsV2Sync(
                        UpdateUserSettingsV2Request(
                            false,
                            AgeGateStatus.Unknown,
                            "",
                            lockLikeList = checked,
                            updateFieldList = listOf(UserSettingField.LockLikeList)
                        )
                    )

                    // 更新 LiveData
                    if (result.statusInfo.statusCode != 0) {
                        ALog.i(TAG, "getSettings failed: ${result.statusInfo.statusMsg}")
                        // Example: the user switches the toggle on (checked = true), and the
                        // server returns a non-zero status. false is posted, so an observing
                        // switch flips back off.
                        lockLikeList.postValue(!checked)
                    } else {
                        // Posted only when the status code is 0; a rejected update posts the
                        // previous value back so observers show the stored setting.
                        lockLikeList.postValue(checked)
                    }
                }
            }

            // Runs when the call throws. A non-zero status code is handled inside apiCall and
            // never reaches this callback; either way the previous value is posted back.
            failureCallback {
                ALog.i(TAG, "updateSettings failed:  e ${it.message}")
                // Uses the same revert as a non-zero status, so the UI never keeps a value the
                // call did not confirm.
                lockLikeList.postValue(!checked)
            }
        }
    }

    /**
     * 获取 LiveData
     */
    fun getLockLikeList(): LiveData<Boolean> {
        return lockLikeList
    }

    /**
     * 更新设置
     */
    fun updateDisplayGender(checked: Boolean) {
        viewModelApiCall {
            apiCall {
                tryDo(3) {
                    // Same flow as updateLockLikeList, but it sets displayGender and lists only
                    // DisplayGender in updateFieldList.
                    val result = AigcApiService.updateUserSettingsV2Sync(
                        UpdateUserSettingsV2Request(
                            false,
                            AgeGateStatus.Unknown,
                            "",
                            displayGender = checked,
                            updateFieldList = listOf(UserSettingField.DisplayGender)
                        )
                    )

                    // 更新 LiveData
                    if (result.statusInfo.statusCode != 0) {
                        ALog.i(TAG, "getSettings failed: ${result.statusInfo.statusMsg}")
                        // Reverts to the opposite of checked, as the lock-like-list update does.
                        displayGender.postValue(!checked)
                    } else {
                        displayGender.postValue(checked)
                    }
                }
            }

            failureCallback {
                ALog.i(TAG, "updateSettings failed:  e ${it.message}")
                displayGender.postValue(!checked)
            }
        }
    }

    /**
     * 获取 LiveData
     */
    fun getDisplayGender(): LiveData<Boolean> {
        return displayGender
    }

    /**
     * 获取用户设置
     */
    fun getSettings() {
        viewModelApiCall {
            apiCall {
                // This read is a single call with no tryDo wrapper, unlike the two updates.
                val result = AigcApiService.getUserSettingsSync(GetUserSettingsRequest())

                // On a non-zero status nothing is posted, so all three LiveData keep whatever they
                // held before.
                if (result.statusInfo.statusCode != 0) {
                    ALog.i(TAG, "getSettings failed: ${result.statusInfo.statusMsg}")
                } else {
                    // All three values are posted together, and only when the status code is 0.
                    lockLikeList.postValue(result.userSettings.lockLikeList)
                    displayGender.postValue(result.userSettings.displayGender)
                    blockingListSchema.postValue(result.blockingListSchema)
                }
            }

            failureCallback {
                ALog.i(TAG, "getSettings failed:e ${it.message}")
            }
        }
    }

    /**
     * Returns the mutable type, unlike the other getters, so callers are able to post to it
     * directly.
     */
    fun getBlockingListSchema(): MutableLiveData<String> {
        return blockingListSchema
    }

    companion object {
        /**
         * Shared tag for every ALog line in this class.
         */
        private const val TAG = "SettingsViewModel"
    }
}
