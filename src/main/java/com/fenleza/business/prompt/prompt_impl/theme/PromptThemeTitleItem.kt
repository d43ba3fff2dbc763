package com.fenleza.business.prompt.prompt_impl.theme

/**
 *@Description 主题中的一行标题
 */
data class ThemeTitleItem(val content: String = "") : ThemeItem()
