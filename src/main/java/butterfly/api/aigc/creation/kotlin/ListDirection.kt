package butterfly.api.aigc.creation.kotlin

/**
 * ListDirection of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ListDirection(val value: Int) {
    ToHistory(1);
}
