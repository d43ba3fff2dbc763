package butterfly.api.common.reference.kotlin

/**
 * FaceGenType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FaceGenType(val value: Int) {
    SelectedAll(1),
    SelectedSingle(2);
}
