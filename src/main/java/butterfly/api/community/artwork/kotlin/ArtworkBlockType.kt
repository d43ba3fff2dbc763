package butterfly.api.community.artwork.kotlin

/**
 * ArtworkBlockType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkBlockType(val value: Int) {
    Unknown(0);
}
