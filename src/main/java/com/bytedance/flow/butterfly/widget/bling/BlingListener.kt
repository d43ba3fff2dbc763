/*
 * Declares a listener that exposes a mutable integer position.
 */
package com.bytedance.flow.butterfly.widget.bling

interface BlingListener {
    var pos: Int
}
