/*
 * Declares an empty TabPlaceholder class with no members or behavior.
 */
package com.bytedance.tux.tab

class TabPlaceholder
