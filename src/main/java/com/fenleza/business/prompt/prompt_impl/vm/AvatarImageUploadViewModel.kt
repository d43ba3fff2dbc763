/*
 * Uploads a local image on the IO dispatcher and reports progress through uploadState, which
 * callers reach through the activity-shared instance from getInstance. Each uploadImg call cancels
 * the previous job first, so a newer upload replaces an older one, and cancelUpload cancels and
 * forgets the current job. A run posts Start, then either Success with the URL or Fail with an
 * empty URL.
 */
package com.fenleza.business.prompt.prompt_impl.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.util.findFragmentActivity
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class AvatarImageUploadViewModel : ViewModel() {
    init {
        MethodCollector.i(7528)
    }
    private var uploadJob: Job? = null
    /**
     * Holds the state, the local path it concerns and the uploaded URL, which is empty except on
     * Success, so observers can match a result to the path they sent.
     */
    val uploadState = MutableLiveData<Triple<UploadState, String, String>>()

    init {
        MethodCollector.o(7528)
    }

    fun uploadImg(localPath: String) {
        uploadJob?.cancel()
        uploadJob = viewModelScope.launchSafely(context = Dispatchers.IO) {
            try {
                uploadState.postValue(Triple(UploadState.Start, localPath, ""))
                val resultUrl = UploadImageUtil.uploadPicture(localPath, "AvatarRefImg")
                // A blank URL counts as failure and goes through the same catch block as thrown
                // errors.
                if (resultUrl.isBlank()) {
                    throw IllegalStateException("upLoad Image Failed!")
                }
                uploadState.postValue(Triple(UploadState.Success, localPath, resultUrl))
            } catch (e: Exception) {
                ALog.e("AvatarImageUploadViewModel", e.message)
                // Fail is posted 500 ms after the error is logged.
                delay(500)
                uploadState.postValue(Triple(UploadState.Fail, localPath, ""))
            }
        }
    }

    fun cancelUpload() {
        uploadJob?.cancel()
        uploadJob = null
    }

    companion object {
        /**
         * Returns null when the context is null or no FragmentActivity is found; otherwise it
         * returns the instance shared through that activity's lifecycle.
         */
        fun getInstance(context: Context?): AvatarImageUploadViewModel? {
            context?.let {
                val activity = it.findFragmentActivity()
                if (activity != null) {
                    return SharedViewModelProvider().get(activity.lifecycle, AvatarImageUploadViewModel::class.java)
                }
            }
            return null
        }
    }
}
