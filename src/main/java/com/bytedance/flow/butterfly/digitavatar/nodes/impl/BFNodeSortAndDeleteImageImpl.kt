/*
 * Keeps at most keepCount of the images that passed all checks and are still selected, ordered by
 * ascending topScore from the cache metadata. Images that failed or were deselected are dropped
 * first. The rest are sorted with ScoreComparator and trimmed from the high-score end, and the
 * trimmed list becomes the node's output.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.impl

import com.bytedance.flow.butterfly.digitavatar.errors.WorkflowException
import com.bytedance.flow.butterfly.digitavatar.nodes.ComfyNode
import com.bytedance.flow.butterfly.digitavatar.nodes.FaceAttributes
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageQualityScores
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageScores
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput
import com.bytedance.flow.butterfly.digitavatar.nodes.SortAndDeleteImageNode
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContext
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.support.clearOutputs
import com.bytedance.flow.butterfly.digitavatar.nodes.support.propagateOutputs

class BFNodeSortAndDeleteImageImpl(
    comfyNode: ComfyNode,
    workflowContext: WorkflowContext
) : SortAndDeleteImageNode(comfyNode, workflowContext) {

    override fun realEvaluate(
        input0: NodeInput<ImageData2>,
        input1: NodeInput<Float>,
        input2: NodeInput<ImageScores>,
        input3: NodeInput<FaceAttributes>,
        input4: NodeInput<ImageQualityScores>,
        widget0: NamedValue<Int>
    ): Boolean {
        val imagesIn = input0.values ?: throw WorkflowException.invalidInput(this, input0)
        val keepCount = widget0.value ?: throw WorkflowException.invalidWidget(this, widget0)

        val cacheManager = workflowContext.get(ImageCacheManager::class.java)
            ?: return false

        clearOutputs()

        var selectedImageScoreList = mutableListOf<ImageData2>()

        for (image in imagesIn) {
            val cached = cacheManager.getImageMetadata(image)
            if (!cached.allPassed || !cached.selected) continue
            selectedImageScoreList += image
        }

        val sorted = selectedImageScoreList.sortedWith(ScoreComparator(cacheManager)).toMutableList()

        val iterator = sorted.listIterator()
        // 先移到末尾，再从后往前删除
        while (iterator.hasNext()) {
            iterator.next()
        }
        // Only images with a score of at least 0.01 are removed, so the result can exceed
        // keepCount. Example: keepCount 1 with scores [0.001, 0.002, 0.5] removes only 0.5 and
        // leaves two images, while keepCount 2 with [0.005, 0.3, 0.5, null] removes null (treated
        // as Float.MAX_VALUE) and then 0.5.
        while (iterator.hasPrevious() && sorted.size > keepCount) {
            val prev = iterator.previous()
            val info = cacheManager.getImageMetadata(prev)
            val score = info.topScore ?: Float.MAX_VALUE
            if (score >= 1e-2f) {
                iterator.remove()
            }
        }
        output0.values = sorted

        propagateOutputs()
        return true
    }

    /**
     * Orders images by topScore ascending; a missing score counts as Float.MAX_VALUE, so such
     * images sort last and are removed first.
     */
    class ScoreComparator(
        private val cacheManager: ImageCacheManager
    ) : Comparator<ImageData2> {
        override fun compare(image1: ImageData2, image2: ImageData2): Int {
            val a = cacheManager.getImageMetadata(image1).topScore ?: Float.MAX_VALUE
            val b = cacheManager.getImageMetadata(image2).topScore ?: Float.MAX_VALUE
            return a.compareTo(b)
        }
    }
}
