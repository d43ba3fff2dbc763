package butterfly.api.common.reference.kotlin

/**
 * ImageSource of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ImageSource(val value: Int) {
    Unknown(0),
    Empty(1),
    Other(2),
    User(3);
}
