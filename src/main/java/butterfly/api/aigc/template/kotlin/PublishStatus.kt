package butterfly.api.aigc.template.kotlin

/**
 * PublishStatus of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class PublishStatus(val value: Int) {

}
