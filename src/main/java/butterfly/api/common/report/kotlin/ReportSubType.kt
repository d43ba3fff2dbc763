package butterfly.api.common.report.kotlin

/**
 * ReportSubType of the server's schema: the reason of a reference-image report. The numbers are the
 * types of the reasons that the complaint page lists (the settings' `record_sub_type`; by default 200
 * the source needs updating, 201 the artwork should be taken down, 202 others).
 */
enum class ReportSubType(val value: Int) {
    Unknown(0),
    RefImageNeedUpdateSource(200),
    RefImageNeedOfflineArtwork(201),
    RefImageOthers(202);

    companion object {
        /**
         * The constant with this wire number, or null.
         */
        fun fromValue(value: Int): ReportSubType? = entries.firstOrNull { it.value == value }
    }

}
