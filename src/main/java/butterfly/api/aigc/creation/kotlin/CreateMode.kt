package butterfly.api.aigc.creation.kotlin

/**
 * CreateMode of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class CreateMode(val value: Int) {
    AutoCreate(1),
    CreateMore(2);
}
