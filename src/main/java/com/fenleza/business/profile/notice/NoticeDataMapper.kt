/*
 * Flattens a possibly null Notice into a new string-keyed map of report parameters, and exposes
 * the sender uid and user type lookups on their own. toMap writes a fixed set of keys, and most
 * are filled by a helper that switches on noticeType and reads the matching sub-message under
 * noticeMsg. Any unmatched type or null link collapses to 0, "" or null instead of failing.
 * Invitation and comment keys depend on the notice type. The NoticeDataMapper object only forwards
 * to these top-level functions under other names.
 */
package com.fenleza.business.profile.notice

import butterfly.message.notice.notice_common.kotlin.Notice
import butterfly.message.notice.notice_common.kotlin.NoticeType

/**
 * Collects the report parameters of a notice into a map.
 */
fun toMap(notice: Notice?): HashMap<String, Any?> {
    // A fresh map per call; every key below except invitation_id is written even for a null
    // notice, so readers can rely on the keys existing, with null id and time values and 0 or ""
    // from the helpers.
    val map = HashMap<String, Any?>()
    map["notice_id"] = notice?.noticeId
    // Stores the enum's value rather than the enum itself, so the map holds plain data; a null
    // notice or type gives null.
    map["notice_type"] = notice?.noticeType?.value
    map["create_time"] = notice?.createTime
    map["sender_uid"] = getSenderUid(notice)
    // Encoded as 1 or 0 rather than a boolean; a null notice or a null hasRead both give 0.
    map["has_read"] = if (notice?.hasRead == true) 1 else 0
    map["read_time"] = notice?.readTime
    map["artwork_id"] = getArtworkId(notice)
    map["biz_scene"] = getBizSceneValue(notice)
    // message_content and message_size come from two helpers with the same type branches, so
    // message_size always equals the length of message_content, and both are empty or 0 when the
    // content is absent.
    map["message_content"] = getMessageContent(notice)
    map["message_size"] = getMessageSize(notice)
    map["user_type"] = getSenderUserType(notice)
    map["comment_type"] = getCommentType(notice)
    // The equality can only be true when notice is non-null, which lets the next line use notice
    // without a safe call; for every other type invitation_id is left out of the map rather than
    // set to null.
    if (notice?.noticeType == NoticeType.GroupPhotoInvited) {
        val message = notice.noticeMsg.groupPhotoInvitedNotice
        // A missing sub-message reports 0L, not null.
        map["invitation_id"] = message?.inviteId ?: 0L
    }
    // Completed notices read the same key from groupPhotoInviteId, so both group photo types share
    // invitation_id.
    if (notice?.noticeType == NoticeType.GroupPhotoCompleted) {
        val message = notice.noticeMsg.groupPhotoCompletedNotice
        map["invitation_id"] = message?.groupPhotoInviteId ?: 0L
    }
    // Runs last and always adds the three comment keys, null unless the type is one of the two
    // image comment types.
    putCommentFields(notice, map)
    return map
}

/**
 * Gathers comment id, first image URL and referenced artwork for the image comment types into
 * locals, then writes all three keys once, so every path, including a null notice that falls to
 * the else branch, leaves the same keys.
 */
private fun putCommentFields(notice: Notice?, map: MutableMap<String, Any?>) {
    val msg = notice?.noticeMsg
    var commentId: Long? = null
    var imageUrl: String? = null
    var refArtworkId: Long? = null
    when (notice?.noticeType) {
        NoticeType.ArtworkImageCommented -> {
            val n = msg?.artworkImageCommentedNotice
            commentId = n?.commentId
            // Only the first image counts; an empty or null image list gives a null URL.
            imageUrl = n?.imageList?.firstOrNull()?.webUrl
            refArtworkId = n?.artworkId
        }
        NoticeType.CommentImageReplied -> {
            val n = msg?.commentImageRepliedNotice
            // Replies report originCommentId, not a commentId field, as comment_id.
            commentId = n?.originCommentId
            imageUrl = n?.imageList?.firstOrNull()?.webUrl
            refArtworkId = n?.artworkId
        }
        else -> {}
    }
    map["comment_id"] = commentId
    map["comment_image_url"] = imageUrl
    map["comment_ref_artwork_id"] = refArtworkId
}

/**
 * Picks triggerUser.userId from the sub-message that matches noticeType; the trailing elvis turns
 * an unlisted type, a null notice, a missing sub-message or a missing trigger user into 0. For
 * example an ArtworkLiked notice whose artworkLikedNotice has no triggerUser yields 0, not null.
 */
