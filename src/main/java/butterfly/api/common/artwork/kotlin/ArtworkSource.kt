package butterfly.api.common.artwork.kotlin

/**
 * ArtworkSource of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkSource(val value: Int) {
    // An artwork a user made, not an official one: an artwork's source is never null (ArtworkBaseInfo).
    User(0),
    Official(1);
}
