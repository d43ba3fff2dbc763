package butterfly.api.common.reference.kotlin

/**
 * Degree of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class Degree(val value: Int) {
    Low(1),
    Ref(2),
    Same(3);
}
