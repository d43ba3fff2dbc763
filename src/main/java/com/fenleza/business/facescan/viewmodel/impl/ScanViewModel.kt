/*
 * Drives the front, right and left face-capture sequence, checks each detector result against
 * size, position and head-angle limits, posts the outcome to detectState, and saves captured
 * bitmaps as JPEG files in a cache folder. advanceFaceType moves faceType and the step forward
 * together, and every step change goes through setStep, which posts only when the step differs.
 * checkDetectResult reads the bitmap field, so bitmap must be set before it is called; if bitmap
 * is null, nothing is posted.
 */
package com.fenleza.business.facescan.viewmodel.impl

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.fenleza.business.facescan.viewmodel.FaceDetectFailReason
import com.fenleza.business.facescan.viewmodel.FaceDetectStatus
import com.fenleza.business.facescan.viewmodel.FaceFrameLimits
import com.fenleza.business.facescan.viewmodel.FaceScanStep
import com.fenleza.business.facescan.viewmodel.FaceType
import com.fenleza.business.facescan.viewmodel.api.FaceStepApi
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ScanViewModel : ViewModel(), FaceStepApi {
    private val logTag = "FaceScan_ScanViewModel"
    var faceType = FaceType.Front
    var bitmap: Bitmap? = null
    var croppedBitmap: Bitmap? = null
    var sceneResult: FaceSceneResult? = null
    val detectState = MutableLiveData<Pair<FaceDetectStatus, FaceDetectFailReason>>()
    var isProcessing = false

    // 添加相机权限状态LiveData
    override val cameraPermissionState = MutableLiveData<Boolean>()

    // 添加步骤变化的状态通知
    override val stepState = MutableLiveData<FaceScanStep>().apply {
        value = FaceScanStep.Front
    }
    /**
     * This is what getStep returns. stepState is updated later by postValue, so it can lag behind
     * this field. Both start at Front, so an initial setStep(Front) posts nothing.
     */
    private var currentStep: FaceScanStep = FaceScanStep.Front

    /**
     * Names the file with an ordered prefix for the current faceType plus the time in
     * milliseconds. For example, Right gives "2right_face_image_<millis>.jpg". Two calls in the
     * same millisecond with the same faceType produce the same path.
     */
    private fun createTempImageFile(): File {
        val prefix = when (faceType) {
            FaceType.Front -> "1front_face_image"
            FaceType.Right -> "2right_face_image"
            FaceType.Left -> "3left_face_image"
            else -> "temp_face_image"
        }
        val cacheDir = File(ProcessContext.application.cacheDir, "temp_face_images")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val timeStamp = System.currentTimeMillis()
        return File(cacheDir, "${prefix}_${timeStamp}.jpg")
    }

    /**
     * Reads currentStep rather than stepState, so the label reflects a step change at once, even
     * before the posted value reaches observers.
     */
    override fun getStepName(): String =
        when (getStep()) {
            FaceScanStep.Front -> "middle"
            FaceScanStep.Right -> "right"
            FaceScanStep.Left -> "left"
            FaceScanStep.Checking -> "check"
            FaceScanStep.Uploading -> "upload"
        }

    /**
     * postValue is asynchronous, so observers of stepState can still see the previous step right
     * after this call.
     */
    override fun setStep(value: FaceScanStep) {
        if (currentStep != value) {
            currentStep = value
            stepState.postValue(value)
        }
    }

    override fun getStep(): FaceScanStep = currentStep

    /**
     * The branches run in priority order: face count, then eyes, then frame size, then position,
     * then angle. The method returns without posting when faceAttribute, bitmap or face3DAttribute
     * is null, so observers keep the previous state.
     */
    fun checkDetectResult(faceSceneResult: FaceSceneResult) {
        val result = when {
            // Exactly one face is required. Zero faces and two or more faces both fail the same
            // way.
            faceSceneResult.faceCount > 1 || faceSceneResult.faceCount <= 0 -> {
                Pair(FaceDetectStatus.Failed, FaceDetectFailReason.FaceCount)
            }

            faceSceneResult.isEyesOpen.not() -> {
                Pair(FaceDetectStatus.Failed, FaceDetectFailReason.Eyes)
            }

            faceSceneResult.faceAttribute != null -> {
                if (bitmap != null) {
                    // 纵坐标翻转
                    val startY = 1 - faceSceneResult.faceAttribute!!.faceTop
                    val endY = 1 - faceSceneResult.faceAttribute!!.faceBottom

                    val startX = faceSceneResult.faceAttribute!!.faceLeft
                    val endX = faceSceneResult.faceAttribute!!.faceRight

                    // The bitmap width and height cancel out, so the ratios are simply endX -
                    // startX and endY - startY. For example, left 0.3 and right 0.7 give
                    // widthRatio 0.4 and midX 0.5.
                    val widthRatio = (bitmap!!.width * endX - bitmap!!.width * startX) / bitmap!!.width
                    val heightRatio = (bitmap!!.height * endY - bitmap!!.height * startY) / bitmap!!.height
                    val midX = startX + (endX - startX) / 2
                    val midY = startY + (endY - startY) / 2

                    Log.d(logTag, "detectResultCheck, widthRatio:$widthRatio, heightRatio:$heightRatio")
                    Log.d(logTag, "detectResultCheck, top:$startY, bottom:$endY,left:$startX,right:$endX")

                    // A box that is too large in either width or height counts as too close. This
                    // is checked before "too far", so a box that is too wide but too short is
                    // reported as too close.
                    if (widthRatio > FaceFrameLimits.getMaxWidthRatio() || heightRatio > FaceFrameLimits.getMaxHeightRatio()) {
                        Pair(FaceDetectStatus.Failed, FaceDetectFailReason.DistanceClose)
                    } else if (widthRatio < FaceFrameLimits.getMinWidthRatio() || heightRatio < FaceFrameLimits.getMinHeightRatio()) {
                        Pair(FaceDetectStatus.Failed, FaceDetectFailReason.DistanceFar)
                    } else if (midX < 0.35 || midX > 0.7 || midY < 0.4 || midY > 0.67) {
                        Pair(FaceDetectStatus.Failed, FaceDetectFailReason.Position)
                    } else {
                        if (faceSceneResult.face3DAttribute != null) {
                            val yaw = faceSceneResult.face3DAttribute!!.yaw
                            val roll = faceSceneResult.face3DAttribute!!.roll
                            val pitch = faceSceneResult.face3DAttribute!!.pitch

                            Log.d(logTag, "detectResultCheck, yaw:$yaw,roll:$roll,pitch:$pitch")
                            // Pitch must lie strictly between -15 and 15 degrees for any face
                            // type. Otherwise the result is FaceAngle.
                            if (pitch > -15 && pitch < 15) {
                                // Each type has an open yaw window: Front (-5, 5), Left (-25, -5)
                                // and Right (5, 25). A yaw of exactly ±5 passes no type. A passing
                                // check yields InProgress with reason None.
                                if (faceType == FaceType.Front && yaw < 5 && yaw > -5) {
                                    Pair(FaceDetectStatus.InProgress, FaceDetectFailReason.None)
                                } else if (faceType == FaceType.Left && yaw < -5 && yaw > -25) {
                                    Pair(FaceDetectStatus.InProgress, FaceDetectFailReason.None)
                                } else if (faceType == FaceType.Right && yaw > 5 && yaw < 25) {
                                    Pair(FaceDetectStatus.InProgress, FaceDetectFailReason.None)
                                } else if (faceType == FaceType.Right && yaw >= 25) {
                                    Pair(FaceDetectStatus.Failed, FaceDetectFailReason.FaceAngleRightOver)
                                } else if (faceType == FaceType.Left && yaw <= -25) {
                                    Pair(FaceDetectStatus.Failed, FaceDetectFailReason.FaceAngleLeftOver)
                                } else {
                                    // This branch catches a yaw on the wrong side, such as Right
                                    // with yaw 0. It also catches FaceType.None, which never
                                    // passes.
                                    Pair(FaceDetectStatus.Failed, FaceDetectFailReason.FaceAngle)
                                }
                            } else {
                                Pair(FaceDetectStatus.Failed, FaceDetectFailReason.FaceAngle)
                            }
                        } else {
                            return
                        }
                    }
                } else {
                    return
                }
            }

            else -> return
        }

        // postValue hands the value to the main thread. If several results are posted before it
        // runs, observers receive only the latest.
        detectState.postValue(result)
    }

    /**
     * Writes at full JPEG quality to a file named from faceType at the time of the call. Errors
     * while writing are caught and ignored, and the path is returned either way.
     */
    fun saveBitmapToFile(bitmap: Bitmap): String {
        val file = createTempImageFile()
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
        } catch (e: Throwable) {

        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
        return file.absolutePath
    }

    // 检查相机权限的方法
    fun hasCameraPermission(): Boolean {
        // Checks the permission at call time using the application context. It does not update
        // cameraPermissionState.
        return ContextCompat.checkSelfPermission(
            DisplayUtils.appContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Front moves to Right, and Right moves to Left, setting the matching step each time. Left or
     * None becomes None with the step left unchanged. Returns the new faceType.
     */
    fun advanceFaceType(): FaceType {
        faceType = when (faceType) {
            FaceType.Front -> {
                setStep(FaceScanStep.Right)
                FaceType.Right
            }

            FaceType.Right -> {
                setStep(FaceScanStep.Left)
                FaceType.Left
            }

            else -> FaceType.None
        }
        return faceType
    }
}
