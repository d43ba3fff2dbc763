package com.bytedance.flow.butterfly.statemachine

import android.os.Message

/** A state of a [CommandHandler]; its callbacks run on the machine's thread. */
abstract class BaseState(sm: CommandHandler) {

    val machine: CommandHandler = sm

    val stateMachine: CommandHandler get() = machine

    open fun onEnter() {}

    open fun onExit() {}

    /** True when the message is handled here; false hands it to the parent state. */
    open fun handleMessage(message: Message?): Boolean = false
}
