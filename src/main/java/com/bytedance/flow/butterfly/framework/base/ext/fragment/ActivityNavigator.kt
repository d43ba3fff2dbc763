package com.bytedance.flow.butterfly.framework.base.ext.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands a fragment the arguments it is opened with. */
object ActivityNavigator {
    fun navigate(fragment: Fragment, arguments: Bundle) {
        fragment.arguments = arguments
    }

    fun argumentsOf(fragment: Fragment): Bundle? = fragment.arguments
}
