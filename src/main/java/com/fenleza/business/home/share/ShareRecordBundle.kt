/*
 * Pairs an optional share record with an optional creation record, both null by default.
 */
package com.fenleza.business.home.share

import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.share.kotlin.ShareRecord

class ShareRecordBundle(
    val shareRecord: ShareRecord? = null,
    val creationRecord: CreationRecord? = null
)
