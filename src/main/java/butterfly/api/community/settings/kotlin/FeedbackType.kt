package butterfly.api.community.settings.kotlin

/**
 * FeedbackType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FeedbackType(val value: Int) {
    FeedArtworkType(1),
    RecordDeleteType(2);
}
