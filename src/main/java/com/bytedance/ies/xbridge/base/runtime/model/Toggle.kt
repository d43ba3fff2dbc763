/*
 * Mutable holder for one on/off flag, which starts as false.
 */
package com.bytedance.ies.xbridge.base.runtime.model

class Toggle {
    var enabled: Boolean = false
}
