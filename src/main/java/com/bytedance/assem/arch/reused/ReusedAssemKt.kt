package com.bytedance.assem.arch.reused

import androidx.lifecycle.LifecycleOwner
import com.bytedance.assem.arch.core.Assem

fun LifecycleOwner.asReusedAssem(): ReusedAssem<*>? {
    // Null instead of throwing when this owner is not a ReusedAssem.
    return this as? ReusedAssem<*>
}

/**
 * This assem when it is a reused one, else the first reused assem among its children, searched
 * depth first; null when there is none.
 */
fun Assem.findReusedAssemDeep(): ReusedAssem<*>? {
    return this as? ReusedAssem<*> ?: children?.firstNotNullOfOrNull { it.findReusedAssemDeep() }
}
