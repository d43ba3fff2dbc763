package butterfly.api.community.feed.kotlin

/**
 * FeedScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FeedScene(val value: Int) {
    CommunityImmersionTab(1),
    CommunityTab(2);
}
