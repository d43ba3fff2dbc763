package butterfly.message.notice.frontier_common.kotlin

/**
 * MessageType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class MessageType(val value: Int) {
    CreationResult(1),
    InboxNotice(2),
    PushNoti(3);
}
