/*
 * Defines popup-task identifiers whose ordinal gives each task's priority value.
 */
package com.fenleza.business.home.main.popupTask

enum class MainPopupTaskPriority {
    SELECT_GENDER
}
