/*
 * Exposes the page's schema model as a read-only property that may be null.
 */
package com.fenleza.business.creation.publish.ability

import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.bytedance.assem.provider.AbilityComponent

/**
 * 获取 schema 相关数据
 */
interface PublishPageAbility : AbilityComponent {
    val schemaModel: PublishActivitySchemaModel?
}
