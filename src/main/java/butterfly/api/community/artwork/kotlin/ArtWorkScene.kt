package butterfly.api.community.artwork.kotlin

/**
 * ArtWorkScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtWorkScene(val value: Int) {
    Home(1),
    SingleBlock(2);
}
