// Stand-in for Fresco's BaseControllerListener under its obfuscated name
// (com.facebook.drawee.controller.b_2): b() is onFinalImageSet; every other callback is the real
// listener's own.
package com.facebook.drawee.controller

import android.graphics.drawable.Animatable

open class b_2<INFO> : BaseControllerListener<INFO>() {
    /** The final image was set: Fresco's onFinalImageSet. */
    open fun b(id: String?, imageInfo: INFO?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
    }

    final override fun onFinalImageSet(id: String?, imageInfo: INFO?, animatable: Animatable?) {
        b(id, imageInfo, animatable)
    }
}
