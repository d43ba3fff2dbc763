/*
 * Tags a resolution string as Standard or High; both only pass the string through.
 */
package com.ss.android.ugc.playerkit.cache

sealed class Resolution2(resolutionStr: String) {
    val resolution: String = resolutionStr

    class Standard(resolutionStr: String) : Resolution2(resolutionStr)
    class High(resolutionStr: String) : Resolution2(resolutionStr)
}
