/*
 * Serializable dialog behavior: the keyboard auto-shows by default, and the cache key defaults to
 * null.
 */
package com.fenleza.business.prompt.widget

import java.io.Serializable

data class LogicConfig(
    val autoShowKeyboard: Boolean = true,
    val autoCacheTextKey: String? = null
) : Serializable
