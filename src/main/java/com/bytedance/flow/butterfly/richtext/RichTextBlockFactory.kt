/*
 * Builds the plain, topic and co-creator blocks that RichTextFactory assembles. Topic and
 * co-creator blocks cover their whole text with a PressableClickSpan whose extra is the topic or
 * the co-creator list, which RichText forwards to its span listener. A second span on the same
 * range styles the text.
 */
package com.bytedance.flow.butterfly.richtext

import butterfly.api.common.artwork.kotlin.CoCreator
import butterfly.api.common.topic.kotlin.Topic
import com.bytedance.flow.butterfly.richtext.span.CoCreatorsSpan
import com.bytedance.flow.butterfly.richtext.span.DescTopicSpan
import com.bytedance.flow.butterfly.richtext.span.PressableClickSpan

/*
 * 生产RichTextBlock的工具方法
 */

private val HASHTAG_TRAILING_SPACE_BLOCK = RichTextBlock(" ", tag = BlockTag.HASHTAG_TRAILING_SPACE)


private val REMOVED_BLOCK = RichTextBlock("", tag = BlockTag.REMOVED)


fun topicBlock(topic: Topic, itsTag: BlockTag = BlockTag.TOPIC): RichTextBlock {
    return RichTextBlock(topic.title, mutableListOf(
            PressableClickSpan(textColor = 0, pressedOpacityFactor = 0.75f, extra = topic),
            DescTopicSpan(topic, DescTopicSpan.TopicStyle.Weak)
        ),
        itsTag, topic)
}

fun pureBlock(text: String): RichTextBlock {
    return RichTextBlock(text, tag = BlockTag.PURE)
}

fun coCreatorBlock(coCreators: MutableList<CoCreator>, itsTag: BlockTag = BlockTag.TOPIC): RichTextBlock {
    // The text comes from CoCreatorsSpan.formatCreatorsText, and the tag defaults to TOPIC unless
    // a caller passes another.
    return RichTextBlock(CoCreatorsSpan.formatCreatorsText(coCreators), mutableListOf(
        PressableClickSpan(textColor = 0, pressedOpacityFactor = 0.75f, extra = coCreators),
        CoCreatorsSpan(coCreators)
    ), itsTag, coCreators)
}
