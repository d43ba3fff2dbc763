/*
 * Holds an optional description and click action and lazily builds one progress-bar accessibility
 * delegate whose callbacks read both fields at call time, so later assignments still take effect.
 */
package com.bytedance.tux.status.loading

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bytedance.tux.a11y.TuxA11yDelegate
import com.bytedance.tux.a11y.TuxA11yRole

class LoadingAccessibility {
    var contentDescription: CharSequence? = null
    var clickAction: Runnable? = null

    val accessibilityDelegate: TuxA11yDelegate by lazy {
        TuxA11yDelegate.Builder()
            .setRole(TuxA11yRole.PROGRESS_BAR)
            .setClickListener { clickAction?.run() }
            .setClickableProvider { clickAction != null }
            .setNodeInfoInitializer { info: AccessibilityNodeInfoCompat ->
                if (clickAction != null) contentDescription?.let {
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK, it))
                }
            }
            .build()
    }
}