fun getSenderUid(notice: Notice?): Long {
    val msg = notice?.noticeMsg
    return when(notice?.noticeType) {
        NoticeType.Activity -> {
            msg?.activityNotice?.triggerUser?.userId
        }
        NoticeType.Penalty -> {
            msg?.penaltyNotice?.triggerUser?.userId
        }
        NoticeType.NewFollower -> {
            msg?.newFollowerNotice?.triggerUser?.userId
        }
        NoticeType.ArtworkLiked -> {
            msg?.artworkLikedNotice?.triggerUser?.userId
        }
        NoticeType.CommentLiked -> {
            msg?.commentLikedNotice?.triggerUser?.userId
        }
        NoticeType.ArtworkCommented -> {
            msg?.artworkCommentedNotice?.triggerUser?.userId
        }
        NoticeType.CommentReplied -> {
            msg?.commentRepliedNotice?.triggerUser?.userId
        }
        NoticeType.ArtworkReused -> {
            msg?.artworkReusedNotice?.triggerUser?.userId
        }
        NoticeType.PromptReused -> {
            msg?.promptReusedNotice?.triggerUser?.userId
        }
        NoticeType.TopicOffline -> {
            msg?.topicOfflineNotice?.triggerUser?.userId
        }
        NoticeType.ArtworkReusedUnpublish -> {
            msg?.artworkReusedUnpublishNotice?.triggerUser?.userId
        }
        NoticeType.RefImage -> {
            msg?.refImageNotice?.triggerUser?.userId
        }
        NoticeType.ArtworkReusedV2 -> {
            msg?.artworkReusedNoticeV2?.triggerUser?.userId
        }
        NoticeType.PromptReusedV2 -> {
            msg?.promptReusedNoticeV2?.triggerUser?.userId
        }
        NoticeType.ArtworkImageCommented -> {
            msg?.artworkImageCommentedNotice?.triggerUser?.userId
        }
        NoticeType.CommentImageReplied -> {
            msg?.commentImageRepliedNotice?.triggerUser?.userId
        }
        NoticeType.GroupPhotoCompleted -> {
            msg?.groupPhotoCompletedNotice?.triggerUser?.userId
        }
        NoticeType.GroupPhotoPublished -> {
            msg?.groupPhotoPublishedNotice?.triggerUser?.userId
        }
        NoticeType.GroupPhotoInvited -> {
            msg?.groupPhotoInvitedNotice?.triggerUser?.userId
        }

        NoticeType.GroupPhotoOffline -> {
            msg?.groupPhotoOfflineNotice?.triggerUser?.userId
        }
        else -> {
            null
        }
    } ?: 0
}


/**
 * Same branches as getSenderUid, reading butterflyUserType from the trigger user instead; every
 * unmatched or missing case returns 0, so 0 cannot be told apart from a real type value of 0.
 */
