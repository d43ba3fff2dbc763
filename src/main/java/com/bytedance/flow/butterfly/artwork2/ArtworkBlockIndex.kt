/*
 * Keeps a concurrent map from each block id to the set of template ids found in it, and uses it to
 * look a block up by template id. The map is filled one pair at a time or from a whole home-list
 * response. Entries are only ever added, and 0 means "none" for both the input and the result.
 */
package com.bytedance.flow.butterfly.artwork2

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.community.artwork.kotlin.ArtworkBlock
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeResponse
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Description: 索引block中的template id，用于根据template id反向查找block id
 */
object ArtworkBlockIndex {

    private val blockToTemplates: ConcurrentHashMap<Long, MutableSet<Long>> = ConcurrentHashMap()

    /**
     * 查找 templateId 对应的 blockId
     */
    fun findBlockIdByTemplate(templateId: Long?): Long {
        if (templateId == null || templateId == 0L) {
            return 0L
        }
        // Scans every block, so the cost grows with the index size. If a template id sits in
        // several blocks, the block the map yields first wins; 0 comes back when no set holds it.
        blockToTemplates.entries.forEach {
            val blockId = it.key
            val templateIds = it.value
            if (templateIds.contains(templateId)) {
                return blockId
            }
        }
        return 0L
    }

    /**
     * 注册一对block/template的索引
     */
    fun register(blockId: Long, templateId: Long) {
        val templateSet = Collections.synchronizedSet(mutableSetOf(templateId))
        // putIfAbsent makes creating a block's set atomic: the first caller installs its
        // one-element set, and a later caller gets the existing set back and adds to that instead,
        // discarding its own.
        val preSet = blockToTemplates.putIfAbsent(blockId, templateSet)
        preSet?.add(templateId)
    }

    /**
     * 完全注册一整个block/template的索引
     */
    fun registerResponse(response: GetArtWorkListForHomeResponse) {
        response.blocks.forEach {
            val blockId = it.blockId
            it.artworks.forEach {
                val templateId = it.baseInfo.templateId
                register(blockId, templateId)
            }
        }

    }

}
