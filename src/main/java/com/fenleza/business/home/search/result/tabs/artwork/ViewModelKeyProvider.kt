/*
 * Supplies the list view model's key, which is read anew on each call.
 */
package com.fenleza.business.home.search.result.tabs.artwork

internal object ViewModelKeyProvider : () -> String {
    private fun getKey(): String = SearchArtworkResultListViewModel.viewModelKey

    override fun invoke(): String = getKey()
}