fun getSenderUserType(notice: Notice?): Long {
    val msg = notice?.noticeMsg
    return when(notice?.noticeType) {
        NoticeType.Activity -> {
            msg?.activityNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.Penalty -> {
            msg?.penaltyNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.NewFollower -> {
            msg?.newFollowerNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.ArtworkLiked -> {
            msg?.artworkLikedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.CommentLiked -> {
            msg?.commentLikedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.ArtworkCommented -> {
            msg?.artworkCommentedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.CommentReplied -> {
            msg?.commentRepliedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.ArtworkReused -> {
            msg?.artworkReusedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.PromptReused -> {
            msg?.promptReusedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.TopicOffline -> {
            msg?.topicOfflineNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.ArtworkReusedUnpublish -> {
            msg?.artworkReusedUnpublishNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.RefImage -> {
            msg?.refImageNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.ArtworkReusedV2 -> {
            msg?.artworkReusedNoticeV2?.triggerUser?.butterflyUserType
        }
        NoticeType.PromptReusedV2 -> {
            msg?.promptReusedNoticeV2?.triggerUser?.butterflyUserType
        }
        NoticeType.ArtworkImageCommented -> {
            msg?.artworkImageCommentedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.CommentImageReplied -> {
            msg?.commentImageRepliedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.GroupPhotoCompleted -> {
            msg?.groupPhotoCompletedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.GroupPhotoPublished -> {
            msg?.groupPhotoPublishedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.GroupPhotoInvited -> {
            msg?.groupPhotoInvitedNotice?.triggerUser?.butterflyUserType
        }
        NoticeType.GroupPhotoOffline -> {
            msg?.groupPhotoOfflineNotice?.triggerUser?.butterflyUserType
        }
        else -> {
            null
        }
    } ?: 0
}

/**
 * Ignores noticeType and tests the sub-messages in a fixed order, reply images first. A notice
 * whose commentImageRepliedNotice holds one image gives "image" even if
 * artworkImageCommentedNotice also has images; with no image in either the result is null.
 */
private fun getCommentType(notice: Notice?): String? {
    val msg = notice?.noticeMsg
    return when {
        msg?.commentImageRepliedNotice?.imageList?.firstOrNull() != null -> "image"
        msg?.artworkImageCommentedNotice?.imageList?.firstOrNull() != null -> "artwork"
        else -> null
    }
}

/**
 * Reads the same content field as getMessageContent for each type and returns its String.length,
 * which counts UTF-16 units: "hello" gives 5 and one emoji outside the basic plane gives 2.
 * Unmatched or missing content gives 0.
 */
private fun getMessageSize(notice: Notice?): Int {
    val msg = notice?.noticeMsg
    return when(notice?.noticeType) {
        NoticeType.Activity -> {
            msg?.activityNotice?.content?.length
        }
        NoticeType.Penalty -> {
            msg?.penaltyNotice?.content?.length
        }
        NoticeType.NewFollower -> {
            msg?.newFollowerNotice?.content?.length
        }
        NoticeType.ArtworkLiked -> {
            msg?.artworkLikedNotice?.content?.length
        }
        NoticeType.CommentLiked -> {
            msg?.commentLikedNotice?.content?.length
        }
        NoticeType.ArtworkCommented -> {
            msg?.artworkCommentedNotice?.content?.length
        }
        NoticeType.CommentReplied -> {
            msg?.commentRepliedNotice?.content?.length
        }
        NoticeType.ArtworkReused -> {
            msg?.artworkReusedNotice?.content?.length
        }
        NoticeType.PromptReused -> {
            msg?.promptReusedNotice?.content?.length
        }
        NoticeType.TopicOffline -> {
            msg?.topicOfflineNotice?.content?.length
        }
        NoticeType.ArtworkReusedUnpublish -> {
            msg?.artworkReusedUnpublishNotice?.content?.length
        }
        NoticeType.RefImage -> {
            msg?.refImageNotice?.content?.length
        }
        NoticeType.ArtworkReusedV2 -> {
            msg?.artworkReusedNoticeV2?.content?.length
        }
        NoticeType.PromptReusedV2 -> {
            msg?.promptReusedNoticeV2?.content?.length
        }
        NoticeType.ArtworkImageCommented -> {
            msg?.artworkImageCommentedNotice?.content?.length
        }
        NoticeType.CommentImageReplied -> {
            msg?.commentImageRepliedNotice?.content?.length
        }
        NoticeType.GroupPhotoCompleted -> {
            msg?.groupPhotoCompletedNotice?.content?.length
        }
        NoticeType.GroupPhotoPublished -> {
            msg?.groupPhotoPublishedNotice?.content?.length
        }
        NoticeType.GroupPhotoInvited -> {
            msg?.groupPhotoInvitedNotice?.content?.length
        }
        NoticeType.GroupPhotoOffline -> {
            msg?.groupPhotoOfflineNotice?.content?.length
        }
        else -> {
            null
        }
    } ?: 0
}

/**
 * Returns the content of the sub-message that matches noticeType, falling back to an empty string
 * rather than null so message_content is never null.
 */
private fun getMessageContent(notice: Notice?): String {
    val msg = notice?.noticeMsg
    return when(notice?.noticeType) {
        NoticeType.Activity -> {
            msg?.activityNotice?.content
        }
        NoticeType.Penalty -> {
            msg?.penaltyNotice?.content
        }
        NoticeType.NewFollower -> {
            msg?.newFollowerNotice?.content
        }
        NoticeType.ArtworkLiked -> {
            msg?.artworkLikedNotice?.content
        }
        NoticeType.CommentLiked -> {
            msg?.commentLikedNotice?.content
        }
        NoticeType.ArtworkCommented -> {
            msg?.artworkCommentedNotice?.content
        }
        NoticeType.CommentReplied -> {
            msg?.commentRepliedNotice?.content
        }
        NoticeType.ArtworkReused -> {
            msg?.artworkReusedNotice?.content
        }
        NoticeType.PromptReused -> {
            msg?.promptReusedNotice?.content
        }
        NoticeType.TopicOffline -> {
            msg?.topicOfflineNotice?.content
        }
        NoticeType.ArtworkReusedUnpublish -> {
            msg?.artworkReusedUnpublishNotice?.content
        }
        NoticeType.RefImage -> {
            msg?.refImageNotice?.content
        }
        NoticeType.ArtworkReusedV2 -> {
            msg?.artworkReusedNoticeV2?.content
        }
        NoticeType.PromptReusedV2 -> {
            msg?.promptReusedNoticeV2?.content
        }
        NoticeType.ArtworkImageCommented -> {
            msg?.artworkImageCommentedNotice?.content
        }
        NoticeType.CommentImageReplied -> {
            msg?.commentImageRepliedNotice?.content
        }
        NoticeType.GroupPhotoCompleted -> {
            msg?.groupPhotoCompletedNotice?.content
        }
        NoticeType.GroupPhotoPublished -> {
            msg?.groupPhotoPublishedNotice?.content
        }
        NoticeType.GroupPhotoInvited -> {
            msg?.groupPhotoInvitedNotice?.content
        }
        NoticeType.GroupPhotoOffline -> {
            msg?.groupPhotoOfflineNotice?.content
        }
        else -> {
            null
        }
    } ?: ""
}

/**
 * Only GroupPhotoInvited notices carry a scene; every other type, a null notice, a missing
 * sub-message or a null bizScene keeps the initial 0.
 */
private fun getBizSceneValue(notice: Notice?): Int {
    var value = 0
    if (notice?.noticeType == NoticeType.GroupPhotoInvited) {
        val message = notice.noticeMsg?.groupPhotoInvitedNotice
        value = message?.bizScene?.value ?: 0
    }
    return value
}

/**
 * Maps each type to the artwork field its sub-message carries; Activity, NewFollower,
 * TopicOffline, ArtworkReusedUnpublish and RefImage have no branch, so they, like nulls, report 0.
 */
private fun getArtworkId(notice: Notice?): Long {
    val msg = notice?.noticeMsg
    return when(notice?.noticeType) {
        NoticeType.Penalty -> {
            msg?.penaltyNotice?.artworkId
        }
        NoticeType.ArtworkLiked -> {
            msg?.artworkLikedNotice?.artworkId
        }
        NoticeType.CommentLiked -> {
            msg?.commentLikedNotice?.artworkId
        }
        NoticeType.ArtworkCommented -> {
            msg?.artworkCommentedNotice?.artworkId
        }
        NoticeType.CommentReplied -> {
            msg?.commentRepliedNotice?.artworkId
        }
        NoticeType.ArtworkReused -> {
            // The reused types (ArtworkReused, PromptReused and their V2 forms) report
            // newArtworkId, not an artworkId field.
            msg?.artworkReusedNotice?.newArtworkId
        }
        NoticeType.PromptReused -> {
            msg?.promptReusedNotice?.newArtworkId
        }
        NoticeType.ArtworkReusedV2 -> {
            msg?.artworkReusedNoticeV2?.newArtworkId
        }
        NoticeType.PromptReusedV2 -> {
            msg?.promptReusedNoticeV2?.newArtworkId
        }
        NoticeType.ArtworkImageCommented -> {
            msg?.artworkImageCommentedNotice?.artworkId
        }
        NoticeType.CommentImageReplied -> {
            msg?.commentImageRepliedNotice?.artworkId
        }
        NoticeType.GroupPhotoCompleted -> {
            msg?.groupPhotoCompletedNotice?.artworkId
        }
        NoticeType.GroupPhotoPublished -> {
            msg?.groupPhotoPublishedNotice?.artworkId
        }
        NoticeType.GroupPhotoInvited -> {
            msg?.groupPhotoInvitedNotice?.artworkId
        }
        NoticeType.GroupPhotoOffline -> {
            msg?.groupPhotoOfflineNotice?.artworkId
        }
        else -> {
            null
        }
    } ?: 0
}

/**
 * The mapper under the name its callers use. The event parameters are the notice's report map;
 * the user type is the sender's, and a comment's author is the notice's sender.
 */
object NoticeDataMapper {
    /**
     * The fully qualified name is needed because a plain toMap(notice) here would resolve to this
     * member and call itself forever; the same holds for the other forwarding members below.
     */
    fun toMap(notice: Notice?): HashMap<String, Any?> = com.fenleza.business.profile.notice.toMap(notice)
    /**
     * Each call builds a new map, so callers may change the result freely.
     */
    fun buildEventParams(notice: Notice?): HashMap<String, Any?> = toMap(notice)
    fun getSenderUid(notice: Notice?): Long = com.fenleza.business.profile.notice.getSenderUid(notice)
    fun getCommentAuthorUid(notice: Notice?): Long = getSenderUid(notice)
    fun getSenderUserType(notice: Notice?): Long = com.fenleza.business.profile.notice.getSenderUserType(notice)
    fun getUserType(notice: Notice?): Long = getSenderUserType(notice)
}
