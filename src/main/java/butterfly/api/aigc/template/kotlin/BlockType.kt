package butterfly.api.aigc.template.kotlin

/**
 * BlockType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class BlockType(val value: Int) {

}
