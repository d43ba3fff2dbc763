/*
 * A FutureTask whose runnable does nothing and whose result is null, plus a label.
 */
package com.bytedance.provider.preload

import com.bytedance.provider.ComponentProvider
import java.util.concurrent.FutureTask

class PreloadTask protected constructor() : FutureTask<ComponentProvider>(Runnable {}, null) {

    var label: String? = null
        private set
}
