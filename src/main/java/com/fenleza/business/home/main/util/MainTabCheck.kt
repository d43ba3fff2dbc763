/*
 * Extension checks that find the activity's MainContainerFragment by tag and compare its current
 * bottom tab, and for the home tab its top tab, with the requested items.
 */
package com.fenleza.business.home.main.util

import androidx.fragment.app.FragmentActivity
import com.fenleza.business.home.home.HomeTabFragment
import com.fenleza.business.home.main.fragment.MainContainerFragment
import com.fenleza.fly.roma.MainTabItem

fun FragmentActivity.isTabSelected(bottomTab: MainTabItem): Boolean {
  // When no fragment of this type has the tag, the left side is null and so differs from any
  // non-null tab id.
  val currentMainContainer = supportFragmentManager.findFragmentByTag("MainContainerFragment") as? MainContainerFragment
  return currentMainContainer?.getCurrentTabId() == bottomTab.tabId
}


fun FragmentActivity.isTabAndSubTabSelected(bottomTab: MainTabItem, topTab: MainTabItem): Boolean {
  val currentMainContainer = supportFragmentManager.findFragmentByTag("MainContainerFragment") as? MainContainerFragment

  val isMainTabSelected = currentMainContainer?.getCurrentTabId() == bottomTab.tabId
  if (!isMainTabSelected) return false
  // The top tab can only match when the current page is a HomeTabFragment, and otherwise the
  // result is false for a non-null tab id.
  val isChildTabSelected = (currentMainContainer?.getCurrentFragment() as? HomeTabFragment)?.currentTabItem?.tabId == topTab.tabId
  return isChildTabSelected
}
