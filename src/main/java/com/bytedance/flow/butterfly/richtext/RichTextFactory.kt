/*
 * Builds a RichText from an artwork's description and metadata. toRichText returns a single plain
 * block when there is nothing to split. Otherwise buildBlocks lays out the topic blocks first,
 * then at most one co-creator block, then the description.
 */
package com.bytedance.flow.butterfly.richtext

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkSource
import com.bytedance.flow.butterfly.richtext.span.CoCreatorsSpan

/**
 * 通过artwork数据结构和正文desc，来构造出
 * 可直接用于显示的 [RichText] ，包括话题拆分、共创拆分
 */
object RichTextFactory {
    /**
     * 把artwork的正文内容和artwork数据结构，拆分成可供展示的 block 集合
     * 话题不为空的时候，正文前需要增加空格
     * 共创为空的时候，不需要处理
     */
    private fun buildBlocks(desc: String, artwork: Artwork?): List<RichTextBlock> {
        val content = desc
        var position = content.length
        val blocks = ArrayList<RichTextBlock>()

        // 先添加话题
        artwork?.extraInfo?.topics?.forEach {
            // With topics A and B and desc "hi", the result is the blocks "A", "B" and " hi".
            blocks.add(topicBlock(it))
        }

        // 添加组队创作占位
        val coCreators = artwork?.baseInfo?.coCreators
        // Official artworks never get a co-creator block, and the artwork's own creator is removed
        // from the list first.
        if (artwork?.baseInfo?.source != ArtworkSource.Official && !coCreators.isNullOrEmpty()) {
            val creator = artwork?.baseInfo?.creator
            blocks.add(coCreatorBlock(CoCreatorsSpan.withoutUser(coCreators, creator).toMutableList()))
        }

        // 最后添加正文
        // 有话题时，在话题和正文之间保留一个空格
        val desPrefix = if (artwork?.extraInfo?.topics.isNullOrEmpty()) "" else " "
        // position is the full length, so this takes the whole description.
        val desSuffix = content.substring(0, position)
        blocks.add(pureBlock(desPrefix + desSuffix))

        return blocks
    }

    /**
     * 把正文和artwork转换为富文本
     */
    fun toRichText(desc: String?, artwork: Artwork?): RichText {
        // Only a null topics list qualifies here. An empty list goes through buildBlocks, which
        // then yields one pure block with no leading space.
        if (desc.isNullOrEmpty() && artwork?.extraInfo?.topics == null &&
            artwork?.baseInfo?.coCreators.isNullOrEmpty()) {
            return fromBlockArray(pureBlock(desc ?: ""))
        } else {
            return fromBlocks(buildBlocks(desc ?: "", artwork))
        }
    }

    /**
     * @param blocks 用于构造的block列表
     */
    fun fromBlocks(blocks: List<RichTextBlock>): RichText {
        return RichText(blocks)
    }

    /**
     * 通过block来构造
     */
    fun fromBlockArray(vararg block: RichTextBlock) = fromBlocks(block.asList())

}
