/*
 * Keeps one artwork and its resource in the panel's state and keeps that state in step with
 * app-wide events while the view model is alive. Four observers are registered in onSubscribe and
 * removed in onCleared. Each observer patches only the matching part of the state when an event
 * names the shown artwork or its creator. injectArtwork seeds the state. refreshArtwork,
 * deleteArtwork and declareAvatarImg make background service calls through ViewModelUtil and
 * report results with toasts or status handling.
 */
package com.fenleza.business.home.detail

import android.util.Log
import androidx.lifecycle.Observer
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.template.kotlin.UpdateRefImageSourceRequest
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.community.artwork.kotlin.DeleteArtworkListRequest
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.comment.CommentCountEvent
import com.bytedance.flow.butterfly.livedatabus.d.ArtworkDeletedEvent
import com.bytedance.flow.butterfly.livedatabus.observeForever2
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.livedatabus.removeObserver2
import com.bytedance.flow.butterfly.messaging.dispatchStatus
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.service.IRefDeclareService
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikePostBackStatus
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.getCreatorUserId
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.flow.butterfly.utils.runOnMainThread
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.ViewModelUtil
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.home.HomeResources
import com.fenleza.resource.ResourceStrings
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

class ArtworkPanelViewModel : AssemViewModel<ArtworkPanelState>() {

    override fun createState(): ArtworkPanelState {
        MethodCollector.i(9571)
        val initialState = ArtworkPanelState()
        MethodCollector.o(9571)
        return initialState
    }

    /**
     * Registers the same observer instances that onCleared later removes, so removal matches
     * registration. The null first argument is passed as it stands.
     */
    override fun onSubscribe() {
        MethodCollector.i(9511)
        super.onSubscribe()
        ArtworkDeletedEvent::class.java.observeForever2(deleteObserver)
        ArtworkLikeHelper.observe(null, relationObserver)
        FollowUserHelper.addObserver(null, followObserver)
        CommentCountEvent::class.java.observeForever2(artworkUpdateObserver)
        MethodCollector.o(9511)
    }

    override fun onCleared() {
        MethodCollector.i(9559)
        super.onCleared()
        ArtworkDeletedEvent::class.java.removeObserver2(deleteObserver)
        ArtworkLikeHelper.removeObserver(relationObserver)
        FollowUserHelper.removeObserver(followObserver)
        CommentCountEvent::class.java.removeObserver2(artworkUpdateObserver)
        MethodCollector.o(9559)
    }

    /**
     * Matches on baseInfo's id and replaces the whole artwork with the event's copy, not just a
     * flag. The toast is posted through runOnMainThread because the thread that delivers the event
     * is not known here.
     */
    private fun onArtworkDelete(event: ArtworkDeletedEvent) {
        MethodCollector.i(9619)
        val eventArtworkId = event.artwork.artworkId
        val artworkId = state.artwork?.baseInfo?.artworkId
        if (eventArtworkId == artworkId) {
            setState { copy(artwork = event.artwork) }
            runOnMainThread {
                TuxToaster.show(ResourceStrings.getString(HomeResources.StringIds.artwork_deleted))
            }
        }
        MethodCollector.o(9619)
    }

    private fun onLikeChange(event: ArtworkLikePostBackStatus) {
        MethodCollector.i(9632)
        // With no artwork or no id, there is nothing to match, so the event is ignored.
        val artworkId = state.artwork?.baseInfo?.artworkId ?: run {
            MethodCollector.o(9632)
            return
        }
        if (event.artworkId == artworkId) {
            // Only isLike and likeCount change; the rest of relationInfo is kept through copy. For
            // example, an event for the shown id carrying newLike true and newLikeCount 12 leaves
            // commentCount as it was.
            setState {
                val newArtwork = this.artwork?.copy(
                    relationInfo = this.artwork.relationInfo.copy(
                        isLike = event.newLike,
                        likeCount = event.newLikeCount
                    )
                )
                copy(artwork = newArtwork)
            }
        }
        MethodCollector.o(9632)
    }

    private fun onFollowChange(event: FollowUserStatus) {
        MethodCollector.i(9689)
        val userState = state
        // No follow update is applied when the current user created the artwork.
        if (userState.artwork.isCreatedByCurrentUser) {
            MethodCollector.o(9689)
            return
        }
        val artwork = state.artwork ?: run {
            MethodCollector.o(9689)
            return
        }
        // Only an event for the artwork's creator changes the state. The following flag is set on
        // the copied baseInfo's creator relation, and nothing is set when that relation is null.
        if (event.userId == artwork.getCreatorUserId()) {
            setState {
                val newArtwork = this.artwork?.copy(
                    baseInfo = this.artwork.baseInfo.copy().apply {
                        creator.relation?.isFollowing = event.isFollow
                    }
                )
                copy(artwork = newArtwork)
            }
        }
        MethodCollector.o(9689)
    }

    private fun onArtworkUpdate(event: CommentCountEvent) {
        MethodCollector.i(9733)
        val artwork = state.artwork
        val artworkId = artwork?.baseInfo?.artworkId ?: run {
            MethodCollector.o(9733)
            return
        }
        // The event count is widened to Long to fit commentCount; other relation fields are kept.
        if (event.artworkId == artworkId) {
            setState {
                val newArtwork = this.artwork?.copy(
                    relationInfo = this.artwork.relationInfo.copy(
                        commentCount = event.count.toLong()
                    )
                )
                copy(artwork = newArtwork)
            }
        }
        MethodCollector.o(9733)
    }

