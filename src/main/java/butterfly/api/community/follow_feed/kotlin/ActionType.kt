package butterfly.api.community.follow_feed.kotlin

/**
 * ActionType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ActionType(val value: Int) {
    Leave(1),
    Refresh(2);
}
