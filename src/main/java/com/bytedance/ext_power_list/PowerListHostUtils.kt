package com.bytedance.ext_power_list

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.extensions.findFragment

/**
 * The hosts whose view model stores a list's cells keep their view models in: the fragment of a
 * cell's lifecycle owner, the activity of its context.
 */
object PowerListHostUtils {

    /** [owner] itself when it is a fragment, else the fragment that hosts it (an assem's). */
    @JvmStatic
    fun getFragmentForAssemVm(owner: LifecycleOwner?): Fragment = when (owner) {
        is Fragment -> owner
        is Assem -> findFragment(owner)
        else -> null
    } ?: throw IllegalStateException("no fragment hosts $owner")

    /** The activity that [context] is or wraps. */
    @JvmStatic
    fun getFragmentActivityForAssemVm(context: Context?): FragmentActivity {
        var current = context
        while (current != null) {
            if (current is FragmentActivity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        throw IllegalStateException("no activity in $context")
    }
}

fun getFragmentForAssemVm(owner: LifecycleOwner?): Fragment = PowerListHostUtils.getFragmentForAssemVm(owner)

fun getFragmentActivityForAssemVm(context: Context?): FragmentActivity =
    PowerListHostUtils.getFragmentActivityForAssemVm(context)