    fun refreshArtwork() {
        MethodCollector.i(9368)
        val userState = state
        val artwork = userState.artwork ?: run {
            MethodCollector.o(9368)
            return
        }
        // This reads artwork.artworkId rather than baseInfo.artworkId, and a null id skips the
        // request.
        val artworkId = artwork.artworkId ?: run {
            MethodCollector.o(9368)
            return
        }
        ViewModelUtil.viewModelApiCall(this) {
            apiCall {
                // Asks for a single id, so the first map value is taken as the refreshed artwork.
                val req = MGetArtworkRequest(listOf(artworkId))
                val resp = CommunityApiService.mGetArtworkSync(req)
                val newArtwork = resp.artworks?.values?.firstOrNull()
                // Success needs both status code 0 and a returned artwork. Only relationInfo is
                // taken from the response and applied to the state as it is when the reply
                // arrives, so base info and resources stay as injected.
                if (resp.statusInfo.statusCode == 0 && newArtwork != null) {
                    // 更新数据
                    setState {
                        val artwork = this.artwork?.copy(relationInfo = newArtwork.relationInfo)
                        copy(artwork = artwork)
                    }
                } else if (!artwork.isCreatedByCurrentUser) {
                    // 更新不成功且artwork属于其他人的时候，才需要处理statusInfo
                    resp.statusInfo.handleStatusInfo(enableToast = false)
                    // Passes the creator id and artwork id together with the failing status to
                    // dispatchStatus.
                    resp.statusInfo.dispatchStatus(
                        artwork.getCreatorUserId(),
                        artworkId
                    )
                }
            }
        }
        MethodCollector.o(9368)
    }

    /**
     * 删除作品
     */
    fun deleteArtwork(artworkId: Long) {
        MethodCollector.i(9404)
        ViewModelUtil.viewModelApiCall(this) {
            apiCall {
                val req = DeleteArtworkListRequest(listOf(artworkId))
                val resp = CommunityApiService.deleteArtworkListSync(req)
                // On code 0, a toast is shown and a DeleteArtworkEvent is posted for other
                // listeners. This view model itself reacts only to ArtworkDeletedEvent, so its own
                // state is left unchanged here.
                if (resp.statusInfo.statusCode == 0) {
                    showToast(
                        ProcessContext.getAppContext()?.getString(HomeResources.StringIds.delete_artwork_success)
                    )
                    DeleteArtworkEvent(artworkId).postEvent()
                } else {
                    // A non-zero status goes to handleStatusInfo with its default arguments,
                    // unlike refreshArtwork, which turns the toast off.
                    resp.statusInfo.handleStatusInfo()
                }
            }
            // A thrown error only shows the generic error toast and leaves the state as it was.
            failureCallback = { _: Throwable ->
                showErrorToast()
            }
        }
        MethodCollector.o(9404)
    }

    fun injectArtwork(artwork: Artwork?, resource: ArtworkResource?) {
        MethodCollector.i(9335)
        // A null artwork is ignored, so any earlier state, including its resource, stays in place.
        if (artwork == null) {
            MethodCollector.o(9335)
            return
        }
        Log.d("ArtworkPanelViewModel", "injectArtwork before: ${artwork.artworkId}")
        // Nested parts are copied, and the resource list is rebuilt as a new mutable list, so the
        // state does not share that list with the caller. The two values go positionally into the
        // state's first two constructor fields. The immediate setter lets the following log read
        // the new id.
        setStateImmediate {
            copy(
                artwork.copy(
                    baseInfo = artwork.baseInfo.copy(),
                    relationInfo = artwork.relationInfo.copy(),
                    extraInfo = artwork.extraInfo.copy(),
                    recInfo = artwork.recInfo?.copy(),
                    resourceList = artwork.resourceList?.toMutableList()
                ),
                resource
            )
        }
        Log.d("ArtworkPanelViewModel", "injectArtwork after: ${state.artwork?.artworkId}")
        MethodCollector.o(9335)
    }

    fun declareAvatarImg(image: ReferenceImage) {
        MethodCollector.i(9459)
        ViewModelUtil.viewModelApiCall(this) {
            apiCall {
                val statusInfo = AigcApiService.updateReferenceSourceSync(UpdateRefImageSourceRequest(image)).statusInfo
                if (statusInfo.statusCode == 0) {
                    showToast(
                        ProcessContext.getAppContext()?.getString(HomeResources.StringIds.declare_avatar_success)
                    )
                    // The updated image is recorded only on success, and only if the service
                    // locator returns an implementation.
                    ServiceLocator.get(IRefDeclareService::class)?.recordUpdatedRefImg(image)
                } else {
                    statusInfo.handleStatusInfo()
                }
            }
            failureCallback = { _: Throwable ->
                showErrorToast()
            }
        }
        MethodCollector.o(9459)
    }

    /**
     * These are kept as fields so that onSubscribe and onCleared register and remove the very same
     * instances. They are set in the init block below.
     */
    private val deleteObserver: Observer<ArtworkDeletedEvent>
    private val relationObserver: Observer<ArtworkLikePostBackStatus>
    private val followObserver: Observer<FollowUserStatus>
    private val artworkUpdateObserver: Observer<CommentCountEvent>

    init {
        MethodCollector.i(9325)
        // Each observer only forwards to its private handler, so all event logic stays in the on…
        // methods above.
        deleteObserver = Observer { onArtworkDelete(it) }
        relationObserver = Observer { onLikeChange(it) }
        followObserver = Observer { onFollowChange(it) }
        artworkUpdateObserver = Observer { onArtworkUpdate(it) }
        MethodCollector.o(9325)
    }
}
