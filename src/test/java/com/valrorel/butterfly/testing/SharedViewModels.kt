package com.valrorel.butterfly.testing

import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Drops the view models that pages share through [SharedViewModelProvider] (a detail page opened
 * from the inspire feed keeps its list's under "inspire_list"). That store lives as long as the
 * process and keeps a model until every activity using it is destroyed, which a test's activities
 * never are: a later test's page would get the model an earlier test left, with its list.
 */
fun clearSharedViewModels() =
    (SharedViewModelProvider::class.java.getDeclaredField("globalStore").apply { isAccessible = true }.get(null) as ViewModelStore).clear()
