package butterfly.api.aigc.creation.kotlin

/**
 * ImageStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ImageStatus(val value: Int) {
    Unknown(0),
    Failed(1),
    Generating(2),
    InQueue(3),
    Pending(4),
    Succeed(5);
}
