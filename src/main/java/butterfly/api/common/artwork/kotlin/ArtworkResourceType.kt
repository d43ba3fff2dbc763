package butterfly.api.common.artwork.kotlin

/**
 * ArtworkResourceType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkResourceType(val value: Int) {
    Unknown(0),
    ImageResource(1),
    VideoResource(2);
}
