package com.fenleza.business.hybrid.context

/**
 * The hosts whose pages the hybrid container opens without any settings: the app's own domain
 * (the host suffix of TTNetContextImpl) and its subdomains. Settings may add more.
 */
object HostAllowlist {
    val safeHosts: List<String> = listOf("app-domain.example")
}
