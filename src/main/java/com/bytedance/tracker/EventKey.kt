/*
 * Value key that pairs an event name with a tag, so Tracker can match each start to its end
 * separately per tag.
 */
package com.bytedance.tracker

class EventKey(
    private val event: String,
    private val tag: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventKey) return false

        if (event != other.event) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        // The 31-multiplier combination gives equal hashes for equal event and tag, as the map
        // lookup in Tracker requires.
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventKey(event=$event, tag=$tag)"
    }
}
