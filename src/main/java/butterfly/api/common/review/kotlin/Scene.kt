package butterfly.api.common.review.kotlin

/**
 * Scene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class Scene(val value: Int) {

}
