package com.bytedance.tux.binder

import android.app.Activity
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * Binds a page fragment to the close transition of its host activity: the page that shows sets the
 * exit animation the activity plays when it closes (0 for none), and the activity reads it back
 * with [transitionOf].
 */
object DialogLifecycleBinder {

    private val transitions = WeakHashMap<Activity, Int>()

    @JvmStatic
    fun bind(fragment: Fragment): Binder = Binder(fragment)

    /** The exit animation the last committed page set for [activity], null when none did. */
    @JvmStatic
    fun transitionOf(activity: Activity?): Int? = activity?.let { synchronized(transitions) { transitions[it] } }

    class Binder internal constructor(private val fragment: Fragment) {
        private var transition = 0

        fun setTransition(transition: Int): Binder {
            this.transition = transition
            return this
        }

        fun commit() {
            val activity = fragment.activity ?: return
            synchronized(transitions) { transitions[activity] = transition }
        }
    }
}
