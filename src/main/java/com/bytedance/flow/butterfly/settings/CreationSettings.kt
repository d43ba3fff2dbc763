/*
 * Declares the creation settings contract, whose config property yields a CreationConfig or null.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings

/**
 * 创作配置
 */
@com.bytedance.news.common.settings.api.annotation.a_2(a = "butterfly_creation_settings")
interface CreationSettings:ISettings {
    val config: CreationConfig?
}
