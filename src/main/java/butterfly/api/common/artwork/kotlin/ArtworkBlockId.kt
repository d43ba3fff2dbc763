package butterfly.api.common.artwork.kotlin

/**
 * The server's fixed artwork block ids: the creation tab's vertical feed and the inspire (UGC) feed.
 * Each constant carries its id as the server sends it in `ArtworkBlock.blockId` (the numbers are
 * not known from the schema: taken in order, after 0 for none).
 */
enum class ArtworkBlockId(val value: Long) {
    CreationFeedBlock(1),
    UgcFeedBlock(2);
}
