/*
 * Holds one row's selected flag and its read-only title and subtitle.
 */
package com.bytedance.tux.sheet.selectsheet

class SelectionItem {
  var selected: Boolean = false
  var title: String? = null
    private set
  var subtitle: String? = null
    private set
}
