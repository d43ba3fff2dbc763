/*
 * Checks that a batch of face images shows the same person by comparing the cosine similarity of
 * each image's embedding (scoreList in the cache metadata) with one main image. realEvaluate first
 * looks up a main image kept from an earlier run, then clears earlier similarity results, then
 * either compares every other image with that main image or, when none exists, picks as main the
 * selected, passed image whose summed similarity to the others is largest. Outcomes are written
 * into ImageCacheManager metadata as a SIMILARITY check record and the validated flag, and the
 * node's output is the input list unchanged.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.fenleza.business.facescan.api.ScanUploadFilterName
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.SimilarityVerifyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCheckRecordItem
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageMetadata
import com.ss.android.agilelogger.ALog
import kotlin.math.sqrt
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeSimilarityVerifyImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContextBase
) : SimilarityVerifyNode(comfyNode, workflowContext) {

    /**
     * 重置所有缓存图片的相似度状态，并取消选中不在本次输入中的图片
     */
    private fun clearOldSimilarityState(
        images: List<ImageData2>,
        cacheManager: ImageCacheManager
    ) {
        // Every cached image, not only those in the current input, loses its validated flag and
        // its earlier SIMILARITY record, so each run starts from a clean result.
        val cachedImages = cacheManager.getImages()
        val infoList = cachedImages.toMutableList()
        for (info in infoList) {
            info.validated = false
            info.removeCheckRecord(ScanUploadFilterName.SIMILARITY)
        }
        // Cached entries with no matching input image are deselected; the subtraction compares the
        // ImageMetadata objects returned by getImageMetadata by equality.
        val cached = mutableListOf<ImageMetadata>()
        for (image in images)
            cached.add(cacheManager.getImageMetadata(image))
        (cachedImages - cached.toSet()).forEach {
            it.selected = false
        }
    }

    /**
     * Returns dot(a,b)/(|a|·|b|), or 0.0 when either vector is null, the lengths differ or a
     * magnitude is zero. Example: [1,0] and [1,1] give 1/(1·1.414) ≈ 0.707.
     */
    private fun cosineSimilarity(vec1: List<Float>?, vec2: List<Float>?): Double {
        if (vec1 == null) return 0.0
        if (vec2 == null) return 0.0
        if (vec1.size != vec2.size) {
            ALog.i(TAG, "cosineSimilarity Error: Vectors must have the same dimension.")
            return 0.0
        }

        val dotProduct = dotProduct(vec1, vec2)
        val magnitude1 = vectorMagnitude(vec1)
        val magnitude2 = vectorMagnitude(vec2)

        return if (magnitude1 == 0.0 || magnitude2 == 0.0) {
            ALog.i(TAG, "cosineSimilarity Error: One of the vectors has zero magnitude.")
            0.0
        } else {
            dotProduct / (magnitude1 * magnitude2)
        }
    }

    private fun dotProduct(vec1: List<Float>, vec2: List<Float>): Double {
        return vec1.indices.sumOf { i -> (vec1[i] * vec2[i]).toDouble() }
    }

    private fun vectorMagnitude(vec: List<Float>): Double {
        return sqrt(vec.sumOf { (it * it).toDouble() })
    }

    private fun findOldMainImageMetadata(
        images: List<ImageData2>,
        cacheManager: ImageCacheManager
    ): ImageMetadata? {
        var oldMain: ImageMetadata? = null
        for (image in images) {
            val cached = cacheManager.getImageMetadata(image)
            // If several images qualify, the last one in input order becomes the main image. The
            // others stay selected: the scoring branch picks among them once no main image is
            // left (the lookup runs before the run clears the similar flags).
            if (cached.validated && cached.selected && cached.allPassed) {
                oldMain = cached
            }
        }
        return oldMain
    }

    /**
     * Only a similarity strictly greater than the threshold counts as a match; with the default
     * 0.35 the 0.707 pair passes and a similarity of exactly 0.35 fails.
     */
    private fun isTwoImageSimilarity(
        vec1: List<Float>?,
        vec2: List<Float>?,
        similarityThreshold: Float
    ): Boolean {
        if (vec1 == null) return false
        if (vec2 == null) return false
        val similarity = cosineSimilarity(vec1, vec2)
        return similarity > similarityThreshold
    }

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<List<Float>>,
        widget0: NamedValue<Float>
    ): Boolean {
        val imagesIn = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val similarityThreshold = widget0.value ?: 0.35f
        // Without a cache manager the node returns false before clearing outputs or touching any
        // metadata.
        val cacheManager = workflowContext.get(ImageCacheManager::class.java)
            ?: return false

        clearOutputs()
        // Must run before clearOldSimilarityState: that call sets validated to false on every
        // cached image, so a lookup after it could never find a main image.
        val oldMain = findOldMainImageMetadata(imagesIn, cacheManager)
        clearOldSimilarityState(imagesIn, cacheManager)

        if (oldMain != null) {
            // 已有主图：其余图片逐一与主图比较相似度
            for (image in imagesIn) {
                val metadata = cacheManager.getImageMetadata(image)
                // The identity check skips the main image itself, so it gets no SIMILARITY record
                // from this run.
                if (metadata === oldMain) continue
                val embedding = metadata.scoreList
                val result = isTwoImageSimilarity(
                    oldMain.scoreList,
                    embedding,
                    similarityThreshold
                )
                metadata.addCheckRecord(
                    ImageCheckRecordItem(
                        checkName = ScanUploadFilterName.SIMILARITY,
                        checkResult = result,
                        failedReason = if (result) null else ScanUploadFilteredReason.NOT_YOURSELF
                    )
                )
                // Images that fail against the main image get NOT_YOURSELF and validated false,
                // while their selected flag is left as it is.
                metadata.validated = result
            }
        } else {
            // 选择其中相似图之和最大的一张
            val scoreMap = mutableMapOf<ImageData2, Double>()

            // Only images that passed all checks and are still selected are scored, and only such
            // images are summed against.
            imagesIn.forEach { image ->
                var total = 0.0
                val selected = cacheManager.getImageMetadata(image)
                if (!selected.allPassed || !selected.selected) return@forEach
                // The inner loop includes the candidate itself, which adds 1.0 to each total for a
                // nonzero embedding. Example: pairwise similarities AB 0.8, AC 0.6 and BC 0.2 give
                // totals A 2.4, B 2.0 and C 1.8, so A becomes the main image.
                imagesIn.forEach { image ->
                    val comparedTo = cacheManager.getImageMetadata(image)
                    if (!comparedTo.allPassed || !comparedTo.selected) return@forEach
                    val similarity = cosineSimilarity(
                        selected.scoreList,
                        comparedTo.scoreList
                    )
                    total += similarity
                }
                scoreMap[image] = total
            }


            // mutableMapOf keeps insertion order, so on a tie maxByOrNull takes the earliest input
            // image; with no eligible image the map is empty and no records are written.
            val target = scoreMap.maxByOrNull { it.value }?.key
            if (target != null) {
                val metadata = cacheManager.getImageMetadata(target)
                metadata.selected = true
                for (image in imagesIn) {
                    val staying = cacheManager.getImageMetadata(image)
                    // The chosen main image is not compared with itself and receives no SIMILARITY
                    // record here.
                    if (image != target && staying.allPassed && staying.selected) {
                        val result = isTwoImageSimilarity(
                            staying.scoreList,
                            metadata.scoreList,
                            similarityThreshold
                        )
                        staying.addCheckRecord(
                            ImageCheckRecordItem(
                                checkName = ScanUploadFilterName.SIMILARITY,
                                checkResult = result,
                                failedReason = if (result) null else ScanUploadFilteredReason.NOT_YOURSELF
                            )
                        )
                        staying.validated = result
                    }
                }
            }
        }
        // All input images are passed on, including those that failed, so the result of the check
        // lives only in the cache metadata.
        output0.values = input0.values

        propagateOutputs()
        return true
    }

    companion object {
        private const val TAG = "BFNodeSimilarityVerifyImpl"
    }
}
