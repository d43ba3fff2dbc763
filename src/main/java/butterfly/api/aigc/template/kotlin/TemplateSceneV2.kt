package butterfly.api.aigc.template.kotlin

/**
 * TemplateSceneV2 of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class TemplateSceneV2(val value: Int) {

}
