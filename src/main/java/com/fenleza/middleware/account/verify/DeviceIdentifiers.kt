/*
 * Supplies three identifiers straight from AppLog on every call, without caching.
 */
package com.fenleza.middleware.account.verify

import com.bytedance.applog.AppLog
import com.bytedance.bdturing.a_2

class DeviceIdentifiers: a_2() {
    override fun a(): String {
        return AppLog.j()
    }

    override fun b(): String {
        return AppLog.k()
    }

    override fun c(): String {
        return AppLog.p()
    }

}
