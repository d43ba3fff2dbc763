/*
 * Holds the chosen avatar reference image for an activity and mirrors it into referenceLiveData
 * for observers and into InspirePromptReporter fields. setReference stores the image, posts it and
 * reports its degree value as similarity. clearReference posts null, drops the stored image and
 * resets the reported image URI to empty and similarity to 0.
 */
package com.fenleza.business.prompt.prompt_impl.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModel
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.prompt.InspirePromptReporter
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.util.findFragmentActivity

class AvatarReferImageViewModel : ViewModel() {
    init {
        MethodCollector.i(7573)
    }
    val referenceLiveData = MutableLiveData<AvatarReferImage?>()

    init {
        MethodCollector.o(7573)
    }

    /**
     * Volatile so reads on any thread see the latest value; only this class's methods change it.
     */
    @Volatile
    var reference: AvatarReferImage? = null
        private set

    fun setReference(ref: AvatarReferImage) {
        reference = ref
        reference?.also {
            referenceLiveData.postValue(it)
        }
        InspirePromptReporter.updateFields(similarity = ref.degree.value)
    }

    fun clearReference() {
        // postValue delivers later on the main thread, so observers see null after reference has
        // already been cleared.
        referenceLiveData.postValue(null)
        reference = null
        InspirePromptReporter.updateFields(refImageUri = "", similarity = 0)
    }

    companion object {
        fun getInstance(context: Context?): AvatarReferImageViewModel? {
            context?.let {
                val activity = it.findFragmentActivity()
                if (activity != null) {
                    return SharedViewModelProvider().get(activity.lifecycle, AvatarReferImageViewModel::class.java)
                }
            }
            return null
        }
    }
}
