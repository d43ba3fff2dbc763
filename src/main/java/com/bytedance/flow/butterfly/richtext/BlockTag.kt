/*
 * Tags that classify a RichTextBlock. RichTextBlockFactory sets PURE, TOPIC, REMOVED and
 * HASHTAG_TRAILING_SPACE on the blocks it builds.
 */
package com.bytedance.flow.butterfly.richtext

enum class BlockTag {
    /**
     * 当Block被标记为这个的时候，应该跟随上一个block的尾部
     */
    HASHTAG_TRAILING_SPACE,

    /**
     * 当Block被标记为这个时，意味着这个Block不需要被展示，应该被移除
     */
    REMOVED,

    /**
     * 当Block被标记为这个时，表示其就是普通的文本啥乱糟糟的都没有
     */
    PURE,

    /**
     * 话题块
     */
    TOPIC,

    /**
     * 共同创作者块
     */
    CO_CREATOR,

    /**
     * 自动换行
     */
    WRAP

}
