/*
 * Implements Logger2 by passing each tag and message unchanged to LLog, with info going to e, warn
 * to f and error to g.
 */
package com.bytedance.ies.xelement.common

import com.zenlafen.tasm.base.LLog

class LLogLogger: Logger2 {
    override fun info(
        tag: String?,
        msg: String?
    ) {
        LLog.e(tag, msg)
    }

    override fun warn(
        tag: String?,
        msg: String?
    ) {
        LLog.f(tag, msg)
    }

    override fun error(
        tag: String?,
        msg: String?
    ) {
        LLog.g(tag, msg)
    }

}
