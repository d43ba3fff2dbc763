/*
 * Treats each string as its own key, so eachCount tallies how often each distinct string occurs.
 */
package com.fenleza.business.facescan.viewmodel

import kotlin.collections.Grouping

class CroppedUrlGrouping(private val source: Iterable<String>) : Grouping<String, String> {
    override fun sourceIterator(): Iterator<String> = source.iterator()

    override fun keyOf(element: String): String = element
}
