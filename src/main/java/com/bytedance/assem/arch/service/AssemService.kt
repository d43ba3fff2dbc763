package com.bytedance.assem.arch.service

/**
 * A service that a host (an activity or an assem) offers to the assems below it, registered under
 * its interface and [serviceKey].
 */
interface AssemService {
    /** Tells apart several services of one interface; null for the only one. */
    fun serviceKey(): String? = null
}
