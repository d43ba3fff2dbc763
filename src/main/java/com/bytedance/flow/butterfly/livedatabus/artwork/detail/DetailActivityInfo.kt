/*
 * Plain class wrapping one nullable string; equality is by reference.
 */
package com.bytedance.flow.butterfly.livedatabus.artwork.detail

class DetailActivityInfo(
    val activityStr: String?
)
