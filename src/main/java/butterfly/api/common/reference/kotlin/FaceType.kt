package butterfly.api.common.reference.kotlin

/**
 * FaceType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FaceType(val value: Int) {
    Unknown(0),
    Multi(1),
    Single(2);
}
