/*
 * Adds ReferenceImage extensions: one takes a locally updated image from IRefDeclareService, and
 * one tests for the Ref degree.
 */
package com.bytedance.flow.butterfly.service

import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.ReferenceImage
import com.bytedance.news.common.service.manager.locator.ServiceLocator

// 优先返回本地更新过的引用图，没有则返回自身
fun ReferenceImage.refreshLocalImage(): ReferenceImage =
    ServiceLocator.getService(IRefDeclareService::class)?.updateRefImgByLocal(this) ?: this

/**
 * A null receiver gives false.
 */
fun ReferenceImage?.isRefDegree(): Boolean {
    return this?.degree == Degree.Ref
}
