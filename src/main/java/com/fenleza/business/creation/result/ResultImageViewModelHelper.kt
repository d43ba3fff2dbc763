/*
 * Holds helpers for the result image screen: it maps error codes to FailedType, uploads a local
 * image, paces stepwise UI updates, patches an image list in place and builds placeholder entries.
 * The class has no fields, so the methods share no state and can be called in any order.
 * doUploadFile and displayAnimation suspend and must run inside a coroutine.
 */
package com.fenleza.business.creation.result

import android.graphics.BitmapFactory

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image

import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.ss.android.agilelogger.ALog

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ResultImageViewModelHelper {

    /**
     * Each listed code maps to one type, with -6002 to -6004 sharing ShareRelated; any unlisted
     * code, including 0, gives Other.
     */
    fun toFailedType(errorCode: Int): FailedType {
        return when (errorCode) {
            -2003 -> FailedType.ReviewNotPassPrompt
            -2004 -> FailedType.ReviewNotPassImage
            -2005 -> FailedType.CreationImageReviewOutputNotPass
            -2007 -> FailedType.CreationLimitExceeded
            -6002, -6003, -6004 -> FailedType.ShareRelated
            else -> FailedType.Other
        }
    }

    suspend fun doUploadFile(uploadPath:String?):Image?{
        ALog.d("ResultImageViewModel","doUploadFile start")
        if(uploadPath.isNullOrEmpty()){
            return null
        }
        // With inJustDecodeBounds set, only the dimensions are read and no pixels are allocated;
        // an unreadable file leaves width and height at -1.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(uploadPath, options)
        val width = options.outWidth
        val height = options.outHeight
        val uri = UploadImageUtil.uploadPicture(
            uploadPath,
            sceneForMonitor = " resultImageViewModel"
        )
        // An empty uri is treated as a failed upload, so no Image is returned.
        if(uri.isEmpty()){
            ALog.d("ResultImageViewModel","doUploadFile: failed, filePath: ${uploadPath}")
            return null
        }else{
            return Image(imageUri = uri, imageUrl = uri, width = width, height = height)
        }
    }


    suspend fun displayAnimation(
        coroutineScope: Job?,
        duration: Long,
        step: Long,
        updateList:  (Int) -> Unit
    ) {
        var curStep = 0
        // Integer division drops the remainder, so duration 1000 with step 300 gives 3 steps:
        // updateList gets 1, 2 and 3, with 900 ms of delay in all; step must not be zero.
        val totalStep = (duration / step).toInt()
        while (curStep < totalStep) {
            // A null job counts as inactive, so the loop stops before any update.
            if (!(coroutineScope?.isActive ?: false)) {
                // 上层协程已不再活跃时，停止刷新ui和动画
                break
            }
            ALog.d("ResultImageViewModel","displayAnimation curStep：$curStep")
            curStep++
            updateList(curStep)
            delay(step)
            ALog.d("ResultImageViewModel","displayAnimation duration: ${curStep * step}")
        }
    }

    /**
     * For each response image, swaps in the originImages entry with the same imgId at the same
     * position; response images with no match are dropped, and firstGroupImages is never read or
     * changed.
     */
    fun mergeImages(
        firstGroupImages: CopyOnWriteArrayList<CreationImage>,
        originImages: CopyOnWriteArrayList<CreationImage>,
        respImages: List<CreationImage>,
    ) {
        for ((_, image) in respImages.withIndex()) {
            val diffIndex = originImages.indexOfFirst { diffImage -> diffImage.imgId == image.imgId }
            // Only the first match is replaced; a remove followed by an add at the same index
            // keeps the list order.
            if (diffIndex != -1) {
                originImages.removeAt(diffIndex)
                originImages.add(diffIndex, image)
            }
        }
    }

    /**
     * The placeholder has empty image URIs, Generating status and zero ids, so only its status
     * marks it as in progress.
     */
    fun createGeneratingImages(promptImageCount: Int): List<CreationImage> {
        val generatingImage = CreationImage(
            imgId = 0,
            img = Image(imageUri = "", imageUrl = ""),
            imgStatus = ImageStatus.Generating,
            workId = 0L,
            recordId = 0L
        )
        // The four entries are one shared instance, all with imgId 0.
        return listOf(
            generatingImage,
            generatingImage,
            generatingImage,
            generatingImage
        )
    }
}
