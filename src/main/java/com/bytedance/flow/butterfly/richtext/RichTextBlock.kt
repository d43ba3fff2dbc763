package com.bytedance.flow.butterfly.richtext

/**
 * 富文本中的一个块
 * 实际展示的内容，保存在[text]上
 * 作用于该块的span列表存放在[spans]上
 * [tag]为块的类型标签
 * [extra]则存放业务可扩展的数据，比如话题块的extra为对应的topic
 */
data class RichTextBlock(
        val text: String,
        val spans: MutableList<Any> = kotlin.collections.ArrayList(),
        val tag: BlockTag? = null,
        val extra: Any? = null
)
