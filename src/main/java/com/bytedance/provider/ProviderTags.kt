/*
 * Builds tag strings by prefix; a null name yields activity_null or fragment_null.
 */
@file:JvmName("ProviderTags")

package com.bytedance.provider

fun activityTag(name: String?): String {
    return "activity_${name}"
}

fun fragmentTag(name: String?): String {
    return "fragment_${name}"
}
