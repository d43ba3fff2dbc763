/*
 * Defines four fixed constants whose declaration order sets each ordinal, Download being 0.
 */
package com.fenleza.business.creation.result

enum class BottomFuncType {
    Download,
    Share,
    Publish,
    More
}
