/*
 * Picks an identity reference image for an IP-adapter step from per-image scores kept in
 * ImageCacheManager metadata. realEvaluate checks that the image, score, attribute and quality
 * lists line up. When no image comes from a face scan, it calls getPhotoUploadIpImage, which
 * writes face3DScore and photoScore into each image's metadata and returns the best image. That
 * image leads the output0 list, and output1 gets one gender label per face attribute. Once a score
 * is set on metadata, these methods do not recalculate it.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.IPAdapterNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageQualityScores
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributes
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageMetadata
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageSource
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs
import kotlin.math.abs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs

class BFClientNodeIPAdapterImpl(comfyNode: ComfyNode, workflowContext: WorkflowContextBase) :
    IPAdapterNode(
        comfyNode,
        workflowContext
    ) {
    /**
     * Sorts images by ascending cached topScore. An image with no topScore counts as
     * Float.MAX_VALUE, so it sorts after every scored one.
     */
    private class ScoreComparator(private val cacheManager: ImageCacheManager) :
        Comparator<ImageData2> {
        override fun compare(o1: ImageData2, o2: ImageData2): Int {
            val m1 = cacheManager.getImageMetadata(o1)
            val v1 = m1.topScore ?: Float.MAX_VALUE

            val m2 = cacheManager.getImageMetadata(o2)
            val v2 = m2.topScore ?: Float.MAX_VALUE

            return compareValues(v1, v2)
        }
    }

    /**
     * Sets face3DScore only for images that passed the quality check or the full check, have no
     * score yet and have a head pose. The score is face + sharpness + quality minus yaw and pitch
     * as fractions of 90 degrees; roll is ignored. For example, 0.8 + 0.7 + 0.9 - |45/90| -
     * |-18/90| = 1.7.
     */
    private fun calculateFace3DSValue(metadata: ImageMetadata, imageScores: ImageScores) {
        if (!metadata.qualityPassed && !metadata.allPassed) {
            return
        }

        if (metadata.face3DScore != null) {
            return
        }

        val headPose = metadata.headPose
        if (headPose == null) {
            return
        }

        val sharpnessScore = imageScores.faceScore + imageScores.sharpnessScore +
                imageScores.qualityScore - abs(headPose.yaw / 90f) - abs(headPose.pitch / 90f)
        metadata.face3DScore = sharpnessScore
    }

    /**
     * Copies the quality score into photoScore under the same pass check. A photoScore of 0f
     * counts as not yet computed, so an image whose quality score is 0 goes through this again on
     * every call.
     */
    private fun calculatePhotoScore(metadata: ImageMetadata) {
        if (!metadata.qualityPassed && !metadata.allPassed) {
            return
        }

        if (metadata.photoScore != 0f) {
            return
        }

        val qualityScores = metadata.imageQualityScores
        if (qualityScores == null) {
            return
        }

        val imageScores = metadata.imageScores
        if (imageScores == null) {
            return
        }

        var bTeethExist = false;
        // When eyeStatus is at least 0.1, a missing face detection returns early. So does a
        // missing head pose when the teeth ratio is at most 0.08. Either case leaves photoScore at
        // 0f, which keeps the image from being picked.
        if (qualityScores.eyeStatus >= 0.1) {
            val faceDetection = metadata.faceDetectionResult
            if (faceDetection == null) {
                return
            }
            // Teeth count as present when the tooth span is more than 8% of the face span. For
            // example, tooth Y 60 to 50 over face Y 100 to 0 gives 0.1.
            bTeethExist = ((faceDetection.toothTopY -
                    faceDetection.toothBottomY) / (faceDetection.faceTop -
                    faceDetection.faceBottom)) > 0.08

            if (!bTeethExist) {
                val headPose = metadata.headPose
                if (headPose == null) {
                    return
                }
                val yaw = headPose.yaw
                val roll = headPose.roll
                val pitch = headPose.pitch
                if (pitch > -15f && pitch < 15f && yaw < 10f && yaw > -10f) {
                    // A frontal pose leaves the score unchanged
                }
            }
        }

        metadata.photoScore = imageScores.qualityScore
    }

    /**
     * Maps each face attribute from input2, in order, to "male" when gender is 1 and to "female"
     * for any other value. A null list gives an empty result.
     */
    private fun getGenderStr(): List<String> {
        val result = ArrayList<String>()
        input2.values?.forEach {
            result += if (it.gender == 1) "male" else "female"
        }
        return result
    }

    /**
     * Pairs scores[i] with images[i], so scores needs at least as many entries as images. The pick
     * must have the highest face3DScore found, when any exists, and a photoScore above 0. Returns
     * null when no image qualifies.
     */
    private fun getPhotoUploadIpImage(
        images: List<ImageData2>,
        cacheManager: ImageCacheManager,
        scores: List<ImageScores>
    ): ImageData2? {
        for (i in 0 until images.size) {
            val metadata = cacheManager.getImageMetadata(images[i])
            calculateFace3DSValue(metadata, scores[i])
        }

        var bestImageMetadata: ImageData2? = null
        var maxFace3DScore: Float? = null
        for (image in images) {
            val metadata = cacheManager.getImageMetadata(image)
            val curScore = metadata.face3DScore
            if (curScore != null) {
                if (maxFace3DScore == null) {
                    maxFace3DScore = metadata.face3DScore
                } else {
                    if (maxFace3DScore < curScore) {
                        maxFace3DScore = curScore
                    }
                }
            }
        }

        for (image in images) {
            val metadata = cacheManager.getImageMetadata(image)
            calculatePhotoScore(metadata)
        }

        var maxPhotoScore = 0f
        for (image in images) {
            val metadata = cacheManager.getImageMetadata(image)
            // Skips an image if a maximum exists and its face3DScore differs from it, or if its
            // photoScore does not beat the best so far. Because the comparison is strict, ties
            // keep the earlier image. For example, face scores 1.7, 1.7, 1.2 with photo scores
            // 0.6, 0.8, 0.9 pick the second image.
            if (maxFace3DScore != null && metadata.face3DScore != maxFace3DScore || !(metadata.photoScore > maxPhotoScore)) {
                continue
            }

            maxPhotoScore = metadata.photoScore
            bestImageMetadata = image
        }
        return bestImageMetadata
    }

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<ImageScores>,
        input2: NodeInput<FaceAttributes>,
        input3: NodeInput<ImageQualityScores>,
        input4: NodeInput<Float>,
        widget0: NamedValue<Float>,
        widget1: NamedValue<Int>
    ): Boolean {
        // A missing input, widget value or cache manager, or lists of different lengths, returns
        // false before clearOutputs runs.
        val images = input0.values ?: return false

        val cacheManager = workflowContext.get(ImageCacheManager::class.java) ?: return false

        val selectCount = widget1.value ?: return false

        val scores = input1.values ?: return false
        val attrs = input2.values ?: return false
        val qualities = input3.values ?: return false
        if (scores.size != images.size || attrs.size != images.size || qualities.size != images.size) {
            return false
        }

        clearOutputs()

        // 选出 usable 的，再过滤出 face detection 成功的
        val ipImages = images.filter {
            val metadata = cacheManager.getImageMetadata(it)
            metadata.qualityPassed && metadata.allPassed
        }.sortedWith(ScoreComparator(cacheManager)).toMutableList()

        val iterator = ipImages.listIterator()
        while (iterator.hasPrevious()) {
            iterator.next()
        }
        while (iterator.hasPrevious() && ipImages.size > selectCount) {
            val previous = iterator.previous()
            val metadata = cacheManager.getImageMetadata(previous)
            val similarity = metadata.topScore ?: Float.MAX_VALUE
            if (similarity >= 0.01f) {
                iterator.remove()
            }
        }

        // The cast throws unless every image is a ClientImageExt.
        val hasPhotoUploadIp = images.any {
            (it as ClientImageExt).source == ImageSource.PHOTO_UPDATE
        }
        val hasFaceScanIp = images.any { (it as ClientImageExt).source == ImageSource.FACE_SCAN }

        // The pick runs whenever no image is FACE_SCAN, even if none is PHOTO_UPDATE. If any
        // face-scan image is present, there is no pick.
        val photoUploadIpImage = if (!hasFaceScanIp || !hasPhotoUploadIp) {
            if (hasFaceScanIp) {
                null
            } else {
                getPhotoUploadIpImage(images, cacheManager, scores)
            }
        } else {
            null
        }

        // With a pick, output0 lists it first and then the other images in input order, so [A, B,
        // C] with B picked becomes [B, A, C]. Images equal to the pick are dropped. Without a
        // pick, output0 is empty.
        val finalImages = mutableListOf<ImageData2>()
        if (photoUploadIpImage != null) {
            finalImages.add(photoUploadIpImage)
            for (image in images) {
                if (photoUploadIpImage == image) continue
                finalImages.add(image)
            }
        }

        output0.values = finalImages
        output1.values = getGenderStr()

        propagateOutputs()

        return true
    }
}
