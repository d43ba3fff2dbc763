package butterfly.api.common.artwork.kotlin

/**
 * ArtworkStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ArtworkStatus(val value: Int) {
    // A public artwork that anyone may see: an artwork's status is never null (ArtworkBaseInfo).
    Public(0),
    BackendPrivate(1),
    ReviewPrivate(2);
}
