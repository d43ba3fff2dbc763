package butterfly.api.common.review.kotlin

/**
 * ItemType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ItemType(val value: Int) {

}
