/*
 * Decides which resumed fragment is the host page's report delegate. onFragmentResumed calls
 * trackFragment, and onFragmentPaused calls untrackFragment. fragmentStack keeps weak references
 * to the fragments made delegate, newest on top, and currentDelegateRef points to the one handed
 * to the host last. When a fragment pauses, control falls back to the nearest still-added fragment
 * below it. Once the stack empties, the fragment is removed from the host, but only if the host
 * has a parent delegate.
 */
package com.bytedance.flow.butterfly.framework.base.track

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsDialogFragment
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsFragment
import com.ss.android.agilelogger.ALog
import java.lang.ref.WeakReference
import java.util.Stack

class FragmentTrackerCallback(
    private val host: PageTrackDelegate
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Weak references, so a fragment that has been collected does not stay alive; untrackFragment
     * pops such empty entries.
     */
    private val fragmentStack = Stack<WeakReference<Fragment>>()

    /**
     * Not reset by clearFragmentStack, so it can still name a fragment after the stack is cleared.
     */
    private var currentDelegateRef: WeakReference<Fragment>? = null

    private fun isReportableFragment(fragment: Fragment): Boolean {
        // A fragment that is already on the stack is never pushed again, so a repeated resume does
        // not duplicate it.
        for (fragmentRef in fragmentStack) {
            val currentFragment = fragmentRef.get()
            if (currentFragment != null && currentFragment == fragment) {
                return false
            }
        }

        return when {
            // Bottom sheets are checked with isFirstShow, while the other two types are checked
            // with isReportable. Any other fragment is never tracked.
            fragment is BaseStatisticsBottomSheetDialogFragment && fragment.isFirstShow() -> {
                true
            }
            fragment is BaseStatisticsFragment && fragment.isReportable() -> {
                true
            }
            fragment is BaseStatisticsDialogFragment && fragment.isReportable() -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only empties the stack, leaving the host's current delegate as it is.
     */
    fun clearFragmentStack() {
        fragmentStack.clear()
    }

    fun trackFragment(fragment: Fragment) {
        if (isReportableFragment(fragment)) {
            ALog.d("FragmentTrackerCallback", "setReportDelegate: $fragment")

            // The parent page is the current delegate's page name. If there is none, the hosting
            // BaseActivity's page name is used, and otherwise "".
            var parentPageName = getParentPageName(currentDelegateRef?.get())
            // Fall back to the hosting activity's page name
            if (parentPageName.isEmpty()) {
                parentPageName = (fragment.activity as? BaseActivity)?.getPageName() ?: ""
            }
            val fragmentPageName = getFragmentPageName(fragment)

            // enterFrom is set only when the fragment has no from-page yet, so a value set earlier
            // is kept.
            if (parentPageName.isNotEmpty() && fragmentPageName.isBlank()) {
                // Fragment enterFrom
                when (fragment) {
                    is BaseStatisticsFragment -> {
                        fragment.setEnterFrom(parentPageName)
                    }
                    is BaseStatisticsBottomSheetDialogFragment -> {
                        fragment.setEnterFrom(parentPageName)
                    }
                    is BaseStatisticsDialogFragment -> {
                        fragment.setEnterFrom(parentPageName)
                    }
                }
            }

            // Hands the fragment to the host with refresh set to false. The fragment then becomes
            // the current delegate and goes on top of the stack.
            host.setReportDelegate(fragment as? PageTrackDelegate, false)

            currentDelegateRef = WeakReference(fragment)
            fragmentStack.push(WeakReference(fragment))
        }
    }

    /**
     * Returns "" for a null fragment or an untracked type, which triggers the activity fallback in
     * trackFragment.
     */
    private fun getParentPageName(fragment: Fragment?): String {
        return when (fragment) {
            is BaseStatisticsFragment -> {
                fragment.getPageName()
            }
            is BaseStatisticsBottomSheetDialogFragment -> {
                fragment.getPageName()
            }
            is BaseStatisticsDialogFragment -> {
                fragment.getPageName()
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Returns the fragment's from-page name, or "" for other types, so trackFragment treats the
     * fragment as having no source page yet.
     */
    private fun getFragmentPageName(fragment: Fragment): String {
        return when (fragment) {
            is BaseStatisticsFragment -> {
                fragment.getFromPageName()
            }
            is BaseStatisticsBottomSheetDialogFragment -> {
                fragment.getFromPageName()
            }
            is BaseStatisticsDialogFragment -> {
                fragment.getFromPageName()
            }
            else -> {
                ""
            }
        }
    }

    fun untrackFragment(fragment: Fragment) {
        // Walks down from the top, popping entries that are collected, no longer added, or are the
        // pausing fragment itself. It stops at the first other live fragment. For example, with
        // stack [A, B] and B current, pausing B pops B and makes A the delegate.
        while (fragmentStack.isNotEmpty()) {
            val nextFragmentRef = fragmentStack.peek()
            val nextFragment = nextFragmentRef.get()
            if (nextFragment != null && nextFragment.isAdded && nextFragment != fragment) {
                // Set the previous fragment as the report delegate
                if (currentDelegateRef?.get() == nextFragment) {
                    // If the next fragment is already the delegate, it returns here: the stack is
                    // left as it is and no removal is attempted. For example, pausing A beneath a
                    // current B leaves A on the stack.
                    return
                }
                ALog.d("FragmentTrackerCallback", "setReportDelegate: $nextFragment")
                host.setReportDelegate(nextFragment as? PageTrackDelegate, false)
                currentDelegateRef = WeakReference(nextFragment)
                break
            }
            fragmentStack.pop()
        }
        // Only when nothing is left to fall back to is the pausing fragment removed from the host.
        if (fragmentStack.isEmpty() && host.getParentDelegate() != null) {
            host.removeReportDelegate(fragment as? PageTrackDelegate)
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        Log.d("FragmentTrackerCallback", "onFragmentPaused: $f")
        untrackFragment(f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        Log.d("FragmentTrackerCallback", "onFragmentResumed: $f")
        trackFragment(f)
    }

    /**
     * Start and stop are only logged; delegate changes follow resume and pause alone.
     */
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        Log.d("FragmentTrackerCallback", "onFragmentStarted: $f")
        super.onFragmentStarted(fm, f)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        super.onFragmentStopped(fm, f)
        Log.d("FragmentTrackerCallback", "onFragmentStopped: $f")
    }
}
