/*
 * A ScopeTag carrying an AssemInflater that only this class can set.
 */
package com.bytedance.assem.arch.core

class DataStoreHolder : ScopeTag() {
    var store: AssemInflater? = null
        private set
}
