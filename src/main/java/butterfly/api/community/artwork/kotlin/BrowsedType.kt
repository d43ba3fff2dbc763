package butterfly.api.community.artwork.kotlin

/**
 * BrowsedType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class BrowsedType(val value: Int) {
    PicDetail(1);
}
