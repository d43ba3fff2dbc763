/*
 * Holds what a comment page is opened with: the artwork and its resource, an optional comment or
 * reply to jump to, transition parameters, search context and a creation callback.
 */
package com.fenleza.business.home.comment

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import com.bytedance.assem.arch.extensions.AssemHierarchyData

/**
 * Every property is nullable and defaults to null, so callers name only what they have; equality
 * compares the lambda by reference.
 */
data class CommentPageData(
    val artworkBlockId: Long? = null,
    val artwork: Artwork? = null,
    val artworkResource: ArtworkResource? = null,
    val recommendFrom: String? = null,
    val commentId: Long? = null,
    val replyToReplyId: Long? = null,
    val animParams: ArtworkPanelTransitionParams? = null,
    val searchId: String? = null,
    val searchQuery: String? = null,
    val searchPosition: Int? = null,
    val searchLogId: String? = null,
    val creationDelegate: (() -> Unit)? = null
) : AssemHierarchyData
