package butterfly.api.aigc.creation.kotlin

/**
 * RecordType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class RecordType(val value: Int) {
    // Any record that is no group photo: a record's type is never null (CreationRecord).
    Normal(0),
    GroupPhoto(1);
}
