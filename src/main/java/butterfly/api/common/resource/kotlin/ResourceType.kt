package butterfly.api.common.resource.kotlin

/**
 * ResourceType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ResourceType(val value: Int) {
    Image(1),
    Video(2);
}
