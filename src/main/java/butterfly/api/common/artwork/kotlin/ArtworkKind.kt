package butterfly.api.common.artwork.kotlin

/**
 * ArtworkKind of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkKind(val value: Int) {
    MultiImage(1),
    SingleVideo(2);
}
