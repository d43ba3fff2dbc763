package com.fenleza.business.creation.edition.v3.base.image.viewmodel

/**
 * @Description
 * gender 性别文本
 * hasFace 是否有人脸
 */
data class AIImageDetectResult(
    val gender: String? = null,
    val hasFace: Boolean? = null,
)
