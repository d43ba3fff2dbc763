/*
 * Keeps a random set of recommended prompt words for one activity. refreshPrompt waits briefly,
 * fetches the prompts for a scene from PromptFileDownloaderV2, picks up to 15 at random, stores
 * them and posts them to promptsLiveData. If that fails, it reposts the last stored set. obtain
 * scopes one instance to the hosting FragmentActivity.
 */
package com.fenleza.business.prompt.prompt_impl.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import butterfly.api.aigc.inspire.kotlin.SceneType
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.fenleza.business.prompt.prompt_impl.launcher.PromptFileDownloaderV2
import com.fenleza.business.prompt.prompt_impl.theme.PromptWord
import com.ss.android.agilelogger.ALog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay

class PromptRecommendWordViewModel : ViewModel() {
    /**
     * Holds the last successful selection and is replaced as a whole, never changed in place. It
     * starts empty, so a failure before any success posts an empty list.
     */
    private var promptWords = CopyOnWriteArrayList<PromptWord>()
    val promptsLiveData = AtomicMutableLiveData<List<PromptWord>>()
    fun refreshPrompt(sceneType: SceneType){
        viewModelApiCall {
            // shuffled().take(15) returns fewer words when fewer prompts exist, so 8 prompts give
            // 8 words in random order.
            apiCall = {
                delay(300)

                val prompts = PromptFileDownloaderV2.getPrompt(sceneType)
                ALog.i("PromptV2", "$prompts")
                val prompt = prompts.shuffled().take(15)
                promptWords = CopyOnWriteArrayList(prompt)
                ALog.i("PromptV2", "refreshPrompt success :realDisplayWords len = ${promptWords.size}")
                promptsLiveData.postValue(prompt.toMutableList())
            }
            failureCallback = {
                ALog.e("PromptV2", "refreshPrompt fail: $it")
                // Fall back to the currently held words
                promptsLiveData.postValue(promptWords.toMutableList())
            }
        }
    }
    companion object {
        fun obtain(context: Context?): PromptRecommendWordViewModel? {
            // Returns null when the context is null or no FragmentActivity is found. Otherwise,
            // callers within the same activity share one instance.
            return context?.findFragmentActivity()?.let {
                ViewModelProvider(it).get(PromptRecommendWordViewModel::class.java)
            }
        }
    }
}
