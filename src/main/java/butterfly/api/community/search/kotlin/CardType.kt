package butterfly.api.community.search.kotlin

/**
 * CardType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class CardType(val value: Int) {

}
