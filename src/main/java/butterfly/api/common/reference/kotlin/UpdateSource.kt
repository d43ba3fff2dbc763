package butterfly.api.common.reference.kotlin

/**
 * UpdateSource of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class UpdateSource(val value: Int) {
    Backend(1),
    Review(2);
}
