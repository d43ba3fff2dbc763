package butterfly.api.common.share.kotlin

/**
 * EntityType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class EntityType(val value: Int) {
    Unknown(0),
    Artwork(1),
    Creation(2),
    User(3);

    companion object {
        /**
         * The constant with this wire number, or null.
         */
        fun fromInt(value: Int): EntityType? = entries.firstOrNull { it.value == value }
    }

}
