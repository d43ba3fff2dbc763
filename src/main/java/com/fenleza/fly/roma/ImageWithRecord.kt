/*
 * Pairs a creation image with the record it refers to, which may be null.
 */
package com.fenleza.fly.roma

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord

import java.io.Serializable

data class ImageWithRecord(val image: CreationImage, val refRecord: CreationRecord?) : Serializable
