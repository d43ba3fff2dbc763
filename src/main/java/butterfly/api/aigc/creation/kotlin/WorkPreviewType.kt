package butterfly.api.aigc.creation.kotlin

/**
 * WorkPreviewType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class WorkPreviewType(val value: Int) {

}
