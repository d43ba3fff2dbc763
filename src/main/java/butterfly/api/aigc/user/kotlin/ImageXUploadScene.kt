package butterfly.api.aigc.user.kotlin

/**
 * ImageXUploadScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ImageXUploadScene(val value: Int) {

}
