/*
 * Drives the publish screen: holds the chosen images, recommended topics and selected topic, then
 * either publishes a new artwork or updates an existing one. Image changes flow from onImageSelect
 * or removeImage into updateImages, which stores the list and then asks the server for recommended
 * topics based on the last image or on the artwork field. publishArtworksV2 sends the images,
 * caption, title, topic and reference image, then handlePublishResponse either reports the result
 * at once or first posts the new artwork as a comment on the source artwork. Results reach
 * observers through publishResult, which moves from Loading to Success or Fail, with isLoading
 * cleared alongside it on the publish path. A small preferences store keeps a counter of toast
 * displays.
 */
package com.fenleza.business.creation.publish.viewmodel

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Request
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Response
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.topic.kotlin.Topic
import butterfly.api.community.artwork.kotlin.ArtworkUpdateRequest
import butterfly.api.community.artwork.kotlin.GetArtworkResourceRequest
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.api.community.interaction.kotlin.CommentCreateRequest
import butterfly.api.community.topic.kotlin.RecommendTopicRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.fenleza.business.creation.publish.R
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.model.PublishImageInfo
import com.fenleza.business.creation.publish.model.PublishResult
import com.fenleza.business.creation.publish.cell.TopicItem
import com.fenleza.business.creation.publish.util.buildPublishJson
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.assem.arch.viewModel.State
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.messaging.showErrorToast
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.ss.android.agilelogger.ALog

import java.util.ArrayList

