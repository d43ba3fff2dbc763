/*
 * Holds a resource name and version, writable only inside this class.
 */
package com.bytedance.forest.model

internal class ResourceInfo {
    var name: String? = null
        private set
    var version: String? = null
        private set
}
