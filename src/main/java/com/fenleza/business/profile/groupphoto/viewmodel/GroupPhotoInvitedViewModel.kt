/*
 * Tracks the request that accepts a group photo invitation and offers read-only lookups over the
 * invitation's notice hierarchy data. acceptInvitation moves invitationState to Loading and then
 * to Success or Fail. The getters never touch that state; they return null or false when any link
 * in their chain is missing.
 */
package com.fenleza.business.profile.groupphoto.viewmodel

import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.AcceptCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.CoCreator
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.profile.groupphoto.GroupPhotoInvitedNoticeHierarchyData
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.Fail
import com.bytedance.assem.arch.extensions.LazyProviders
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.imageviewer.isNonEmpty
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.status.StatusThrowable
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import kotlinx.coroutines.Dispatchers

class GroupPhotoInvitedViewModel : AssemViewModel<GroupPhotoInvitationState>() {
    
    /**
     * Resolved lazily under KEY through LazyProviders.lazyFromViewModel; every getter below reads
     * it via getInvitedNoticeData.
     */
    private val noticeData: DeferredValue<GroupPhotoInvitedNoticeHierarchyData> = DeferredValue(
        true,
        LazyProviders.lazyFromViewModel(this, GroupPhotoInvitedNoticeHierarchyData::class.java, KEY)
    )
    
    companion object {
        private const val KEY = "key_invited_notice_hierarchy_data"
    }
    
    private fun getInvitedNoticeData() = noticeData.value
    
    override fun createInitialState(): GroupPhotoInvitationState {
        return GroupPhotoInvitationState()
    }
    
    /**
     * Runs on the IO dispatcher because the API call is synchronous.
     */
    fun acceptInvitation(invitationId: Long) {
        viewModelScope.safeLaunch(Dispatchers.IO) {
            setState {
                copy(invitationState = Loading())
            }
            try {
                val response = AigcApiService.acceptCreationInvitationSync(
                    AcceptCreationInvitationRequest(invitationId)
                )
                // Only status code 0 counts as accepted; any other code becomes a Fail that wraps
                // the response's statusInfo.
                if (response.statusInfo.statusCode == 0) {
                    // Posts a RecordGenerateEvent with 0L on the bus before the state switches to
                    // Success.
                    LiveDataBus.getInstance().getEvent(RecordGenerateEvent::class.java).setValue(RecordGenerateEvent(0L))
                    setState {
                        copy(invitationState = Success(Unit))
                    }
                } else {
                    setState {
                        copy(invitationState = Fail(StatusThrowable(response.statusInfo)))
                    }
                }
            } catch (e: Exception) {
                setState {
                    copy(invitationState = Fail(e))
                }
            }
        }
    }
    
    /**
     * Null when the response, its coCreators list, or the list's first entry is missing.
     */
    fun getFirstCoCreator(): CoCreator? {
        return getInvitedNoticeData()?.response?.coCreators?.getOrNull(0)
    }
    
    /**
     * Comes from IAISelfShowService, not from the notice data; null when the service or any field
     * along the chain is absent.
     */
    fun getCutoutAvatar(): Image? {
        val service = ServiceLocator.getService(IAISelfShowService::class)
        return service?.data?.avatar?.cutoutAvatar
    }
    
    fun getInvitationImage(): Image? {
        // For GroupPhoto_Origin, the image is the first reference image of the first effect. Every
        // other scene, including a null bizScene, uses the response image, because plain let still
        // runs the when on null.
        val image =  getInvitedNoticeData()?.response?.invitation?.bizScene.let { bizScene ->
            when(bizScene) {
                BizScene.GroupPhoto_Origin -> {
                    getInvitedNoticeData()?.effects?.firstOrNull()?.referenceImages?.firstOrNull()?.image
                }
                else -> {
                    getInvitedNoticeData()?.response?.image
                }
            }
        }
        return image
    }
    
    /**
     * Both scene checks return false when any data is missing, since null never equals a BizScene.
     */
    fun isGroupPhotoWithOther(): Boolean {
        val bizScene = getInvitedNoticeData()?.response?.invitation?.bizScene
        return bizScene == BizScene.GroupPhoto_WithOther
    }
    
    fun isGroupPhotoReuse(): Boolean {
        val bizScene = getInvitedNoticeData()?.response?.invitation?.bizScene
        return bizScene == BizScene.GroupPhoto_Reuse
    }
    
    /**
     * Content of the first prompt of the first effect, or null if any of these is absent.
     */
    fun getInvitationPrompt(): String? {
        with(getInvitedNoticeData()?.effects) {
            return this?.firstOrNull()?.prompts?.firstOrNull()?.content
        }
    }
    
    fun hasInvitationPrompt(): Boolean {
        val prompt = getInvitationPrompt()
        // False for a null prompt and for one that fails isNonEmpty.
        return prompt != null && prompt.isNonEmpty()
    }
    
}
