/*
 * Pairs a response with the stream its body is read from.
 */
package com.bytedance.forest.model.result

import com.bytedance.forest.model.ForestResponse
import java.io.InputStream

class StreamResult(val response: ForestResponse, val inputStream: InputStream)
