/*
 * Three-way expand permission; UNDEFINED is the default used by RecordHistoryExpandData.
 */
package com.fenleza.business.profile.record.detail.model

enum class AllowExpandType {
    YES,
    NO,
    UNDEFINED
}
