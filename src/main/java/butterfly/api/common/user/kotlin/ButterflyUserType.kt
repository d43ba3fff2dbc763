package butterfly.api.common.user.kotlin

/**
 * ButterflyUserType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ButterflyUserType(val value: Int) {
    CommentBot(1);
}
