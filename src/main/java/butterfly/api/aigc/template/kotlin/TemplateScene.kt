package butterfly.api.aigc.template.kotlin

/**
 * TemplateScene of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TemplateScene(val value: Int) {

}
