package butterfly.api.common.incentive_benefit.kotlin

/**
 * BizType of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class BizType(val value: Int) {
    UnwatermarkedDownloadDownload(1);
}
