package com.fenleza.business.prompt.prompt_impl.theme

/**
 *@Description 等待加载时的占位item
 */
data class ThemeLoadingItem(val value: Unit) : ThemeItem()
