package com.fenleza.business.prompt.prompt_impl.theme

import butterfly.api.common.effect.kotlin.ThemeScene

/**
 *@Description 某个主题场景的“全部”条目
 */
data class ThemeSceneItem(val scene: ThemeScene) : ThemeItem()
