/*
 * Declares the contract for a search results tab that exposes a title.
 */
package com.fenleza.business.home.search.result.tabs

interface SearchTab {
    val title: String
}
