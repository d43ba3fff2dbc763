package com.bytedance.ies.xelement.api

import java.io.InputStream

/** The host's way to fetch a resource's bytes by url (e.g. through its resource loader). */
interface Fetcher {
    fun fetch(url: String): InputStream
}
