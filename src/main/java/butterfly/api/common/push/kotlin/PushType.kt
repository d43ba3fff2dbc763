package butterfly.api.common.push.kotlin

/**
 * PushType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class PushType(val value: Int) {
    Unknown(0),
    ArtworkDetailPage(1),
    OfficialDigitalAvatarPrompt(2),
    OfficialNewArtwork(3),
    PortraitArtworkCreationResultPage(4);

    companion object {
        /**
         * The constant with this wire number, or null.
         */
        fun fromValue(value: Int): PushType? = entries.firstOrNull { it.value == value }
    }

}
