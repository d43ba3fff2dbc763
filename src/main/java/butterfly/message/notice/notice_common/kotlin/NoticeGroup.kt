package butterfly.message.notice.notice_common.kotlin

/**
 * NoticeGroup of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class NoticeGroup(val value: Int) {
    All(1),
    Comment(2),
    Follower(3),
    GroupPhoto(4),
    Inspire(5),
    Like(6),
    System(7);
}
