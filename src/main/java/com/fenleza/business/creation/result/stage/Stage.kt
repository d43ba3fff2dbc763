/*
 * Models the creation flow as a closed set of stages, where each stage only knows which Callback2
 * method to invoke. The object stages carry no data. The data-class stages pass a file path, a
 * retry image or a failed stage into their callback.
 */
package com.fenleza.business.creation.result.stage

import butterfly.api.aigc.creation.kotlin.CreationImage
import com.fenleza.business.creation.result.FailedStage

sealed class Stage {
    /**
     * Dispatch happens in two steps: the caller runs whatever stage it currently holds, and that
     * stage then picks the matching callback method.
     */
    abstract suspend fun run(callback: Callback2)
    //数据创建完毕，可以执行目标逻辑
    object Idle : Stage() {
        override suspend fun run(callback: Callback2) {
            callback.onIdle()
        }
    }
    //原图上传中
    data class StartUploadImage(private val filePath: String?) : Stage() {
        override suspend fun run(callback: Callback2) {
            callback.uploadImage(filePath)
        }
    }
    //开始创建
    data class StartCreate(private val retryImage: CreationImage?) : Stage() {
        override suspend fun run(callback: Callback2) {
            callback.startCreate(retryImage)
        }
    }
    //生图中需要轮训
    data class PollingImages(private val failedStage: FailedStage) : Stage() {
        override suspend fun run(callback: Callback2) {
            callback.pollImages(failedStage)
        }
    }
    //生图中不需要轮训
    object Waiting : Stage() {
        override suspend fun run(callback: Callback2) {
            callback.onWaiting()
        }
    }

    //生图完毕
    object Complete : Stage() {
        override suspend fun run(callback: Callback2) {
            callback.onComplete()
        }
    }
}
