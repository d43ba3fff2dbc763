package butterfly.api.community.settings.kotlin

/**
 * FeedbackOptionType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FeedbackOptionType(val value: Int) {
    // Written: the schema gives no option's name or number. The feed card's "not interested" reasons, then the record
    // delete reasons; the feedback settings (FeedbackConfigManager) give each option one of these numbers.
    NotInterestedArtwork(1),
    NotInterestedAuthor(2),
    NotInterestedTopic(3),
    DeleteLowQuality(4),
    DeleteNotAsExpected(5),
    DeleteDistortedFace(6),
    DeleteWrongStyle(7),
    DeleteOther(8);
}
