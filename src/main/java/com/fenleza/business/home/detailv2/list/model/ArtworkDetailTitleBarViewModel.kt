/*
 * Backs an artwork detail title bar with three actions: deleting an artwork, loading its
 * displayable resources, and declaring a reference image. Delete and declare run inside
 * viewModelApiCall. A status code of 0 shows a success toast and then notifies others, through a
 * DeleteArtworkEvent or the ref-declare service. Any other status goes to handleStatusInfo, and a
 * failed call shows an error toast. Resource loading goes through a repository built once in init
 * and passes the filtered list to the caller's suspend callback.
 */
package com.fenleza.business.home.detailv2.list.model

import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.template.kotlin.UpdateRefImageSourceRequest
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.community.artwork.kotlin.DeleteArtworkListRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.HomeResources
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.service.IRefDeclareService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.ext.ServiceLocator

class ArtworkDetailTitleBarViewModel : AssemViewModel<ArtworkState>() {
    /**
     * Created once in init and reused by every getAllResources call.
     */
    private val repository: ArtworkDetailResourceModel

    init {
        MethodCollector.i(8898)
        this.repository = ArtworkDetailResourceModel()
        MethodCollector.o(8898)
    }

    override fun createInitialState(): ArtworkState {
        MethodCollector.i(9071)
        val ArtworkState = ArtworkState()
        MethodCollector.o(9071)
        return ArtworkState
    }

    fun deleteArtwork(artworkId: Long) {
        MethodCollector.i(8948)
        viewModelScope.safeLaunch { }
        viewModelApiCall {
            apiCall {
                // Sends a one-element list, so the batch delete request names only this artwork.
                val response = CommunityApiService.deleteArtworkListSync(DeleteArtworkListRequest(listOf(artworkId)))
                if (response.statusInfo.statusCode == 0) {
                    val context = ProcessContext.getAppContext()
                    // getAppContext may return null, so the message string is read through a safe
                    // call.
                    showToast(context?.getString(HomeResources.StringIds.delete_artwork_success))
                    // Posted only after the server reports status 0, so listeners hear of the
                    // deletion only once it has succeeded.
                    DeleteArtworkEvent(artworkId).postEvent()
                } else {
                    // A non-zero status goes to handleStatusInfo, and neither the success toast
                    // nor the event is produced.
                    response.statusInfo.handleStatusInfo()
                }
            }
            // Covers a call that fails outright rather than returning a status, and shows a
            // generic error toast.
            onFailure {
                showErrorToast()
            }
        }
        MethodCollector.o(8948)
    }

    fun getAllResources(artwork: Artwork, block: suspend (List<ArtworkResource>) -> Unit) {
        MethodCollector.i(9120)
        viewModelScope.safeLaunch {
            // Keep only resources whose first rendering has a non-empty URL
            val resources = repository.loadAllResources(artwork).filter { resource ->
                val url = if (resource.type == ArtworkResourceType.VideoResource) {
                    resource.videoResource?.renderingVideos?.firstOrNull()?.videoUrl
                } else {
                    resource.imageResource?.renderingImages?.firstOrNull()?.imageUrl
                }
                !url.isNullOrEmpty()
            }.takeIf { it.isNotEmpty() }
            // takeIf turns an empty result into null, so block runs only when at least one
            // resource remains, and the caller gets no call at all otherwise.
            if (resources != null) {
                block(resources)
            }
        }
        MethodCollector.o(9120)
    }

    fun declareAvatarImg(image: ReferenceImage) {
        MethodCollector.i(9013)
        viewModelApiCall {
            apiCall {
                val response = AigcApiService.updateReferenceSourceSync(UpdateRefImageSourceRequest(image))
                if (response.statusInfo.statusCode == 0) {
                    val context = ProcessContext.getAppContext()
                    showToast(context?.getString(HomeResources.StringIds.declare_ref_image_success))
                    // If no IRefDeclareService is registered, the success toast still shows but
                    // nothing is recorded.
                    val declareService = ServiceLocator.getService(IRefDeclareService::class)
                    declareService?.recordUpdatedRefImg(image)
                } else {
                    response.statusInfo.handleStatusInfo()
                }
            }
            onFailure {
                showErrorToast()
            }
        }
        MethodCollector.o(9013)
    }

    /**
     * Each call builds a fresh ArtworkState through createInitialState instead of reading the view
     * model's current state.
     */
    fun getViewState(): State {
        MethodCollector.i(9172)
        val state: State = createInitialState()
        MethodCollector.o(9172)
        return state
    }
}
