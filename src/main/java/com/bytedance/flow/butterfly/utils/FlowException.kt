/*
 * A base IOException that callers can subclass, with a message and an optional cause.
 */
package com.bytedance.flow.butterfly.utils

import java.io.IOException

open class FlowException : IOException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
