package butterfly.message.notice.notice_common.kotlin

/**
 * NoticeType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class NoticeType(val value: Int) {
    Activity(1),
    ArtworkCommented(2),
    ArtworkImageCommented(3),
    ArtworkLiked(4),
    ArtworkReused(5),
    ArtworkReusedUnpublish(6),
    ArtworkReusedV2(7),
    CommentImageReplied(8),
    CommentLiked(9),
    CommentReplied(10),
    GroupPhotoCompleted(11),
    GroupPhotoInvited(12),
    GroupPhotoOffline(13),
    GroupPhotoPublished(14),
    NewFollower(15),
    Penalty(16),
    PromptReused(17),
    PromptReusedV2(18),
    RefImage(19),
    TopicOffline(20);
}
