/*
 * Combines a list of AccessibilityDelegateCompat instances behind one delegate, so a view that
 * holds a single delegate gets the behaviour of several. Callbacks that return a result take it
 * from the delegates' own answers, and the event-sending calls stay with the base class.
 */
package com.bytedance.tux.a11y

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat

/**
 * Fans each accessibility callback out to the delegates in list order. Boolean callbacks stop at
 * the first delegate that returns true; void callbacks reach every delegate. An event is sent once,
 * through the host, whose initialize and populate callbacks then reach the delegates.
 */
class TuxCompositeA11yDelegate : AccessibilityDelegateCompat() {

    /**
     * Order matters: earlier delegates get the first chance to answer boolean callbacks and the
     * node provider.
     */
    private val delegates = mutableListOf<AccessibilityDelegateCompat>()

    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent
    ): Boolean {
        // any stops at the first true, so later delegates never see the event; with an empty list
        // the result is false.
        return delegates.any {
            it.dispatchPopulateAccessibilityEvent(host, event)
        }
    }

    override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProviderCompat? {
        for (delegate in delegates) {
            // Returns the first non-null provider; null results are skipped, and if every delegate
            // returns null, or there are none, the method returns null.
            return delegate.getAccessibilityNodeProvider(host) ?: continue
        }
        return null
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        delegates.forEach { it.onInitializeAccessibilityEvent(host, event) }
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        delegates.forEach { it.onInitializeAccessibilityNodeInfo(host, info) }
    }

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        delegates.forEach { it.onPopulateAccessibilityEvent(host, event) }
    }

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        return delegates.any {
            it.onRequestSendAccessibilityEvent(host, child, event)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return delegates.any {
            it.performAccessibilityAction(host, action, args)
        }
    }

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        // Left to the base class, which sends through the host once. Calling each delegate's
        // default instead would send the same event once per delegate.
        super.sendAccessibilityEvent(host, eventType)
    }

    override fun sendAccessibilityEventUnchecked(host: View, event: AccessibilityEvent) {
        super.sendAccessibilityEventUnchecked(host, event)
    }
}
