package butterfly.api.common.control_common.kotlin

/**
 * LimitScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class LimitScene(val value: Int) {
    AvatarCreate(1);
}
