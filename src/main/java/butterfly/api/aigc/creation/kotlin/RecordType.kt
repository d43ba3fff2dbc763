package butterfly.api.aigc.creation.kotlin

/**
 * RecordType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class RecordType(val value: Int) {
    GroupPhoto(1);
}
