package com.bytedance.forest.model.segment

/** A run of bytes read from a store: [length] bytes of [bytes] from [offset]. */
class ByteSegment(val bytes: ByteArray, val offset: Int, val length: Int)
