/*
 * Declares one call that asks for the theme list of a scene.
 */
package com.fenleza.business.prompt.prompt_impl.widget

import butterfly.api.common.effect.kotlin.ThemeScene

/**
 * 主题拉取接口
 */
interface ThemeListFetcher {
    fun fetchThemeList(scene: ThemeScene, playImmediate: Long? = null)
}
