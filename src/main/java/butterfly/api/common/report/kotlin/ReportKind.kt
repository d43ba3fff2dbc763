package butterfly.api.common.report.kotlin

/**
 * ReportKind of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class ReportKind(val value: Int) {
    RefImage(1);
}
