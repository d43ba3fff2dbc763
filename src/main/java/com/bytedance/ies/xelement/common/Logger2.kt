/*
 * Declares three log levels, each taking a nullable tag and message.
 */
package com.bytedance.ies.xelement.common

interface Logger2 {
    fun info(tag: String?, msg: String?)
    fun warn(tag: String?, msg: String?)
    fun error(tag: String?, msg: String?)
}
