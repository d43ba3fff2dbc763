/*
 * Tracks which clothes image the dress-up screen uses: either a remote image set directly, or a
 * local URI uploaded in the background whose result lands in localImage. Setting either source
 * clears the other one and the prompt. resolveClothesImage turns that state into a wrapper, or
 * returns null until a usable image exists. At most one upload job is kept, and a newer upload or
 * a reset cancels it.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import androidx.lifecycle.viewModelScope
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.vm.safeLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

class DressUpClothesViewModel : AssemViewModel<DressUpClothesState>() {

    override fun createInitialState(): DressUpClothesState = DressUpClothesState()

    fun setClothesImage(clothesRemoteImage: Image) {
        setState {
            copy(
                remoteImage = clothesRemoteImage,
                showLocalImageUri = null,
                localImage = Empty,
                promptString = null
            )
        }
    }

    private var uploadJob: Job? = null

    /**
     * Any earlier upload is cancelled first so a stale result can't overwrite the state for this
     * URI. The isActive check after uploading drops results that arrive after cancellation.
     */
    fun uploadLocalClothes(uriString: String) {
        uploadJob?.cancel()
        uploadJob = viewModelScope.safeLaunch(Dispatchers.IO) {
            setState { copy(remoteImage = null, showLocalImageUri = uriString, promptString = null) }
            if (uriString.isEmpty()) {
                setState { copy(localImage = Empty) }
                return@safeLaunch
            }
            setState { copy(localImage = Loading()) }
            val result = UploadImageUtil.uploadPicture(uriString, "DressUp")
            if (!isActive) {
                return@safeLaunch
            }
            // An empty string from the uploader counts as failure.
            if (result.isEmpty()) {
                setState {
                    copy(localImage = Fail(Exception("upload fail")))
                }
            } else {
                setState {
                    copy(
                        localImage =  Success(
                            ImageUriPair(
                                localUri = uriString,
                                remoteUri = result,
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * The remote image wins over a local one. For a local URI, only a successful upload yields an
     * image, with the remote URI passed as both Image arguments. A failed upload starts a
     * re-upload and still returns null on this call.
     */
    fun resolveClothesImage(): ClothesImageWrapper? {
        state.remoteImage?.let {
            return ClothesImageWrapper(it, true)
        }
        val currentUri = state.showLocalImageUri
        if (currentUri.isNullOrEmpty()) {
            return null
        }
        val localImage = state.localImage
        when (localImage) {
            is Empty, is Loading -> return null
            is Fail -> {
                // A failed upload is retried when the image is requested
                uploadLocalClothes(currentUri)
                return null
            }
            is Success -> {
                return ClothesImageWrapper(
                    localImage.value.run { Image(remoteUri, remoteUri) },
                    false
                )
            }
            else -> return null
        }
    }

    fun setPrompt(prompt: String) {
        setState {
            copy(promptString = prompt)
        }
    }

    fun resetState() {
        // Cancelling first stops a running upload from writing into the freshly reset state.
        uploadJob?.cancel()
        setStateImmediate { createInitialState() }
    }
}
