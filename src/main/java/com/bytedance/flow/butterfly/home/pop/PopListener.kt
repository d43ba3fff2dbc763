/*
 * Listener whose show and dismiss hooks do nothing unless overridden.
 */
package com.bytedance.flow.butterfly.home.pop

open class PopListener {
    open fun onShow(){}
    open fun onDismiss(){}
}
