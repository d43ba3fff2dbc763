/*
 * Runs face detection on a chosen image and publishes the url and result into view-model state.
 * detectImage answers from a per-url cache when it can; otherwise it runs on the IO dispatcher,
 * lazily creates one shared BachLib, obtains a bitmap and processes it while holding the view
 * model's lock. Failures fall back to the profile gender with no face and are not cached, so the
 * same url is retried on the next call. onCleared destroys the detector.
 */
package com.fenleza.business.creation.edition.v3.base.image.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.bach.sdk.api.BachLib
import com.fenleza.bach.sdk.api.DetectScene
import com.bytedance.assem.arch.viewModel.AssemViewModel
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers

class AIImageChosenViewModel: AssemViewModel<AIImageChosenState>() {

    companion object {
        private const val tag = "AIImageChosenViewModel"
    }

    /**
     * Written under the view-model lock but read without it in onCleared; volatile makes the
     * created instance visible there.
     */
    @Volatile
    private var bachLib: BachLib? = null
    /**
     * Keyed by image url; concurrent because writes come from IO coroutines while reads happen on
     * the caller's thread.
     */
    private val detectCache: ConcurrentHashMap<String, AIImageDetectResult> = ConcurrentHashMap()

    override fun createInitialState(): AIImageChosenState {
        MethodCollector.i(6384)
        val result = AIImageChosenState()
        MethodCollector.o(6384)
        return result
    }

    /**
     * 检测失败时，使用用户资料中的性别作为结果
     */
    private fun buildUserState(): AIImageDetectResult {
        MethodCollector.i(6547)
        val profileService: IProfileService? = ServiceLocator.getService(IProfileService::class)
        // Gender is null when the service or its user info is missing; hasFace is always false
        // here.
        val detectResult = AIImageDetectResult(profileService?.getUserInfoResponse()?.gender, false)
        MethodCollector.o(6547)
        return detectResult
    }

    fun detectImage(image: Image?, bitmap: Bitmap?, creationImage: CreationImage?) {
        MethodCollector.i(6487)
        // The image's url takes precedence over the creation image's url.
        val currentImageUrl = image?.imageUrl ?: creationImage?.img?.imageUrl ?: ""

        if (detectCache.containsKey(currentImageUrl)) {
            // A cache hit updates state at once, without launching a coroutine.
            setState { copy(imageUrl = currentImageUrl, detectResult = detectCache[currentImageUrl]) }
        } else {
            viewModelScope.launchSafely(Dispatchers.IO) {
                try {
                    synchronized(this@AIImageChosenViewModel) {
                        // The check and creation share one lock so parallel detections end up with
                        // a single instance.
                        if (bachLib == null) {
                            bachLib = BachLib(ProcessContext.appContext, DetectScene.Face)
                        }
                    }
                    // A supplied bitmap is used as is; otherwise it is loaded from the url outside
                    // the lock, so loads can overlap while processing stays serialized.
                    val bit = bitmap ?: FrescoUtils.loadBitmapAwait(currentImageUrl, copy = true)
                    // The result is read only after processing this bitmap, under the same lock, so a
                    // parallel detection cannot process its bitmap in between. No faceCount means no
                    // face.
                    val faceSceneResult = synchronized(this@AIImageChosenViewModel) {
                        bachLib?.startAlgorithmProcess(bit)
                        bachLib?.faceSceneResult
                    }
                    val gender = faceSceneResult?.gender
                    val hasFace = (faceSceneResult?.faceCount ?: 0) > 0
                    // Only successful results are cached; the catch branch stores nothing.
                    detectCache[currentImageUrl] = AIImageDetectResult(gender, hasFace)
                    ALog.i(tag, "detectImage: success >>> $gender, $hasFace")
                    setState { copy(imageUrl = currentImageUrl, detectResult = AIImageDetectResult(gender, hasFace)) }
                } catch (t: Throwable) {
                    ALog.w(tag, "detectImage: fail >>> $t")
                    setState { copy(imageUrl = currentImageUrl, detectResult = buildUserState()) }
                    ApmErrorReporter.reportError(t, "detect error in AIPromptViewModel")
                }
            }
        }
        MethodCollector.o(6487)
    }

    override fun onCleared() {
        MethodCollector.i(6437)
        super.onCleared()
        // Releases the detector when the view model is cleared; it is null if no detection ever
        // got past the cache.
        bachLib?.onDestroy()
        MethodCollector.o(6437)
    }
}
