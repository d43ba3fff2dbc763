package com.bytedance.assem.arch.reused

import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.asReusedAssem(): ReusedAssem<*>? {
    // Null instead of throwing when this owner is not a ReusedAssem.
    return this as? ReusedAssem<*>
}
