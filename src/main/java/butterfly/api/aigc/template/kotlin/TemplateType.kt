package butterfly.api.aigc.template.kotlin

/**
 * TemplateType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TemplateType(val value: Int) {

}
