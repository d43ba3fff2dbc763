/*
 * Defines the error type that workflow nodes raise. It holds a numeric code, a message and an
 * optional cause. The companion builds the common cases with fixed codes: 101 for inputs and input
 * size, 102 for widgets, 3 for a missing cache manager and 100 for running errors. Every factory
 * puts the node's type first, so for type T, invalidInputs gives "T inputs invalidate: msg".
 */
package com.bytedance.flow.butterfly.digitavatar.errors

import com.bytedance.flow.butterfly.digitavatar.nodes.BaseNodeImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.NamedValue
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeInput

class WorkflowException : Exception {
    private val errorCode: Int
    private val errorMsg: String
    private val throwable: Throwable?

    constructor(errorCode: Int, errorMsg: String) : super(errorMsg) {
        this.errorCode = errorCode
        this.errorMsg = errorMsg
        throwable = null
    }

    /**
     * Also hands the cause to Exception so stack traces chain it; the two-argument constructor
     * leaves throwable null.
     */
    constructor(errorCode: Int, errorMsg: String, throwable: Throwable) : super(errorMsg, throwable) {
        this.errorCode = errorCode
        this.errorMsg = errorMsg
        this.throwable = throwable
    }

    /**
     * Returns "CustomMsg = " plus the message. When a cause exists, its message is added on a new
     * line, because trimIndent strips the literal's indentation and its blank first and last
     * lines. A cause without a message shows as "null".
     */
    fun describe(): String {
        var msg: String? = "CustomMsg = $errorMsg"
        if (throwable != null) {
            msg += """
     
     Throwable msg = ${throwable.message}
     """.trimIndent()
        }
        return msg!!
    }

    companion object {
        fun invalidInputs(baseNodeImpl: BaseNodeImpl, msg: String = ""): WorkflowException {
            return WorkflowException(
                101,
                "${baseNodeImpl.type} inputs invalidate: $msg"
            )
        }

        fun invalidWidget(baseNodeImpl: BaseNodeImpl, widget: NamedValue<*>): WorkflowException {
            // Delegates to invalidWidgets, so the code is 102 and the widget name follows the type
            // prefix.
            return invalidWidgets(baseNodeImpl, "${widget.name} widget invalidate")
        }

        fun invalidWidgets(baseNodeImpl: BaseNodeImpl, msg: String): WorkflowException {
            return WorkflowException(
                102,
                "${baseNodeImpl.type} widgets invalidate: $msg"
            )
        }

        fun invalidInput(baseNodeImpl: BaseNodeImpl, input: NodeInput<*>): WorkflowException {
            return invalidInputs(baseNodeImpl, "${input.bfType.typeName}.value == null")
        }
        fun invalidInputSize(baseNodeImpl: BaseNodeImpl, msg: String): WorkflowException {
            return WorkflowException(
                101,
                "${baseNodeImpl.type} inputs size invalidate: $msg"
            )
        }

        fun cacheManagerNull(baseNodeImpl: BaseNodeImpl, msg: String? = null): WorkflowException {
            var message = "${baseNodeImpl.type} cacheManager null"
            // Adds " : msg" only for a non-null, non-empty msg; with type T and msg "x" the result
            // is "T cacheManager null : x".
            if (!msg.isNullOrEmpty()) {
                message += " : $msg"
            }
            return WorkflowException(
                3,
                message
            )
        }

        fun runningError(baseNodeImpl: BaseNodeImpl, msg: String): WorkflowException {
            return WorkflowException(
                100,
                "${baseNodeImpl.type} running error: $msg"
            )
        }
    }

}
