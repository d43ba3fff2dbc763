/*
 * Derives a resource count and two kind checks from an Artwork; missing base info counts as zero
 * resources and matches no kind.
 */
package com.bytedance.flow.butterfly.artwork

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkKind
import butterfly.api.common.artwork.kotlin.ArtworkResourceType

import com.bytedance.frameworks.apm.trace.MethodCollector

val Artwork.resourceCount: Int
    get() = MethodCollector.i(5842).let {
        (baseInfo?.resourceCount ?: 0).also { _ ->
            MethodCollector.o(5842)
        }
    }

/**
 * 是否是多图
 */
fun Artwork.isMultiImage(hasAtLeastTwo: Boolean = true) =
        MethodCollector.i(5876).let {
            (baseInfo?.kind == ArtworkKind.MultiImage && (!hasAtLeastTwo || resourceCount > 1)).also { _ ->
                MethodCollector.o(5876)
            }
        }

/**
 * 是否是单个视频
 */
fun Artwork.isSingleVideo(): Boolean =
        MethodCollector.i(5915).let {
            (baseInfo?.kind == ArtworkKind.SingleVideo && resourceList?.firstOrNull()?.type == ArtworkResourceType.VideoResource).also { _ ->
                MethodCollector.o(5915)
            }
        }
