/*
 * True once the activity is destroyed or has begun finishing.
 */
package com.bytedance.flow.butterfly.extensions

import android.app.Activity

val Activity.isDestroyedOrFinishing get() = isDestroyed || isFinishing
