/*
 * Contract for anything that can be told to refresh, through a single no-argument callback.
 */
package com.fenleza.business.profile.record.listv2

interface ProfileHistoryRefreshListener {
    fun onRefresh()
}
