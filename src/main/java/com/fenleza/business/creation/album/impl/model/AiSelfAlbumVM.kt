/*
 * Loads portrait creation images from AigcApiService one page at a time, posting each page to
 * images or a Unit to error on failure. The cursor from each response goes into the next request,
 * and hasMore ends paging once the server reports no more.
 */
package com.fenleza.business.creation.album.impl.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.GetPortraitRecordRequest
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.ss.android.agilelogger.ALog

class AiSelfAlbumVM : ViewModel() {

    private val mutableImages = MutableLiveData<List<CreationImage>>()
    val images: LiveData<List<CreationImage>> = mutableImages

    private val mutableError = MutableLiveData<Unit>()
    val error: LiveData<Unit> = mutableError

    private var loading = false
    private var cursor = ""
    private var hasMore = true

    fun loadMoreImages() {

        // Drops calls made while a request is in flight or after the last page, so repeated
        // triggers send no duplicate request.
        if (loading || !hasMore) {
            return
        }

        loading = true

        viewModelApiCall {
            // Each success posts only this page's images, replacing the previous value of images
            // rather than appending to it.
            apiCall = {
                val response = AigcApiService.getPortraitRecordSync(
                    GetPortraitRecordRequest(cursor)
                )

                val images = response.images
                if (images == null || response.statusInfo.statusCode != 0) {
                    // Throwing here leaves cursor and hasMore unchanged, so the next call asks for
                    // the same page again.
                    throw Exception(response.statusInfo.statusMsg)
                }

                mutableImages.postValue(images)
                cursor = response.cursor ?: ""
                loading = false
                hasMore = response.hasMore
                Unit
            }

            // Clearing loading lets a later loadMoreImages call retry.
            failureCallback = {
                mutableError.postValue(Unit)
                ALog.e("AiSelfAlbumVM", it.message)
                loading = false
            }
        }
    }
}
