/*
 * Adds to AssemConfig a list of child assem configs, marked transient so serialization skips it.
 */
package com.bytedance.assem.arch.core

abstract class BaseAssemFactory<T : UIAssem> : AssemConfig<T>() {
    @Transient
    val assemBuilders: MutableList<AssemConfig<out Assem>> = ArrayList()
}
