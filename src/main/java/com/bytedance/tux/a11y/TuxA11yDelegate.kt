/*
 * Turns the builder's settings into accessibility behaviour for a view. When a node is filled in,
 * the role's class name replaces the reported class, and clickability comes from the listener and
 * the provider. The caller's initializer runs last, so it can override both. Click actions go to
 * the listener; anything else falls to the default handling. The delegate keeps the builder
 * itself, so setter calls made after build also change this delegate.
 */
package com.bytedance.tux.a11y

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * An accessibility delegate built from a role, a click listener with the provider that says whether
 * the view is clickable now, and an initializer that adds to each node.
 */
class TuxA11yDelegate private constructor(private val builder: Builder) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        builder.role?.let { info.className = it.className }
        // Clickable needs a listener, and a missing provider counts as yes because null != false
        // is true. For example, a listener with a provider returning false gives false.
        info.isClickable = builder.clickListener != null && builder.clickableProvider?.invoke() != false
        builder.nodeInfoInitializer?.invoke(info)
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        val listener = builder.clickListener
        // This applies the same test as the node's clickability, so a click is handled exactly
        // when a listener exists and the provider does not say false.
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && listener != null &&
            builder.clickableProvider?.invoke() != false
        ) {
            listener(host)
            // Returning true reports the action as handled and skips the default path.
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }

    class Builder {
        internal var role: TuxA11yRole? = null
        internal var clickListener: ((View) -> Unit)? = null
        internal var clickableProvider: (() -> Boolean)? = null
        internal var nodeInfoInitializer: ((AccessibilityNodeInfoCompat) -> Unit)? = null

        fun setRole(role: TuxA11yRole) = apply { this.role = role }

        fun setClickListener(listener: (View) -> Unit) = apply { clickListener = listener }

        fun setClickableProvider(provider: () -> Boolean) = apply { clickableProvider = provider }

        fun setNodeInfoInitializer(initializer: (AccessibilityNodeInfoCompat) -> Unit) =
            apply { nodeInfoInitializer = initializer }

        fun build() = TuxA11yDelegate(this)
    }
}
