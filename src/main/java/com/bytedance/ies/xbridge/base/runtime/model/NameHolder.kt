/*
 * Mutable holder for one optional name, which stays null until assigned.
 */
package com.bytedance.ies.xbridge.base.runtime.model

class NameHolder {
    var name: String? = null
}
