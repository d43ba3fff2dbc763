package com.bytedance.bpea.basics

/**
 * One privacy-sensitive call: who makes it (cert), which entry and scopes it touches, and its code.
 */
class MetricParser(
    val cert: Cert,
    val entryName: String,
    val scopes: Array<String>,
    val category: Int,
    val action: String,
    val code: Int,
)
