/*
 * Declares one suspending handler per creation stage; each Stage subtype calls exactly one of
 * these methods, passing its own data.
 */
package com.fenleza.business.creation.result.stage

import butterfly.api.aigc.creation.kotlin.CreationImage
import com.fenleza.business.creation.result.FailedStage

interface Callback2 {
    suspend fun uploadImage(filePath:String?)
    suspend fun onIdle()
    suspend fun startCreate(retryImage: CreationImage?)
    suspend fun pollImages(failedStage:FailedStage)
    suspend fun onWaiting()
    suspend fun onComplete()
}
