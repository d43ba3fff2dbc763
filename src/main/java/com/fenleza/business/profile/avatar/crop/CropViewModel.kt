/*
 * Changes the current user's avatar in two stages. changeAvatar saves the bitmap to a file and
 * uploads it through an account session request. A non-empty web URI from that upload is then
 * passed to updateUserInfo, which writes it to the profile and caches the returned user info.
 * Upload failures are posted to status, while the profile update's outcome is posted to result, so
 * callers must observe both.
 */
package com.fenleza.business.profile.avatar.crop

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.UpdateUserInfoRequest
import com.fenleza.business.profile.cache.UserInfoCache
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.file.FileUtils
import com.bytedance.flow.butterfly.imageUploader.BitmapSaver
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.sdk.account.profile.request.update.UploadAvatarCallback as UpdateCallback
import com.bytedance.sdk.account.profile.request.update.UploadAvatarResponse as UpdateResponse

class CropViewModel : ViewModel() {

    enum class StatusResult {
        Success,
        Fail,
    }

    /**
     * errorCode is filled only when the server replies with a non-zero status code; it stays null
     * for success and for call failures.
     */
    data class PostBackData(
        val statusResult: StatusResult,
        val errorCode: Int? = null,
    )

    /**
     * The only value ever posted here is Fail; success is reported only through result.
     */
    private val statusData = MutableLiveData<StatusResult>()
    val status: LiveData<StatusResult> = statusData

    private val resultData = MutableLiveData<PostBackData>()
    val result: LiveData<PostBackData> = resultData

    fun changeAvatar(bitmap: Bitmap) {
        // The file name is "avatar_" plus the current time in milliseconds. If saving returns null
        // or empty, nothing is posted, so observers get no update.
        val picPath = BitmapSaver.saveBitmap(bitmap, "avatar_" + System.currentTimeMillis())
        if (!picPath.isNullOrEmpty()) {
            viewModelApiCall {
                apiCall = {
                    AccountManager.sendSessionRequest(picPath, object : UpdateCallback() {
                        override fun onSuccess(response: UpdateResponse?) {
                            val webUri = response?.webUri
                            // The local file is deleted on every upload outcome, whether success
                            // or failure.
                            FileUtils.deletePath(picPath)
                            if (!webUri.isNullOrEmpty()) {
                                updateUserInfo(webUri)
                            } else {
                                statusData.postValue(StatusResult.Fail)
                            }
                        }

                        override fun onFailure(response: UpdateResponse?, errorCode: Int) {
                            FileUtils.deletePath(picPath)
                            statusData.postValue(StatusResult.Fail)
                        }
                    })
                }
                // This path also deletes the saved file and posts Fail.
                failureCallback = {
                    FileUtils.deletePath(picPath)
                    statusData.postValue(StatusResult.Fail)
                }
            }
        }
    }

    private fun updateUserInfo(url: String) {
        viewModelApiCall {
            apiCall = {
                val result = AigcApiService.updateUserInfoSync(
                    UpdateUserInfoRequest(avatarUri = url)
                )
                if (result.statusInfo.statusCode == 0) {
                    resultData.postValue(PostBackData(StatusResult.Success))
                    result.newUserInfo?.let {
                        UserInfoCache.saveUserInfo(it)
                    }
                } else {
                    // A non-zero code is passed along unchanged; for example, code 5 gives
                    // PostBackData(Fail, 5).
                    resultData.postValue(PostBackData(StatusResult.Fail, result.statusInfo.statusCode))
                }
            }
            // This failure carries no errorCode.
            failureCallback = {
                resultData.postValue(PostBackData(StatusResult.Fail))
            }
        }
    }
}
