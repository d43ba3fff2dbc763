/*
 * Pairs the publish response with its comment data; either one may be null.
 */
package com.fenleza.business.creation.publish.model

import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Response
import butterfly.api.common.comment.kotlin.CommentData

data class PublishResult(val publishResp : PublishArtWorkV3Response?, val commentData : CommentData?)
