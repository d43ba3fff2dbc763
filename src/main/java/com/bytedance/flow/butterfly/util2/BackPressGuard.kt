package com.bytedance.flow.butterfly.util2

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * Whether a back press has somewhere to go inside the activity: a fragment on its back stack.
 */
object BackPressGuard {
    fun canGoBack(activity: Activity): Boolean =
        ((activity as? FragmentActivity)?.supportFragmentManager?.backStackEntryCount ?: 0) > 0
}
