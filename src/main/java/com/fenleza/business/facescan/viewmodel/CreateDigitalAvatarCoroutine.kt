/*
 * Runs one avatar upload attempt, optionally clearing uploads first and requiring enough
 * successful images. It passes the upload to ViewModelUtil.tryDo with 3. Any exception posts false
 * and shows the failure toast on the main thread.
 */
package com.fenleza.business.facescan.viewmodel

import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.CoroutineScope

class CreateDigitalAvatarCoroutine(
    private val clearExisting: Boolean,
    private val model: FaceScanViewModel,
) {

    suspend fun launchSuspend(scope: CoroutineScope) {
        try {
            if (clearExisting) {
                model.clearUploadsAsync()

                // If there are too few images, throwing here routes the failure into the catch
                // below.
                if (!model.hasEnoughSuccessfulImages(clearExisting)) {
                    throw Exception("Not enough Images")
                }
            }

            ViewModelUtil.tryDo(3) {
                AvatarImageUploadCoroutine(model).startRun()
            }
        } catch (e: Exception) {
            ALog.e(model.logTag, "uploadDigitalImage failed, reason:${e.message}")
            model.processingState.postValue(false)
            MainThreadUtils.runOnMainThread(ThemeApplyAction)
        }
    }
}
