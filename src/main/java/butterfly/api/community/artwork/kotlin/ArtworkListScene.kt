package butterfly.api.community.artwork.kotlin

/**
 * ArtworkListScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkListScene(val value: Int) {
    Like(1),
    Publish(2);
}
