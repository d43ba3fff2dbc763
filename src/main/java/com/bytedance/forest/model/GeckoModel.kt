/*
 * Names a channel bundle; path drops one leading slash, so "app" and "/a.js" give "app/a.js".
 */
package com.bytedance.forest.model

data class GeckoModel(var accessKey: String, var channel: String, var bundle: String) {
    val isValid: Boolean
        get() = channel.isNotBlank() && bundle.isNotBlank()

    val path: String
        get() = "$channel/${bundle.removePrefix("/")}"
}
