/*
 * Contract for receiving an SDUIContext and applying a string-encoded property to a target sign.
 */
package com.bytedance.sdui.operation

import com.bytedance.sdui.render.tasm.behavior.SDUIContext

interface StyleOperation {

    fun applyProperty(targetSign: Int, params: String)

    fun setContext(context: SDUIContext)

}
