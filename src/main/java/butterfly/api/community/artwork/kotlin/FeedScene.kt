package butterfly.api.community.artwork.kotlin

/**
 * FeedScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FeedScene(val value: Int) {
    CreationTab(1);
}
