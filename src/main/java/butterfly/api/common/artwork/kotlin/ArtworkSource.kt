package butterfly.api.common.artwork.kotlin

/**
 * ArtworkSource of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkSource(val value: Int) {
    Official(1);
}
