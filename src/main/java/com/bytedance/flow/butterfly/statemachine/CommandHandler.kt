package com.bytedance.flow.butterfly.statemachine

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

/**
 * A hierarchical state machine that handles its messages on its own thread, named [name]. A
 * message goes to the current state; one that the state leaves unhandled goes up to its parent,
 * and so on to the root. A transition asked for while a message is handled takes place once that
 * message is done: the states up to the common ancestor are left, and those down to the target
 * are entered.
 */
open class CommandHandler(private val name: String) {

    private class StateInfo(val state: BaseState, val parent: StateInfo?) {
        var active = false
    }

    private val states = HashMap<BaseState, StateInfo>()
    private var initialState: BaseState? = null
    private var current: StateInfo? = null
    private var pending: BaseState? = null
    private var dispatching = false
    private var thread: HandlerThread? = null
    private var handler: Handler? = null

    fun addState(state: BaseState, parent: BaseState?) {
        val parentInfo = parent?.let { states[it] ?: throw IllegalStateException("parent state not added: $it") }
        states[state] = StateInfo(state, parentInfo)
    }

    fun setInitialState(state: BaseState) {
        initialState = state
    }

    /** Starts the thread and enters the initial state with its ancestors, root first. */
    fun start() {
        if (handler != null) return
        val initial = initialState ?: throw IllegalStateException("$name: no initial state")
        val t = HandlerThread(name).also { it.start() }
        thread = t
        handler = object : Handler(t.looper) {
            override fun handleMessage(msg: Message) {
                dispatch(msg)
            }
        }.also { h -> h.post { enter(states.getValue(initial), null) } }
    }

    fun sendMessage(what: Int) {
        handler?.sendMessage(Message.obtain(handler, what))
    }

    /** Moves to [state] after the message being handled; outside a message, as the next one. */
    fun transitionTo(state: BaseState) {
        if (dispatching && Thread.currentThread() == thread) {
            pending = state
        } else {
            handler?.post { performTransition(state) }
        }
    }

    fun changeState(state: BaseState) = transitionTo(state)

    /** Stops the thread; messages not handled yet are dropped. */
    fun release() {
        handler?.removeCallbacksAndMessages(null)
        thread?.quitSafely()
        handler = null
        thread = null
    }

    private fun dispatch(msg: Message) {
        dispatching = true
        try {
            var info = current
            while (info != null && !info.state.handleMessage(msg)) {
                info = info.parent
            }
        } finally {
            dispatching = false
        }
        pending?.let {
            pending = null
            performTransition(it)
        }
    }

    private fun performTransition(target: BaseState) {
        val targetInfo = states[target] ?: throw IllegalStateException("$name: state not added: $target")
        // The target's active ancestors stay; the common one is the nearest. The target itself is
        // left and entered again, even when it is the current state.
        var common: StateInfo? = targetInfo.parent
        while (common != null && !common.active) common = common.parent
        var info = current
        while (info != null && info != common) {
            info.state.onExit()
            info.active = false
            info = info.parent
        }
        enter(targetInfo, common)
    }

    private fun enter(target: StateInfo, stopAt: StateInfo?) {
        val path = ArrayList<StateInfo>()
        var info: StateInfo? = target
        while (info != null && info != stopAt) {
            path.add(info)
            info = info.parent
        }
        current = target
        for (i in path.indices.reversed()) {
            path[i].active = true
            path[i].state.onEnter()
        }
    }
}
