/*
 * Carries a tab id and whether that tab is now selected.
 */
package com.fenleza.business.home.home.event

data class HomeTabSelectEvent(
  val tabId: String?,
  val tabSelected: Boolean
)