import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class PublishContentViewModel : AssemViewModel<PublishContentState>(), TopicChangeListener {
    /**
     * When set, this artwork is edited in place and resent by updateArtwork, and its id and
     * template id are used for topic recommendation instead of those carried by the last image.
     */
    var artwork: Artwork? = null

    companion object {
        /**
         * Public key of the toast counter, read and written only through increaseToastShowCount
         * and getToastShowCount here.
         */
        const val TOAST_SHOW_COUNT_KEY = "TOAST_SHOW_COUNT_KEY"
        private const val SP_KEY = "PUBLISH_SP"
    }

    /**
     * Opened on first use, so the store is not touched unless a toast counter method runs.
     */
    private val preferences by lazy {
        KevaPreferencesCache.getPreferences(ProcessContext.application(), SP_KEY, false)
    }

    override fun createInitialState() = PublishContentState()

    /**
     * Set by onImageSelect and read-and-cleared by consumeImageSelectFlag, so a true value is
     * reported to at most one caller.
     */
    private var imageSelectFlag = false

    override fun initialState(): PublishContentState {
        return createInitialState()
    }

    /**
     * Every path ends in setPublishResult, so the publish is reported as a success even when
     * commenting fails; comment data is attached only when the comment call returns status 0.
     */
    private fun commentToOriginArtwork(
        artworkId: Long,
        targetArtworkId: Long,
        publishResponse: PublishArtWorkV3Response?
    ) {
        // A zero id is what handlePublishResponse passes when the new artwork id or the last
        // image's source artwork id is missing, so there is nothing to comment on.
        if (artworkId == 0L || targetArtworkId == 0L) {
            setPublishResult(publishResponse)
            return
        }
        viewModelApiCall {
            apiCall = {
                val rsp = CommunityApiService.commentCreateSync(
                    CommentCreateRequest(
                        artworkId = targetArtworkId,
                        commentArtworkId = artworkId
                    )
                )
                var commentInfo: CommentData? = null
                if (rsp.statusInfo.statusCode == 0) {
                    commentInfo = rsp.commentData
                } else {
                    // A non-zero status is surfaced through handleStatusInfo with the
                    // comment-failed text as fallback, and the result below then carries no
                    // comment data.
                    rsp.statusInfo.handleStatusInfo(DisplayUtils.appContext.getString(R.string.publish_comment_failed)
                    )
                }
                setPublishResult(publishResponse, commentInfo)
            }
            // Thrown errors show the comment-failed toast but still complete the publish with its
            // response.
            failureCallback = {
                showErrorToast(
                    DisplayUtils.appContext.getString(R.string.publish_comment_failed)
                )
                setPublishResult(publishResponse)
            }
        }
    }

    /**
     * Shared end point of the publish flow: wraps the response and optional comment into Success
     * and clears isLoading.
     */
    private fun setPublishResult(
        publishArtWorkV3Response: PublishArtWorkV3Response?,
        comment: CommentData? = null
    ) {
        this.setState {
            copy(
                publishResult = Success(
                    PublishResult(
                        publishResp = publishArtWorkV3Response,
                        commentData = comment
                    )
                ),
                isLoading = false
            )
        }
    }

    /**
     * The comment target is the srcArtworkId of the last image in publishContent, read from state
     * at the time the response arrives.
     */
    private fun handlePublishResponse(
        publishArtWorkV3Response: PublishArtWorkV3Response?,
        inCommentingArtwork: Boolean
    ) {
        if (!inCommentingArtwork) {
            setPublishResult(publishArtWorkV3Response)
        } else {
            commentToOriginArtwork(
                publishArtWorkV3Response?.artwork?.baseInfo?.artworkId
                    ?: 0,
                getState().publishContent?.lastOrNull()?.mobInfo?.srcArtworkId
                    ?: 0,
                publishArtWorkV3Response
            )
        }
    }

    fun updateImages(images: List<PublishImageInfo>) {
        // Applied immediately because requestRecommendTopic reads publishContent back through
        // getState() right after this call.
        this.setStateImmediate {
            copy(
                publishContent = images
            )
        }
        // Re-requests topics on every image change, for example after removeImage drops one of
        // three images.
        requestRecommendTopic()
    }

    /**
     * 获取 artworks 的详细信息
     */
    suspend fun getArtworkDetail(
        idx: Int,
        id: Long?
    ): Pair<Int, Artwork>? {
        // A null id returns null without any network call.
        if (id == null) return null
        try {
            // Asks for a single id and looks that id up in the returned map; a missing entry or a
            // non-zero status both fall through to null below.
            val rsp = CommunityApiService.mGetArtworkSync(MGetArtworkRequest(listOf(id)))
            val submitArtwork = rsp.artworks?.get(id)
            if (rsp.statusInfo.statusCode == 0 && submitArtwork != null) {
                return idx to submitArtwork
            }
        } catch (e: java.lang.Exception) {
            ALog.e("PublishCaptionInputViewModel", "getArtworkDetail error: ${e.stackTraceToString()}")
            return null
        }
        return null
    }

    /**
     * 获取 artwork 的所有 resource 信息
     */
    suspend fun requestAllArtworkResource(
        id: Long?
    ): List<ArtworkResource>? {
        // Null is returned for a null id, a non-zero status or a thrown exception; only one
        // request is made, so the list holds whatever that one response returns.
        var resourceList: List<ArtworkResource>?
        if (id == null)
            return null
        try {
            val rsp = CommunityApiService.mGetArtworkResourceSync(GetArtworkResourceRequest(id, 0, 100))

            if (rsp.statusInfo.statusCode == 0) {
                resourceList = rsp.resourceList
            } else {
                resourceList = null
            }
        } catch (e: Exception) {
            ALog.e("PublishCaptionInputViewModel", "requestAllArtworkResource error: ${e.stackTraceToString()}")
            resourceList = null
        }
        return resourceList
    }

    /**
     * topic_ids and topic_titles come from the selectedTopic in state, while topic_pos uses the
     * parameter; topic_pos is -1 when the topic is not in topicItems and 0 when topicItems is
     * null.
     */
    fun buildPublishParams(selectedTopic: Topic?): JSONObject {
        val model = getState()

        val json = buildPublishJson(model, artwork, selectedTopic)

        // search_words is always sent empty.
        json.put("search_words", "")
        json.put("topic_ids", model.selectedTopic?.id?.toString() ?: "0")
        json.put("topic_titles", model.selectedTopic?.title ?: "")
        if (selectedTopic != null) {
            val topicPos = getState().topicItems?.indexOfFirst { selectedTopic.id == it.topic.id } ?: 0
            json.put("topic_pos", topicPos)

        }
        return json
    }

    /**
     * Runs as a background call and reads state through getState, which is why updateImages
     * applies the images immediately before calling this.
     */
    private fun requestRecommendTopic() {
        viewModelApiCall {
            apiCall = {
                val topicList = ArrayList<TopicItem>()
                val effects = getState().publishContent?.lastOrNull()?.effects ?: emptyList()
                val imageUrl = getState().publishContent?.lastOrNull()?.image?.img?.imageUrl ?: ""
                val masterArtworkId = if (artwork != null) {
                    artwork?.artworkId
                } else {
                    getState().publishContent?.lastOrNull()?.mobInfo?.srcArtworkId
                }
                val templateId = if (artwork != null) {
                    artwork?.baseInfo?.templateId
                } else {
                    getState().publishContent?.lastOrNull()?.mobInfo?.templateIds?.lastOrNull()
                }
                val rsp = CommunityApiService.recommendTopicSync(
                    RecommendTopicRequest(
                        effects = effects,
                        imageUris = listOf(imageUrl),
                        templateId = templateId,
                        srcArtworkId = masterArtworkId
                    )
                )
                if (rsp.statusInfo.statusCode != 0) {
                    // Throwing here skips the state update below, leaving the previous topic lists
                    // in place.
                    throw IllegalStateException(rsp.statusInfo.toString())
                }
                rsp.topics?.forEach { topic ->
                    topicList.add(TopicItem(topic))
                }
                this@PublishContentViewModel.setState {
                    copy(
                        topicItems = topicList,
                        constTopicItems = topicList
                    )
                }
                failureCallback = {}
            }
        }
    }

    /**
     * At least one image always remains: a list of size one or less is left alone, and a filter
     * that would empty the list is ignored. A null argument removes nothing but still re-runs
     * updateImages.
     */
    fun removeImage(needRemoveImage: CreationImage?) {
        val list = getState().publishContent
        if (list == null || list.size <= 1) return
        val newContent = list.filter { !(needRemoveImage != null && it.image?.imgId == needRemoveImage.imgId) }
        if (newContent.isEmpty()) return
        updateImages(
            newContent
        )
    }

    /**
     * selectedTopic is set to newTopic even when isRemove is true; on removal only the first item
     * with the same topic id is dropped from topicItems.
     */
    override fun onTopicChange(newTopic: Topic?, isRemove: Boolean) {
        val newTopicList = ArrayList(getState().topicItems ?: emptyList())
        if (isRemove) {
            getState().topicItems?.firstOrNull {
                newTopic != null && it.topic.id == newTopic.id
            }?.let { newTopicList.remove(it) }
        }
        setState {
            copy(
                topicItems = newTopicList,
                selectedTopic = newTopic
            )
        }
    }

    /**
     * Does nothing when no artwork is held; otherwise the held artwork's caption and topics are
     * overwritten before the update request is sent.
     */
    fun updateArtwork(caption: String?) {
        val targetArtwork = artwork ?: return
        viewModelApiCall {
            apiCall = {
                setState { copy(publishResult = Loading()) }
                val tempTopic = getState().selectedTopic

                val selectedTopic = tempTopic?.let {
                    // The topic is copied before its description is blanked for an id of 0, so the
                    // change is made on the copy sent with the request.
                    val copyValue = it.copy()
                    if (copyValue.id == 0L) {
                        copyValue.description = ""
                    }
                    copyValue
                }

                targetArtwork.baseInfo.caption = caption
                targetArtwork.extraInfo.topics = if (selectedTopic != null) listOf(selectedTopic) else null

                val rsp = CommunityApiService.artworkUpdateSync(ArtworkUpdateRequest(artwork = targetArtwork))
                if (rsp.statusInfo.statusCode != 0) {
                    // A non-zero status ends in Fail carrying errTips; isLoading is not changed on
                    // this path.
                    rsp.statusInfo.handleStatusInfo(DisplayUtils.appContext.getString(R.string.publish_failed)
                    )
                    setState { copy(publishResult = Fail(Throwable(rsp.statusInfo.errTips))) }
                } else {
                    // The updated artwork is wrapped in a PublishArtWorkV3Response so observers
                    // get the same PublishResult shape as after a new publish.
                    setState {
                        copy(
                            publishResult = Success(
                                PublishResult(PublishArtWorkV3Response(rsp.artwork, false, rsp.statusInfo), null)
                            )
                        )
                    }
                }
            }
            // Thrown errors become Fail with the thrown value and are only logged at debug level.
            failureCallback = {
                setState { copy(publishResult = Fail(it)) }
                ALog.d(
                    "PublishCaptionInputViewModel",
                    "updateArtwork withFailureCallback: e:${it.message}"
                )
            }
        }
    }

    /**
     * Marks loading first, then sends one publish request; with inCommentingArtwork true, the
     * response is followed by a comment on the source artwork before the result is reported.
     */
    fun publishArtworksV2(
        title: String,
        caption: String?,
        referenceImage: ReferenceImage?,
        inCommentingArtwork: Boolean,
    ) {
        viewModelApiCall {
            apiCall = {
                setState { copy(publishResult = Loading(), isLoading = true) }
                val tempTopic = getState().selectedTopic
                val selectedTopic = tempTopic?.let {
                    // Same handling as in updateArtwork: a topic with id 0 is sent with an empty
                    // description.
                    val copyValue = it.copy()
                    if (copyValue.id == 0L) {
                        copyValue.description = ""
                    }
                    copyValue
                }

                val imageIds = getState().publishContent?.mapNotNull { it.image?.imgId } ?: emptyList()
                val firstImageAborithm = getState().publishContent?.lastOrNull()?.image?.img?.imageUri ?: ""

                val rsp = AigcApiService.publishArtWorkV3Sync(
                    PublishArtWorkV3Request(
                        imageIdList = imageIds,
                        coverImageUri = firstImageAborithm,
                        caption = caption,
                        inputTitle = title,
                        topics = if (selectedTopic != null) listOf(selectedTopic) else null ,
                        refImages = if (referenceImage != null) listOf(referenceImage) else null,
                        syncComment = inCommentingArtwork
                    )
                )

               if (rsp.artwork == null || rsp.statusInfo.statusCode != 0) {
                   // A response without an artwork is treated as a failure even when its status is
                   // 0.
                   rsp.statusInfo.handleStatusInfo(DisplayUtils.appContext.getString(R.string.publish_failed)
                   )
                    setState { copy(publishResult = Fail(Throwable(rsp.statusInfo.errTips)), isLoading = false) }
                } else {
                   // isLoading is cleared later by setPublishResult, after any comment call
                   // completes.
                   handlePublishResponse(rsp, inCommentingArtwork)
               }
            }
            // Thrown errors end in Fail and clear isLoading, so the screen leaves its loading
            // state.
            failureCallback = {
                setState { copy(publishResult = Fail(it), isLoading = false) }
                ALog.d(
                    "PublishCaptionInputViewModel",
                    "publishArtworks withFailureCallback: e:${it.message}"
                )
            }
        }
    }

    /**
     * The flag is stored before filtering, so it changes even when the call leaves the images
     * untouched; a null or fully filtered list keeps the current images.
     */
    fun onImageSelect(images: List<PublishImageInfo>?, imageSelectByNewOrHost: Boolean = false) {
        val imageList = images ?: ArrayList()
        ALog.d("PublishCaptionInputViewModel", "onImageSelect: images:${imageList.size}, \n images $images")
        imageSelectFlag = imageSelectByNewOrHost
        val imageList2 = imageList.filter { it.image != null }
        if (imageList2.isEmpty()) return
        updateImages(imageList2)
    }

    /**
     * Returns true once after onImageSelect stored true, then false until the next such call.
     */
    fun consumeImageSelectFlag(): Boolean {
        val res = imageSelectFlag
        if (res) {
            imageSelectFlag = false
            return true
        }
        return false
    }

    /**
     * Reads the stored count (0 if absent) and writes it back plus one, for example 2 becomes 3;
     * apply writes asynchronously.
     */
    fun increaseToastShowCount() {
        val count = preferences.getInt(TOAST_SHOW_COUNT_KEY, 0)
        preferences.edit().putInt(TOAST_SHOW_COUNT_KEY, count + 1).apply()
    }

    /**
     * Returns 0 until increaseToastShowCount has run at least once.
     */
    fun getToastShowCount(): Int {
        return preferences.getInt(TOAST_SHOW_COUNT_KEY, 0)
    }
}
