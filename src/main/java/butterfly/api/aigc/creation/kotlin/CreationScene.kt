package butterfly.api.aigc.creation.kotlin

/**
 * CreationScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class CreationScene(val value: Int) {
    Unknown(0),
    EditPage(1),
    EditPageAvatar(2);
}
