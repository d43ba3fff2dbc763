/*
 * Identifies an entry by sourceId alone: equals and hashCode ignore coverUrl, so two entries with
 * one id count as the same in sets and maps.
 */
package com.ss.android.ugc.playerkit.feedback

class History {

    var sourceId: String = ""
        private set

    var coverUrl: String? = null
        private set

    override fun equals(other: Any?): Boolean = other is History && other.sourceId == sourceId

    override fun hashCode(): Int = sourceId.hashCode()

    override fun toString(): String = "History(sourceID=$sourceId, coverUrl=$coverUrl)"
}
