package com.fenleza.business.prompt.prompt_impl.theme

/**
 *@Description 主题中的一个词语条目
 */
data class ThemeWordItem(
    val wordId:Long = 0,
    val wordContent: String = "",
    val iconUrl: String = "",
    var selected: Boolean = false,
    val needAppendText:Boolean = true,
    // 选中词的外部显示条
    var showOuter:Boolean = false
) : ThemeItem()
