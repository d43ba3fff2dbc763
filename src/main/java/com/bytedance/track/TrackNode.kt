/*
 * A doubly linked list node that carries a ComponentProvider scope.
 */
package com.bytedance.track

import com.bytedance.provider.ComponentProvider

open class TrackNode(val scope: ComponentProvider) {
    var prev: TrackNode? = null
    var next: TrackNode? = null

    companion object
}
