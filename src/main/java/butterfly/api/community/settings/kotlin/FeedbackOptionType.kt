package butterfly.api.community.settings.kotlin

/**
 * FeedbackOptionType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class FeedbackOptionType(val value: Int) {

}
