/*
 * Wraps a caller's cert, scopes, entry name and code into a MetricParser, adding the BPEA entry
 * category type and the fixed "Collect" string; JvmName lets Java call create as a static method
 * of EntryFactory.
 */
@file:JvmName("EntryFactory")

package com.bytedance.bpea.entry.media

import com.bytedance.bpea.basics.Cert
import com.bytedance.bpea.basics.EntryCategory
import com.bytedance.bpea.basics.MetricParser

fun create(cert: Cert, scopes: Array<String>, entryName: String, code: Int): MetricParser {
    return build(cert, scopes, entryName, code)
}


private fun build(cert: Cert, scopes: Array<String>, entryName: String, code: Int): MetricParser {

    // The constructor takes entryName before scopes, unlike create's parameter order, so the
    // arguments must stay in this order.
    return MetricParser(
        cert,
        entryName,
        scopes,
        EntryCategory.BPEA_ENTRY.type,
        "Collect",
        code)
}
