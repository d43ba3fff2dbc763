package com.bytedance.flow.butterfly.creation.entity

import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.fly.roma.AvatarParams

/**
 * 参考图信息
 */
data class AvatarReferImage (
    val image: Image,
    val degree: Degree,
    /** 参考图在哪些形象上生效 */
    val avatar: List<AvatarParams>? = null,
)
