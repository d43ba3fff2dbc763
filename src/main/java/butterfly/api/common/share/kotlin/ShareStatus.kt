package butterfly.api.common.share.kotlin

/**
 * ShareStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ShareStatus(val value: Int) {
    Unknown(0),
    Cancelled(1),
    Success(2);
}
