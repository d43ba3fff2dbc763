/*
 * Bundles a creation record's images and status with its failure details; only stage lacks a
 * default and must always be given.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.RecordStatus

data class RecordStatusWrapper(
    val imageList: List<CreationImage>,
    val recordStatus: RecordStatus?,
    val failedType: FailedType = FailedType.Other,
    val toastMsg: String = "",
    val stage: FailedStage,
    val errorCode: Int = 0
)
