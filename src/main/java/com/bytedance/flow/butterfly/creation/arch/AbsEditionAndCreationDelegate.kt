/*
 * Runs a group-photo creation for one activity. startGroupPhotoCreation loads input on the IO
 * dispatcher and stores it in creationState. It then registers a generation with the shared engine
 * view model, moves it to the request-building stage and sends a tracking event. bindObservers
 * must be called to wire the rest. When the engine emits a send-request state for the tracked id,
 * the request is forwarded to AIGroupPhotoViewModel. When that view model reports an invite result
 * for the same id, the completion callback runs and a success popup follows. groupPhotoId is the
 * key that filters both streams, and subclasses supply the input loader and popup texts.
 */
package com.bytedance.flow.butterfly.creation.arch

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.AIGroupPhotoViewModel
import com.bytedance.flow.butterfly.creation.arch.engine.CreationEngineViewModel
import com.bytedance.flow.butterfly.creation.arch.factory.CreationRequestFactory
import com.bytedance.flow.butterfly.creation.arch.input.ReuseInputParams
import com.bytedance.flow.butterfly.creation.arch.machine.state.GenerationStageState
import com.bytedance.flow.butterfly.creation.widgets.GroupPhotoCreationLottiePopupWindow
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.vm.safeLaunch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

abstract class AbsEditionAndCreationDelegate<T, P>(
    val activity: FragmentActivity
) {

    /**
     * Runs on a matching invite result, before the popup is scheduled.
     */
    private var onCompleted: (() -> Unit)? = null
    protected var userInfo: UserInfo? = null
    /**
     * Holds the id returned by startGeneration and stays 0 until a generation starts; both
     * observers drop events carrying any other id.
     */
    private var groupPhotoId: Long = 0L
    /**
     * Assigned only in bindObservers, so until then submitGroupPhotoRequest does nothing through
     * the safe call.
     */
    private var viewModel: AIGroupPhotoViewModel? = null
    private val engineViewModel = SharedViewModelProvider().get(activity.lifecycle, CreationEngineViewModel<ReuseInputParams>()::class.java)
    /**
     * When null, no generation is started and groupPhotoId keeps its previous value.
     */
    protected var creationState: CreationRequestFactory<ReuseInputParams>? = null

    abstract suspend fun loadCreationData(creationId: String?): ReuseInputParams

    abstract fun getNotifyTexts(): Pair<String, String>

    abstract fun applyResult(result: T, triggerSource: P)

    fun setOnCompleted(block: (() -> Unit)?) {
        onCompleted = block
    }

    private fun submitGroupPhotoRequest(params: CreateImg2ImgWorkV2Request) {
        // Takes the biz scene of the first effect in the current data, falling back to
        // GroupPhoto_Origin when the state, data or list is null or the list is empty.
        val bizScene = creationState?.data?.effectList?.firstOrNull()?.bizScene ?: BizScene.GroupPhoto_Origin
        viewModel?.sendInviteRequest(groupPhotoId, params, userInfo, bizScene)
    }

    fun startGroupPhotoCreation(
        creationId: String?,
        userInfo: UserInfo?,
        scene: String?,
        extra: JSONObject? = null,
    ) {
        activity.lifecycleScope.safeLaunch(Dispatchers.IO) {
            val creationData = loadCreationData(creationId)
            // The loaded data is set before startGeneration so the engine receives it.
            creationState?.data = creationData
            creationState?.let {
                // Each start overwrites the id, so only events of the latest generation pass the
                // observers.
                groupPhotoId = engineViewModel.startGeneration(it)
                engineViewModel.moveToTargetState(groupPhotoId, GenerationStageState.BuildRequestState(null))
                creationState?.data?.effectList
            }
            // Kept for the later invite request and for the popup title.
            this@AbsEditionAndCreationDelegate.userInfo = userInfo
            // The caller's extra object is modified in place; with a null user the uid is 0, and
            // with a null scene it is an empty string.
            val trackParams = (extra ?: JSONObject()).apply {
                put("gphoto_target_uid", userInfo?.userId ?: 0L)
                put("scene", scene ?: "")
            }
            CommonEventTracker.trackWithContext("click_initiate_gphoto", trackParams, context = activity)
        }
    }

    fun bindObservers() {

        viewModel = ViewModelProvider(activity)[AIGroupPhotoViewModel::class.java]
        engineViewModel.getStateLiveData().observe(activity) { wrapper ->
            if (groupPhotoId != wrapper.creationId) return@observe
            when (val state = wrapper.state) {
                is GenerationStageState.SendRequestState -> {
                    // Only requests whose first effect is of group-photo type are forwarded; every
                    // other state is ignored.
                    if (state.request.effects?.firstOrNull()?.type == EffectType.GroupPhoto) {
                        submitGroupPhotoRequest(state.request)
                    }
                }

                else -> {}
            }
        }

        // Null results and results for other ids are ignored.
        viewModel?.inviteResultLiveData?.observe(activity) { targetUid ->
            if (targetUid == null) return@observe
            if (groupPhotoId != targetUid) return@observe
            onCompleted?.invoke()
            // Posted 50 ms later on the main looper; the popup goes to whatever activity is then
            // on top, and nothing is shown if it is not a FragmentActivity.
            Handler(Looper.getMainLooper()).postDelayed({
                val topAct = ActivityStack.getTopActivity()
                val topFragmentActivity = topAct as? FragmentActivity ?: return@postDelayed
                getNotifyTexts().let {
                    val (title, subTitle) = it
                    // The push stays 3000 ms, and its title formats the request-sent string with
                    // "@" plus the stored screen name.
                    GroupPhotoCreationLottiePopupWindow.show(
                        topFragmentActivity, title, subTitle,
                        PushBuilder(activity, PushState.Shown(PushType.CREATE_WORK_SUCCESS, stayDuration = 3000L))
                            .setContent(PushContent.ImageContent(R.drawable.ic_push_create_success))
                            .setTitle(activity.getString(R.string.notif_desc_request_sent).format("@${userInfo?.screenName}"))
                    )
                }
            }, 50L)
        }
    }
}
