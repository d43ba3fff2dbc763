package butterfly.api.aigc.user.kotlin

/**
 * AgeGateStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class AgeGateStatus(val value: Int) {
    Unknown(0),
    Pass(1),
    Reject(2),
    Unset(3);
}
