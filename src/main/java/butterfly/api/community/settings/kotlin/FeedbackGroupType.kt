package butterfly.api.community.settings.kotlin

/**
 * FeedbackGroupType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FeedbackGroupType(val value: Int) {
    FeedArtworkInnerFeedGroupType(1);
}
