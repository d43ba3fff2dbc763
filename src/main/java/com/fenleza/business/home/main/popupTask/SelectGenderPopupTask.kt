/*
 * Decides on home entry whether to offer a gender-selection sheet, shows it, and syncs the chosen
 * gender. run answers the popup framework once through PopupCondition.notifyResult: false when
 * this is not the first home entry or when the server already has a gender, and true when the user
 * is logged out or the server gender is empty. show builds the sheet. A chosen gender is stored
 * locally and passed to updateUserGender, which checks the server again and uploads only if the
 * server still has none.
 */
package com.fenleza.business.home.main.popupTask

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import butterfly.api.aigc.user.kotlin.GetUserSettingsRequest
import butterfly.api.aigc.user.kotlin.UpdateUserSettingsV2Request
import butterfly.api.aigc.user.kotlin.UserSettingField
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.flow.butterfly.widget.popup.SelectGenderSheet
import com.bytedance.poplayer.BasePopupTask
import com.bytedance.poplayer.PopupCondition
import com.bytedance.poplayer.core.HostContext
import com.bytedance.poplayer.b.Config2
import com.bytedance.popup.annotation.PopupTask
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

@PopupTask(key = "gender_popup")
class SelectGenderPopupTask(
    scene: Config2,
) : BasePopupTask(scene) {

    companion object {}

    /**
     * The priority is the enum ordinal, so SELECT_GENDER gives 0; adding a constant before it
     * changes this value.
     */
    override fun getPriority(): Int {
        return MainPopupTaskPriority.SELECT_GENDER.ordinal
    }

    override fun run(context: HostContext) {
        // The sheet is only offered on the first entry into home
        if (!GenderManager.isFirstEnterHome()) {
            ALog.d("SelectGenderTaskV2", "not first launch, return false")
            PopupCondition.notifyResult(this, false)
            return
        }
        
        // The flag is cleared before the login and network checks, so a logged-out user or a
        // failed fetch still uses up the single first-entry chance.
        GenderManager.setFirstEnterHome(false)
        
        // A logged-out user is offered the sheet without any server check; updateUserGender then
        // keeps the choice local only.
        if (!AccountManager.isLogin()) {
            ALog.d("SelectGenderTaskV2", "not login, return true")
            PopupCondition.notifyResult(this, true)
            return
        }

        // Show the sheet only when the server has no gender for this user yet
        GlobalScope.launchSafely(Dispatchers.Main) {
            try {
                val response = AigcApiService.getUserSettingsSync(GetUserSettingsRequest())
                // A null gender from the server is treated the same as an empty one.
                val gender = response.userSettings.gender ?: ""
                if (gender.isEmpty()) {
                    ALog.d("SelectGenderTaskV2", "gender empty, return true")
                    PopupCondition.notifyResult(this@SelectGenderPopupTask, true)
                    return@launchSafely
                }
                // A gender the server already has is cached locally so later logic sees it.
                withContext(Dispatchers.IO) {
                    GenderManager.setGender(gender)
                }
                ALog.d("SelectGenderTaskV2", "gender not empty: $gender, return false")
                PopupCondition.notifyResult(this@SelectGenderPopupTask, false)
            } catch (e: Throwable) {
                ALog.d("SelectGenderTaskV2", "failed: $e, return false")
                PopupCondition.notifyResult(this@SelectGenderPopupTask, false)
                e.printStackTrace()
            }
        }
    }

    override fun show(context: HostContext): Any? {
        return showGenderSheet(context)
    }

    /**
     * Returns null without showing anything when the host has no activity to supply a fragment
     * manager.
     */
    fun showGenderSheet(context: HostContext): SelectGenderSheet? {
        val fm = context.activity?.supportFragmentManager
        if (fm == null) {
            ALog.d("SelectGenderTaskV2", "fm is NULL")
            return null
        }

        return SelectGenderSheet().apply {
            genderCallback = { gender, sheet ->
                if (gender.isNotEmpty()) {
                    GenderManager.setGender(gender)
                    updateUserGender(gender)
                }
                sheet.view?.postDelayed({
                    sheet.dismiss()
                }, 500)
            }
            show(fm, "select_gender")
        }
    }

    private fun updateUserGender(gender: String?) {
        // When logged out, the gender saved by the caller stays local only.
        if (!AccountManager.isLogin()) return
        
        // Upload the chosen gender only if the server has none; otherwise keep the server's value locally
        GlobalScope.launchSafely(Dispatchers.Main) {
            try {
                val response = AigcApiService.getUserSettingsSync(GetUserSettingsRequest())
                val currentGender = response.userSettings.gender ?: ""
                // The server is read again so that a gender set elsewhere since run's check is not
                // overwritten.
                if (currentGender.isEmpty()) {
                    if (!gender.isNullOrEmpty()) {
                        // updateFieldList names only Gender as the field to change.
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
                } else {
                    // The server value replaces the gender the callback just stored locally.
                    withContext(Dispatchers.IO) {
                        GenderManager.setGender(currentGender)
                    }
                }
            } catch (e: Throwable) {
                // Failures are only printed, and the locally stored choice remains.
                e.printStackTrace()
            }
        }
    }
}
