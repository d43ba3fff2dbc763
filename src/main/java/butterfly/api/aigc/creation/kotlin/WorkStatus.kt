package butterfly.api.aigc.creation.kotlin

/**
 * WorkStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class WorkStatus(val value: Int) {
    Failed(1),
    Generating(2),
    InQueue(3),
    Succeed(4);
}
