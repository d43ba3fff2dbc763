package butterfly.api.common.scene.kotlin

/**
 * PromptScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class PromptScene(val value: Int) {

}
