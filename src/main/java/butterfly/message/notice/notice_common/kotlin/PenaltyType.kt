package butterfly.message.notice.notice_common.kotlin

/**
 * PenaltyType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class PenaltyType(val value: Int) {
    Artwork(1);
}
