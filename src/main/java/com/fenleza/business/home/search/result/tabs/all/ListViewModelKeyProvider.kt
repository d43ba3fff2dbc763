/*
 * Supplies the search-all result list view model's key when invoked.
 */
package com.fenleza.business.home.search.result.tabs.all

internal object ListViewModelKeyProvider : () -> String {
    override fun invoke(): String = SearchAllResultListViewModel.Key
}
