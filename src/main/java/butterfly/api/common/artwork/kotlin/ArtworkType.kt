package butterfly.api.common.artwork.kotlin

/**
 * ArtworkType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkType(val value: Int) {
    Unknown(0),
    Dressing(1),
    GroupPhoto(2),
    ModifyImage(3),
    Outpainting(4),
    Portrait(5),
    Style(6),
    TextPainting(7);
}
