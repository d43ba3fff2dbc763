package butterfly.api.common.resource.kotlin

/**
 * ImageOrigin of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ImageOrigin(val value: Int) {
    UserUpload(1);
}
