/*
 * Declares face-scan step state: LiveData for camera permission and the current FaceScanStep, plus
 * calls to set, read and name the step.
 */
package com.fenleza.business.facescan.viewmodel.api

import androidx.lifecycle.MutableLiveData
import com.fenleza.business.facescan.viewmodel.FaceScanStep

interface FaceStepApi {
    val cameraPermissionState: MutableLiveData<Boolean>
    val stepState: MutableLiveData<FaceScanStep>

    fun setStep(step: FaceScanStep)
    fun getStepName(): String
    fun getStep(): FaceScanStep
}
