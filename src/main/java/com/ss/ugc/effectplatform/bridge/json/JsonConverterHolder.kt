/*
 * Wraps a single JsonConverter so it can be passed around as one object.
 */
package com.ss.ugc.effectplatform.bridge.json

class JsonConverterHolder(
    val jsonConverter: JsonConverter
)
