/*
 * Supplies an optional page count and a bounding rectangle for each page index.
 */
package com.bytedance.photodraweeview

import android.graphics.Rect

interface ImageBoundsProvider {

    fun getPageCount(): Int?

    fun getBounds(index: Int): Rect

}
