package butterfly.api.common.share.kotlin

/**
 * ShareArtworkStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ShareArtworkStatus(val value: Int) {

}
