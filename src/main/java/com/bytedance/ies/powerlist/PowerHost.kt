package com.bytedance.ies.powerlist

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/**
 * What a cell or chunk of a list runs in.
 */
interface PowerHost {
    val context: Context?
    val lifecycleOwner: LifecycleOwner?
}
