/*
 * Loads, enables and deletes digital avatars for a management screen by running synchronous
 * AigcApiService calls inside viewModelApiCall blocks, and publishes the results through
 * AtomicMutableLiveData fields that observers read. requestAvatarList fills canCreateReason and
 * then either avatars with newestFailed or noAvatar. deleteDigitalAvatar can refill avatars or set
 * noAvatar from the delete response. A nonzero server status code is posted to errorCode. Enable
 * and delete also report the outcome to a callback supplied by the caller, invoked on the main
 * thread.
 */
package com.fenleza.business.profile.digitalavatar

import androidx.lifecycle.ViewModel
import butterfly.api.aigc.digital_avatar.kotlin.DeleteDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatar
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarQueryType
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.EnableDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.QueryDigitalAvatarRequest
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DigitalAvatarManageViewModel : ViewModel() {
    /**
     * Holds the latest nonzero server status code, or -1 when the list or enable call fails
     * outright; the delete failure path does not post here.
     */
    val errorCode: AtomicMutableLiveData<Int> = AtomicMutableLiveData()
    val avatars: AtomicMutableLiveData<List<DigitalAvatar>> = AtomicMutableLiveData()
    val canCreateReason: AtomicMutableLiveData<CanNotCreateReason> = AtomicMutableLiveData()
    /**
     * First is the newest failed avatar, which may be null; second is needRePic, with null treated
     * as false.
     */
    val newestFailed: AtomicMutableLiveData<Pair<DigitalAvatar?, Boolean>> = AtomicMutableLiveData()
    /**
     * Only ever posted as true in this class, so observers must not expect a later false.
     */
    val noAvatar: AtomicMutableLiveData<Boolean> = AtomicMutableLiveData()

    /**
     * Checks run in order: response status, then creation permission, then list contents. A
     * nonzero status posts errorCode and an empty list and returns, so canCreateReason is not
     * posted for that response.
     */
    fun requestAvatarList() {
        viewModelApiCall {
            setApiCall {
                val manageResponse = AigcApiService.queryDigitalAvatarSync(QueryDigitalAvatarRequest(DigitalAvatarQueryType.MultiAvatarList))
                val statusCode = manageResponse.statusInfo.statusCode
                if (statusCode != 0) {
                    errorCode.postValue(statusCode)
                    avatars.postValue(emptyList())
                    return@setApiCall
                }

                // 获取服务端状态信息
                val cannotCreateStatusCode = manageResponse.cannotCreateStatusCode
                val cannotCreateReason: CanNotCreateReason
                // 服务端status不为0则直接使用
                if (cannotCreateStatusCode != null && cannotCreateStatusCode != 0) {
                    // Only -1008 and -1007 block creation; any other nonzero code, for example
                    // -1001, falls to the else branch and maps to CAN_CREATE.
                    cannotCreateReason = when(cannotCreateStatusCode) {
                        -1008 -> CanNotCreateReason.TOTAL_NUM_LIMIT
                        -1007 -> CanNotCreateReason.SINGLE_DAY_LIMIT
                        else -> CanNotCreateReason.CAN_CREATE
                    }
                } else {
                    // status为空或为0，需要自行判断
                    // 如果正在生成中或者重置中，则不允许
                    if (ServiceLocator.getService(IAISelfShowService::class)?.data?.avatarStatus == DigitalAvatarUserStatus.Creating ||
                            ServiceLocator.getService(IAISelfShowService::class)?.data?.avatarStatus == DigitalAvatarUserStatus.Resetting) {
                        // Reached when the self-show service reports Creating or Resetting. If the
                        // service or its data is null, both comparisons are false and creation is
                        // allowed.
                        cannotCreateReason = CanNotCreateReason.HAS_GENERATING_AVATAR
                    } else {
                        cannotCreateReason = CanNotCreateReason.CAN_CREATE
                    }
                }
                canCreateReason.postValue(cannotCreateReason)

                // 获取数字人列表
                val tempAvatars = manageResponse.avatarList
                if (!tempAvatars.isNullOrEmpty()) {
                    avatars.postValue(tempAvatars)
                    // 获取最新失败的
                    newestFailed.postValue(Pair(manageResponse.newestFailedAvatar, manageResponse.needRePic ?: false))
                } else {
                    // An empty or null list means the user has no avatars left; avatars and
                    // newestFailed stay unposted.
                    noAvatar.postValue(true)
                }
            }
            // Posts -1 and an empty list, so observers get the same shape as for a nonzero status
            // response.
            setFailureCallback {
                errorCode.postValue(-1)
                avatars.postValue(emptyList())
            }
        }
    }

    /**
     * The callback always runs on Dispatchers.Main and gets true only for status code 0; on a
     * false result, errorCode is posted first.
     */
    fun enableDigitalAvatar(avatarId: Long, callback: ((Boolean) -> Unit)) {
        viewModelApiCall {
            setApiCall {
                val response = AigcApiService.enableDigitalAvatarSync(EnableDigitalAvatarRequest(avatarId))
                val statusCode = response.statusInfo.statusCode
                if (statusCode != 0) {
                    errorCode.postValue(statusCode)
                    withContext(Dispatchers.Main) {
                        callback.invoke(false)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callback.invoke(true)
                    }
                }
            }
            setFailureCallback {
                errorCode.postValue(-1)
                withContext(Dispatchers.Main) {
                    callback.invoke(false)
                }
            }
        }
    }

    /**
     * Unlike enable, a nonzero status posts errorCode but never invokes the callback, while the
     * failure path reports false without posting errorCode.
     */
    fun deleteDigitalAvatar(avatarId: Long, callback: ((Boolean) -> Unit)) {
        viewModelApiCall {
            setApiCall {
                val response = AigcApiService.deleteDigitalAvatarSync(DeleteDigitalAvatarRequest(avatarId))
                val statusCode = response.statusInfo.statusCode
                if (statusCode != 0) {
                    errorCode.postValue(statusCode)
                    return@setApiCall
                } else {
                    // Success is reported before the returned list is processed, so the caller
                    // hears true before avatars or noAvatar change.
                    withContext(Dispatchers.Main) {
                        callback.invoke(true)
                    }
                }
                // 获取数字人列表
                val tempAvatars = response.avatarList
                // The delete response carries the remaining list. A non-empty list also asks the
                // self-show service to refresh.
                if (!tempAvatars.isNullOrEmpty()) {
                    avatars.postValue(tempAvatars)
                    // 刷新自己的数字人信息
                    ServiceLocator.getService(IAISelfShowService::class)?.refresh()
                } else {
                    // Posts noAvatar without refreshing the self-show service and without posting
                    // avatars.
                    noAvatar.postValue(true)
                }
            }
            setFailureCallback {
                withContext(Dispatchers.Main) {
                    callback.invoke(false)
                }
            }
        }
    }
}
